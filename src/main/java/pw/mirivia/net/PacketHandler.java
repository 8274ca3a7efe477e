/*
 * Encodes client actions as little-endian binary packets and decodes server packets into changes
 * to the cell world, HUD, settings and connection state. Each send method builds a byte array that
 * starts with an opcode byte and passes it to Game.getConnection().sendBytes. Strings go out as
 * raw UTF-16 code units through writeString, with no length prefix and no terminator. Incoming
 * data enters through handlePacket, which switches on one opcode byte and reads fields in wire
 * order using readString, readColor and toColor. The static protocolVersion, set by opcode 0x62,
 * chooses field widths for the cell-update opcodes, so a version packet has to arrive before those
 * updates are parsed.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pw.mirivia.core.DisplayHelper;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Platform;
import pw.mirivia.servers.GameMode;
import pw.mirivia.data.RoomSettings;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.chat.GameHud;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Strings;

/** Builds outgoing packets and dispatches incoming server packets. */
public final class PacketHandler
{
    /**
     * Protocol version reported by the server in opcode 0x62. It starts at 9 and
     * resetProtocolVersion sets it back to 9. While it is 10 or below, the handlers for 0x08,
     * 0x0B, 0x0C, 0x0D, 0x0E and 0x10 return without touching any cells. Higher thresholds (12,
     * 14, 15, 16, 17, 18, 19) change which fields those handlers read and how wide those fields
     * are. The field is a byte, so a value sent above 127 is stored as a negative number.
     */
    private static byte protocolVersion = 9;
   
    /**
     * Last position passed to sendCursorPosition, kept across calls so that an unchanged position
     * sends no packet. Both start at 0, so a first call with (0, 0) is also suppressed.
     */
    private static float lastX = 0f, lastY = 0f;
    
    /**
     * Sends the single opcode byte 0x16 with no payload. No local state changes here, so whatever
     * the minimap shows next depends on other code.
     */
    public static void sendMinimapToggle()
    {
        byte[] minimapToggle = new byte[1];
        minimapToggle[0] = (byte) 0x16;
        Game.getConnection().sendBytes(minimapToggle);
    }
    
    /**
     * Sends the single opcode byte 0x17 with no payload and changes nothing locally.
     */
    public static void sendStatsToggle()
    {
        byte[] statsToggle = new byte[1];
        statsToggle[0] = (byte) 0x17;
        Game.getConnection().sendBytes(statsToggle);
    }
    
    /**
     * Sends the single opcode byte 0x15. Unlike sendSpawn, this does not touch the HUD's spectate
     * mode.
     */
    public static void sendSpectate()
    {
        byte[] spectate = new byte[1];
        spectate[0] = (byte) 0x15;
        Game.getConnection().sendBytes(spectate);
    }
    
    /**
     * Sends the single opcode byte 0x13 with no payload.
     */
    public static void sendQuickRespawn()
    {
        byte[] packet = new byte[1];
        packet[0] = (byte) 0x13;
        Game.getConnection().sendBytes(packet);
    }
    
    /**
     * Sends the single opcode byte 0x18 with no payload.
     */
    public static void sendRejoin()
    {
        byte[] packet = new byte[1];
        packet[0] = (byte) 0x18;
        Game.getConnection().sendBytes(packet);
    }
    
    /**
     * Sends the single opcode byte 0x19 with no payload. No room or world state is cleared here;
     * opcode 0x14 from the server clears the cell world.
     */
    public static void sendLeaveRoom()
    {
        byte[] packet = new byte[1];
        packet[0] = (byte) 0x19;
        Game.getConnection().sendBytes(packet);
    }
    
    /**
     * Sends the single opcode byte 0x1a with no payload.
     */
    public static void sendRoomReady()
    {
        byte[] packet = new byte[1];
        packet[0] = (byte) 0x1a;
        Game.getConnection().sendBytes(packet);
    }
    
    /**
     * Sends the single opcode byte 0x12 with no payload.
     */
    public static void sendFreeze()
    {
        byte[] packet = new byte[1];
        packet[0] = (byte) 0x12;
        Game.getConnection().sendBytes(packet);
    }

    /**
     * Sends the single opcode byte 0x11 with no payload. Each call is one packet, so repeated
     * ejects take repeated calls.
     */
    public static void sendEject()
    {
        byte[] eject = new byte[1];
        eject[0] = (byte) 0x11;
        Game.getConnection().sendBytes(eject);
    }

    /**
     * Sends opcode 0x10, then x and y rounded up to whole numbers as little-endian doubles, then
     * an int 0. The duplicate check compares the unrounded floats, so 10.2 followed by 10.7 sends
     * two packets that both carry 11.0.
     */
    public static void sendCursorPosition(float x, float y)
    {
        if (x == lastX && lastY == y)
        {
            return;
        }

        // The raw values are stored before the packet is built, so the next comparison is against
        // unrounded input, not against what was sent.
        lastX = x;
        lastY = y;

        // 21 bytes = 1 opcode + 8 for the x double + 8 for the y double + 4 for the trailing int.
        ByteBuffer b = ByteBuffer.allocate(21);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x10);
        // Math.ceil rounds toward positive infinity, so -3.5 becomes -3.0 and 3.5 becomes 4.0.
        b.putDouble(Math.ceil(x));
        b.putDouble(Math.ceil(y));
        b.putInt(0);

        Game.getConnection().sendBytes(b.array());
    }

    /**
     * Layout is opcode 0x4e, the int valueId, then the value's UTF-16 code units. Because
     * writeString adds no terminator or length, the string ends where the packet ends.
     */
    public static void sendNamedValue(int valueId, String value)
    {
        // Exact size: 1 opcode + 4 for the id + 2 per char. For example, "abc" gives 5 + 6 = 11
        // bytes.
        ByteBuffer b = ByteBuffer.allocate(5 + (value.length() << 1));
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x4e);
        b.putInt(valueId);
        writeString(b, value);
        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Sends opcode 0x4f and one setting byte. The cast keeps only the low 8 bits, so 300 goes out
     * as 44.
     */
    public static void sendSetting(int setting)
    {
        ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);

        b.put((byte) 0x4f);
        b.put((byte) setting);

        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Layout is opcode 0x63, a fixed 0x01 byte, then the message chars with no terminator.
     * sendCoordinatesChat and sendTeamCommand both route their text through here.
     */
    public static void sendPrivateMessage(String message)
    {
        // Exact size: 2 header bytes + 2 per UTF-16 char. For example, a 10-char message gives 22
        // bytes.
        ByteBuffer b = ByteBuffer.allocate(2 + (message
                .length() << 1));

        b.order(ByteOrder.LITTLE_ENDIAN);

        b.put((byte) 0x63);
        b.put((byte) 0x01);
        writeString(b, message);

        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Reports the viewer's position as a "**coords:x,y" message through sendPrivateMessage, then
     * closes the controller. Nothing happens when no connection screen exists. It uses the own
     * cells' position when there are cells and the user is not spectating, and otherwise the world
     * camera's center.
     */
    public static void sendCoordinatesChat()
    {
        ConnectionScreen cs = Game.screens().getConnectionScreen();

        if (cs != null)
        {
            // Top edge of the map in world units (height plus bottom y). Incoming handlers store y
            // as this value minus the wire y, so subtracting again turns a world y back into wire
            // form. For example, a map with y 0 and height 14142 and a cell at 14000 gives 142.
            float topY = cs.getCellWorld().getMap().getHeight() + cs.getCellWorld().getMap().getY();
            int x;
            int y;

            // Own cells are used only if at least one frame exists and the screen is not
            // spectating. Otherwise the camera stands in for the player.
            if (!PlayerCell.hasNoFrames() && !cs.isSpectating())
            {
                x = (int) PlayerCell.getAllPosSum().x;
                y = (int) (topY - PlayerCell.getAllPosSum().y);
            }
            else
            {
                // The camera position is in the same flipped world space as cells, so it gets the
                // same topY subtraction below.
                OrthographicCamera c = Game.getRenderer().getWorldCamera();
                x = (int) c.position.x;
                y = (int) (topY - c.position.y);
            }

            // The (int) casts truncate toward zero, and Strings.CHAT_END is appended after the
            // numbers. For example, x 120.9 and y 55.2 produce "**coords:120,55" followed by that
            // end text.
            PacketHandler.sendPrivateMessage((new StringBuilder()).append("**coords:").append(x).append(",").append(y).append(Strings.CHAT_END.get()).toString());
            // The controller is closed only after the packet is handed to the connection.
            Game.controller().close();
        }
    }
    
    /**
     * Sends "!team" directly followed by teamNr and CHAT_END as a private message, then closes the
     * controller. For example, "2" becomes "!team2" plus the end text. teamNr is appended as
     * given, without any check.
     */
    public static void sendTeamCommand(String teamNr)
    {
        PacketHandler.sendPrivateMessage((new StringBuilder()).append("!team").append(teamNr).append(Strings.CHAT_END.get()).toString());
        Game.controller().close();
    }
    
    /**
     * Packs seven digits into one decimal int, from firstId in the millions place down to
     * fourthDigit in the units place, and sends it after opcode 0x92. The incoming 0x92 case in
     * handlePacket splits such an int back into places.
     */
    public static void sendChallengeScore(int firstId, int firstDigit, int secondId, int secondDigit, int thirdId, int thirdDigit, int fourthDigit)
    {
        ByteBuffer b = ByteBuffer.allocate(5);
        b.order(ByteOrder.LITTLE_ENDIAN);

        // Worked example: firstId 2, firstDigit 7, secondId 0, secondDigit 4, thirdId 1,
        // thirdDigit 3, fourthDigit 5 gives 2704135. An argument above 9 carries into the next
        // place instead of failing.
        int score = fourthDigit + thirdDigit * 10 + thirdId * 100 + secondDigit * 1000 + secondId * 10000 + firstDigit * 100000 + firstId * 1000000;

        // (byte) -110 is 0x92, the same opcode value that handlePacket decodes as a seven-place
        // code.
        b.put(((byte) -110));
        b.putInt(score);
        Game.getConnection().sendBytes(b.array());
    }

    /**
     * Sends opcode 0xF7 ((byte) -9) followed by the player id as a little-endian int, 5 bytes in
     * all.
     */
    public static void sendSkinRequest(int playerId)
    {
        ByteBuffer b = ByteBuffer.allocate(5);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -9));

        b.putInt(playerId);

        Game.getConnection().sendBytes(b.array());
    }

    /** Sends the new skin id to server */
    public static void sendSkinChange(int newSkinId)
    {
        // Opcode 0xF8 ((byte) -8), then the skin id as a little-endian int. This method only sends
        // the id; it changes no local skin state.
        ByteBuffer b = ByteBuffer.allocate(5);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -8));

        b.putInt(newSkinId);

        Game.getConnection().sendBytes(b.array());
    }

    /**
     * Sends opcode 0xF9 ((byte) -7) and the team id's low byte. An id of 256 therefore goes out as
     * 0.
     */
    public static void sendTeamSelect(int teamId)
    {
        ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -7));

        b.put((byte) teamId);

        Game.getConnection().sendBytes(b.array());
    }

    /**
     * Sends opcode 0xFD ((byte) -3) with a fixed second byte 0x0a. The same two bytes go out on
     * every call, so the toggle state is not tracked here.
     */
    public static void sendAfkToggle()
    {
        ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -3));
        b.put((byte) 0x0a);

        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Sends opcode 0xFE ((byte) -2) followed by an int. That int is parsed from one of two fixed
     * strings, chosen by whether the settings use player auth.
     */
    public static void sendLocalPlayerAuth()
    {
        ByteBuffer b = ByteBuffer.allocate(5);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -2));

        // Integer.parseInt throws NumberFormatException if the text is not a decimal int. In that
        // case the method ends before sendBytes and nothing is sent.
        if (Game.getSettings().usesPlayerAuth())
            b.putInt(Integer.parseInt(com.badlogic.gdx.c.a.b.b.b("-3k9=8wsa")));
        else
            b.putInt(Integer.parseInt(com.badlogic.gdx.c.a.b.b.b("-3k9=9wsa")));

        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Sends opcode 0xFF ((byte) -1) followed by an int. As in sendLocalPlayerAuth, the int is
     * parsed from one of two fixed strings selected by usesPlayerAuth.
     */
    public static void sendGuestAuth()
    {
        ByteBuffer b = ByteBuffer.allocate(5);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) -1));

        // A parse failure here also throws before sendBytes, so no partial packet is sent.
        if (Game.getSettings().usesPlayerAuth())
            b.putInt(Integer.parseInt(com.badlogic.gdx.c.a.b.b.b("@>_<@<5<@<?_?>")));
        else
            b.putInt(Integer.parseInt(com.badlogic.gdx.c.a.b.b.b("@>_<@<5<@<@_@>")));

        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Sends opcode 77 (0x4d) followed by the message chars. Unlike sendPrivateMessage, there is no
     * flag byte after the opcode.
     */
    public static void sendChatMessage(String message)
    {
        // Exact size: 1 opcode byte + 2 per char. An empty message sends just the opcode.
        ByteBuffer b = ByteBuffer.allocate(1 + (message
                .length() << 1));
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(((byte) 77));

        writeString(b, message);
        Game.getConnection().sendBytes(b.array());
    }
    
    /**
     * Puts the version back to 9. Until the server sends another 0x62, handlePacket ignores all
     * cell-update opcodes because of their version checks.
     */
    public static void resetProtocolVersion()
    {
        protocolVersion = 9;
    }
    
    /**
     * Sends the single opcode byte 0x0f with no payload. Each call is one packet.
     */
    public static void sendSplit()
    {
        byte[] split = new byte[1];
        split[0] = (byte) 0x0f;
        Game.getConnection().sendBytes(split);
    }

    /**
     * Sends opcode 0x02, then takes the HUD out of spectate mode if a session exists. The HUD
     * changes right after the packet is handed to the connection, without waiting for a server
     * reply.
     */
    public static void sendSpawn()
    {
        byte[] spawn = new byte[1];
        spawn[0] = (byte) 0x02;
        Game.getConnection().sendBytes(spawn);

        GameHud sess = Game.screens().getSession();

        if (sess != null)
        {
            sess.setSpectateMode(false);
        }
    }
    
    /**
     * Sends opcode 0x25. The reply comes back under the same opcode and is handled in handlePacket
     * as a JSON user list.
     */
    public static void requestUserList()
    {
        byte[] requestUserList = new byte[1];
        requestUserList[0] = 0x25;
        Game.getConnection().sendBytes(requestUserList);
    }

    /**
     * Sends the single opcode byte 0x01. The ping time itself is updated only when cell-update
     * packets arrive.
     */
    public static void sendPing()
    {
        byte[] ping = new byte[1];
        ping[0] = 0x01;
        Game.getConnection().sendBytes(ping);
    }
    
    /**
     * Sends opcode 0, then the nick, the separator ":::::", the skin, ":::::" again, and the chat
     * skin, all as UTF-16 chars with no lengths. The separators are the only field boundaries. A
     * null or empty skin leaves the two separators adjacent. Afterwards the method leaves HUD
     * spectate mode and may send a challenge marker packet.
     */
    public static void sendLogin(String nick, String skin, String chatskin)
    {
        // An empty nick is replaced by "Player", or by "Android Player" on Android, before the
        // size is computed, so the buffer fits the replacement.
        if (nick.length() == 0)
        {
            nick = "Player";

            if (Platform.isAndroid())
            {
                nick = "Android Player";
            }
        }

        // 1 opcode byte + 2 per nick char + 20 bytes for the two 5-char separators (2 + 16 + 2).
        // For example, nick "Bob" with no skins gives 1 + 6 + 20 = 27 bytes.
        int neededBytes = 1 + (nick.length() << 1) + 2 + 16 + 2;

        // Skin chars are counted only when they will also be written, so the size matches the
        // writes exactly. A mismatch would leave trailing zero bytes or throw
        // BufferOverflowException.
        if (skin != null)
        {
            if (skin.length() != 0)
            {
                neededBytes += skin.length() << 1;
            }
        }

        if (chatskin != null)
        {
            if (chatskin.length() != 0)
            {
                neededBytes += chatskin.length() << 1;
            }
        }

        // The buffer is allocated at its exact size, so sendBytes gets an array that holds only
        // the packet.
        ByteBuffer b = ByteBuffer.allocate(neededBytes);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0);
        writeString(b, nick);

        // The separator is always written, even with no skin, so the receiver always finds both
        // boundaries.
        writeString(b, ":::::");

        if (skin != null)
        {
            if (skin.length() != 0)
            {
                writeString(b, skin);
            }
        }

        // The second separator is likewise written unconditionally, ahead of the optional chat
        // skin.
        writeString(b, ":::::");

        if (chatskin != null)
        {
            if (chatskin.length() != 0)
            {
                writeString(b, chatskin);
            }
        }

        Game.getConnection().sendBytes(b.array());

        // Spectate mode is turned off locally as soon as the login is sent, just as in sendSpawn.
        GameHud sess = Game.screens().getSession();
        if (sess != null)
        {
            sess.setSpectateMode(false);
        }
        
        // The marker goes out only when all three hold: challenge mode is on, the settings hold a
        // challenge, and that challenge is not marked as started.
        if (Game.screens().isChallengeMode() && Game.getSettings().hasChallenge() && !Game.getSettings().isChallengeStarted())
        {
            // Marker packet: opcode 0xF6 ((byte) -10) followed by the int 1, 5 bytes, sent as a
            // separate packet after the login.
            ByteBuffer mark = ByteBuffer.allocate(5);
            mark.order(ByteOrder.LITTLE_ENDIAN);
            mark.put((byte) -10);
            mark.putInt(1);
            Game.getConnection().sendBytes(mark.array());
            Gdx.app.log("Challenge", "We have sent the challenge marker");
        }
    }
    
    /**
     * Decodes one server packet by reading an opcode byte and then that opcode's fields, strictly
     * in wire order. Reading one field too many or too few shifts every later field. Any
     * exception, such as BufferUnderflowException on a short packet or NumberFormatException while
     * parsing text, is caught at the end and logged under "Packages". Changes a case had already
     * applied stay in place. Unlisted opcodes are ignored.
     */
    static void handlePacket(ByteBuffer bytes)
    {
        // An empty buffer is dropped before any byte is read, so the opcode read below always has
        // a byte to read.
        if (!bytes.hasRemaining())
        {
            return;
        }    

        try
        {
            // packets prefixed with 0xF0 carry a 5-byte header before the opcode
            if (bytes.array()[0] == (byte) 0xF0)
            {
                // The check reads index 0 of the backing array, not the buffer position, and the
                // skip counts from the current position. From position 0, the 0xF0 byte itself is
                // one of the five skipped bytes, and the opcode is read from index 5.
                bytes.position(bytes.position() + 5);
            }

            // Java bytes are signed, so opcodes 0x80 and above appear below as (byte) casts. For
            // example, (byte) 0x82 equals -126.
            switch (bytes.get())
            {
                // Reads records of an unsigned short id and an unsigned byte value until the
                // buffer ends, and stores each through putScore. Records with id 0 are skipped.
                case 0x06: /** storeMultiplier */
                {
                    // Each record is 3 bytes. If the remainder is not a multiple of 3, the last
                    // read throws and the catch logs it, after all complete records have been
                    // stored.
                    while (bytes.hasRemaining())
                    {
                        // Masking with 65535 makes the id unsigned (0 to 65535). For example, the
                        // raw short -1 becomes 65535.
                        int valueId = bytes.getShort() & 65535;
                        // Masking with 0xff gives 0 to 255, so the raw byte -1 is stored as 255.
                        int value = 0xff & bytes.get();

                        if (valueId > 0)
                            Game.getConnection().putScore(valueId, value);
                    }
                }
                    break;
                // Reads 6-byte records (an unsigned short id and a signed int value) until the
                // buffer ends, and stores each through putValue. Id 0 is skipped.
                case 0x07: /** storeValues */
                {
                    // As in 0x06, a trailing partial record throws after the complete records have
                    // been stored.
                    while (bytes.hasRemaining())
                    {
                        int valueId = bytes.getShort() & 65535;
                        int value = bytes.getInt();
                        if (valueId > 0)
                            Game.getConnection().putValue(valueId, value);
                    }
                }
                    break;
                // Reads, in order: eat events, food records, a cell list, a string table, an int
                // table, a byte table, an override table, a zero-terminated player list, and
                // finally a list of ids to fade out. Each section starts exactly where the
                // previous one stopped, so a field change in one section shifts every later
                // section.
                case 0x08: /** eats, food, viruses, names, values and players in one update */
                {
                    // The ping time is updated before the version and world checks, so it is
                    // refreshed even when the rest of the packet is ignored.
                    Game.getConnection().updatePingTime();

                    // Ids already applied in this packet. A repeated id later on is still read, to
                    // keep the buffer aligned, but is not applied again. The list is shared by the
                    // food, cell and player sections.
                    List<Integer> idList = new ArrayList<Integer>();

                    // With the default version 9, this returns here. The packet's cells are
                    // therefore ignored until a 0x62 packet reports a version of 11 or higher.
                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    // Without a cell world there is nothing to update, and the packet is dropped.
                    if (listener == null)
                        return;

                    /** Tag overrides by name id */
                    Map<Integer, Integer> replaceLeaders = new HashMap<Integer, Integer>();

                    // The eat count is an int below version 17, a signed short at exactly 17, and
                    // an int again from 18. For example, version 17 reads 2 bytes here and version
                    // 18 reads 4.
                    int eatries = 0;
                    if (protocolVersion < 17)
                    {
                        eatries = bytes.getInt();
                    }

                    if (protocolVersion == 17)
                    {
                        eatries = bytes.getShort();
                    }

                    if (protocolVersion >= 18)
                    {
                        eatries = bytes.getInt();
                    }

                    if (eatries > 0)
                    {

                        // Each eat record is two ints: the eater id, then the eaten id. A record
                        // with an unknown id on either side is skipped but still consumes its 8
                        // bytes.
                        for (int i = 0; i < eatries; i++)
                        {
                            final Cell eater = listener.getCell(bytes.getInt());
                            final Cell eata = listener.getCell(bytes.getInt());

                            // The eaten cell is told to follow the eater. If the eaten cell is
                            // special and PlayerCell reports exactly one frame, the eater becomes
                            // PlayerCell's main connection.
                            if (eater != null && eata != null)
                            {
                                eata.follow(eater);
                                // The frame-count test must equal exactly 1, so with two or more
                                // frames the main connection is left as it was.
                                if (eata.isSpecial() && PlayerCell.getFrameCount() == 1)
                                {
                                    PlayerCell.setMainConnection(eater);
                                }
                            }
                        }
                    }

                    /** food count */
                    int foodC = bytes.getInt();

                    if (foodC > 0)
                    {
                        // Each food record is 11 bytes: int id, byte type, unsigned short x,
                        // unsigned short y, signed byte size, and byte color index. A non-positive
                        // count skips the section.
                        for (int i = 0; i < foodC; i++)
                        {
                            int id = bytes.getInt();
                            byte type = bytes.get();
                            short x = bytes.getShort();
                            short y = bytes.getShort();

                            // Coordinates are unsigned, ranging from 0 to 65535, so the raw short
                            // -1 is read as x 65535.
                            float ex = (float) (x & 65535);
                            float why = (float) (y & 65535);

                            // Map top is height plus bottom y, and y is flipped against it. For
                            // example, height 14142 with y 0 and a wire y of 100 gives a world y
                            // of 14042.
                            float mapTop = listener.getMap().getHeight() + listener.getMap().getY();

                            float topY = mapTop - why;

                            // Size is a signed byte, so its raw range is -128 to 127 before it
                            // becomes the target radius.
                            float size = (float) bytes.get();

                            // The unsigned color index (0 to 255) is turned into three components
                            // by Colors.toRgb, and toColor then builds an opaque Color from them.
                            int[] c = Colors.toRgb(bytes.get() & 0xff);
                            Color rgb = toColor(c[0], c[1], c[2]);

                            // Only the first record for an id in this packet is applied; later
                            // duplicates are read and dropped.
                            if (idList.indexOf(id) == -1)
                            {
                                idList.add(id);

                                // The lookup uses both the id and the type from the record. If
                                // nothing is found, a Cell is built with an empty name. An
                                // existing cell is moved, resized, retyped and renamed to "".
                                Cell cell = listener.findCell(id, CellType.fromCode(type));

                                if (cell == null)
                                {
                                    cell = new Cell(id, ex, topY, false, size, rgb, CellType.fromCode(type), "");
                                }
                                else
                                {
                                    cell.moveTo(ex, topY);
                                    cell.setTargetRadius(size);
                                    cell.setType(CellType.fromCode(type));
                                    cell.setName("");
                                }
                            }
                        }
                    }

                    // The cell-list count is a signed int; zero or a negative value skips the
                    // section.
                    int cellc = bytes.getInt();

                    if (cellc > 0)
                    {
                        // Each record is: int id, unsigned short x and y, signed short size, an
                        // int skin id (only from version 14), a byte color index, a flags byte, a
                        // short, and a zero-terminated name.
                        for (int i = 0; i < cellc; i++)
                        {
                            int id = bytes.getInt();
                            short x = bytes.getShort();
                            short y = bytes.getShort();

                            float ex = (float) (x & 65535);
                            float why = (float) (y & 65535);

                            float mapTop = listener.getMap().getHeight() + listener.getMap().getY();

                            float topY = mapTop - why;

                            // Size is a signed short, giving a range of -32768 to 32767.
                            float size = (float) bytes.getShort();

                            // Below version 14 no skin id is read, so it stays 0 and the default
                            // virus skin rules below apply.
                            int skinId = 0;
                            if (protocolVersion >= 14)
                                skinId = bytes.getInt();

                            int[] c = Colors.toRgb(bytes.get() & 0xff);
                            Color rgb = toColor(c[0], c[1], c[2]);

                            // Only flag bit 16 is used from this byte. It becomes both the
                            // constructor's boolean and the cell's active state.
                            byte flags = bytes.get();

                            boolean isVirus = (flags & 16) != 0;

                            short shirt = bytes.getShort();

                            // readString stops at a zero char, so each name ends at its
                            // terminator, and the next record starts right after it.
                            String cellName = readString(bytes);

                            if (idList.indexOf(id) == -1)
                            {
                                idList.add(id);

                                // Every record in this list is looked up and created as
                                // CellType.VIRUS, whatever its flags say.
                                Cell cell = listener.findCell(id, CellType.VIRUS);

                                if (cell == null)
                                {
                                    cell = new Cell(id, ex, topY, isVirus, size, rgb, CellType.VIRUS, cellName);

                                    // A new cell whose SkinInfo is custom loads its skin from that
                                    // info's url and name. Otherwise a positive skin id is loaded
                                    // either through the pack with the cell's name or directly by
                                    // id. An existing cell (else branch below) loads nothing here.
                                    if (cell.getSkinInfo().isCustom())
                                    {
                                        Game.getPackList().loadCustomSkin(cell
                                                .getSkinInfo().getUrl(), cell.getSkinInfo().getName());
                                    }
                                    else
                                    {
                                    	// Skin id 0 loads nothing, because the virus rules further
                                    	// down handle the zero case.
                                    	if (skinId > 0)
                                    	{
                                    		if (cell.getType() != CellType.PLAYER)
                                    		{
                                    			Game.getPackList().loadSkin(skinId, false);
                                    		}
                                    		else
                                    		{
                                    			// For player-typed cells, a pack with the same name
                                    			// takes precedence. If the pack holds a different
                                    			// skin id, that id is overwritten with the received
                                    			// one and logged before loading.
                                    			Pack p = Game.getPacks().findByName(cellName);

                                    			if (p != null)
                                    			{
                                    				if (p.getSkinId() == skinId)
                                    				{
                                    					Game.getPackList().loadPackSkin(p, false);
                                    				}
                                    				else
                                    				{
                                    					p.setSkinId(skinId);
                                        				Gdx.app.log("Skin updated", "Player "+p.getName()+" changed skin to "+skinId);
                                    					Game.getPackList().loadPackSkin(p, false);
                                    				}
                                    			}
                                    			else
                                    			{
                                    				Game.getPackList().loadSkin(skinId, false);
                                    			}
                                    		}
                                    	}
                                    }

                                    // Decorations load only for player-typed cells that have a
                                    // pack matching their name.
                                    Pack p = null;

                                    if (cell.getType() == CellType.PLAYER)
                                    {
                                        p = Game.getPacks().findByName(cellName);

                                        if (p != null)
                                        {
                                            Game.getPackList().loadDecoration(p.getDecoration(), false);
                                        }
                                    }

                                }
                                else
                                {
                                    cell.moveTo(ex, topY);
                                    cell.setTargetRadius(size);
                                    cell.setType(CellType.VIRUS);
                                    cell.setName(cellName);
                                    cell.setActive(isVirus);
                                }

                                // These records carry no glow, flash, rank, base, team,
                                // custom-skin or texture fields, so all of them are reset to their
                                // off or zero values on every update.
                                cell.setGlowing(false);
                                cell.setActive(isVirus);
                                cell.setFlashRed(false);
                                cell.setRank(0);
                                cell.setBase(false);
                                cell.setTeam(0);
                                cell.setCustomSkin(false);
                                cell.setTextureId(0);

                                // Skin selection for viruses. In SPACEINVADERS, an unnamed virus
                                // with a radius above 158 gets skin index 24927 and keeps its
                                // current color. With skin id 0, ONESHOT uses its own color, and
                                // other modes pick skin 63895, or 282566 from mass 200 up,
                                // together with VIRUS_COLOR.
                                if (cell.getType() == CellType.VIRUS)
                                {
                                    // Both conditions are needed: a named virus, or one with a
                                    // radius of 158 or less, goes on to the ordinary rules.
                                    if (cell.getRadius() > 158 && cell.getName().length() == 0)
                                    {
                                        if (Game.getConnection().getGameState().getMode() == GameMode.SPACEINVADERS)
                                        {
                                            cell.setSkinIndex(24927); // bullet
                                            continue;
                                        }
                                    }

                                    // The continue statements in this branch skip setColor(rgb) at
                                    // the end, so the received color never replaces the fixed
                                    // virus colors.
                                    if (skinId == 0)
                                    {
                                        if (Game.getConnection().getGameState().getMode() == GameMode.ONESHOT)
                                        {
                                            cell.setColor(DisplayHelper.ONESHOT_VIRUS_COLOR);
                                        }
                                        else
                                        {
                                            // The mass threshold is inclusive: mass 199 keeps
                                            // 63895, and mass 200 switches to 282566.
                                            int virus = 63895;
                                            if (cell.getMass() >= 200)
                                            {
                                                virus = 282566;
                                            }

                                            cell.setSkinIndex(virus);
                                            cell.setColor(DisplayHelper.VIRUS_COLOR);
                                        }
                                        // the virus keeps its own color
                                        continue;
                                    }
                                    else
                                    {
                                        cell.setSkinIndex(skinId);
                                    }
                                }
                                else
                                {
                                    // For special cells, an account timestamp above 0 turns on an
                                    // override window of 5 minutes (300000 ms). Inside the window,
                                    // the account's items and name rules can replace the skin.
                                    // Once the window has passed, the timestamp is reset and this
                                    // update leaves the skin index as it was.
                                    if (cell.isSpecial() && Game.getAccount().getLastTime() > 0)
                                    {
                                        // Worked example: with a timestamp 4 minutes ago the
                                        // difference is 240000 ms, which is less than 300000, so
                                        // the overrides apply. At exactly 5 minutes they do not.
                                        if (System.currentTimeMillis() - Game.getAccount().getLastTime() < 5 * 60 * 1000)
                                        {
                                            // The first item whose name equals the cell's name
                                            // supplies the skin id. The comparison is exact and
                                            // case-sensitive.
                                            for (int k = 0; k < Game.getAccount().getItems().size; k++)
                                            {
                                                Pack p = (Pack) Game.getAccount().getItems().get(k);

                                                if (p.getName().equals(cell.getName()))
                                                {
                                                    cell.setSkinIndex(p.getSkinId());
                                                    break;
                                                }
                                            }

                                            // Both loops run, so a matching name rule replaces a
                                            // skin already set from an item.
                                            for (int k = 0; k < Game.getAccount().getSkins().size; k++)
                                            {
                                                NameRule rule = (NameRule) Game.getAccount().getSkins().get(k);

                                                // The cell name is lowercased before the prefix
                                                // test, so a prefix with uppercase letters never
                                                // matches. The first matching rule wins.
                                                if (cell.getName().toLowerCase().startsWith(rule.getPrefix()))
                                                {
                                                    cell.setSkinIndex(rule.getSkinId());
                                                    break;
                                                }
                                            }
                                        }
                                        else
                                        {
                                            /** Not active, clear the list */
                                            Game.getAccount().resetLastTime();
                                        }
                                    }
                                    else
                                    {
                                        // Non-special cells, and special cells when no timestamp
                                        // is set, take the received skin id directly, including 0.
                                        cell.setSkinIndex(skinId);
                                    }

                                }

                                // The received color is applied last, and only by paths that did
                                // not continue above.
                                cell.setColor(rgb);
                            }
                        }
                    }

                    // String table: a signed short count, then entries of an unsigned short id
                    // followed by a string. An entry is stored only when both the id and the text
                    // are non-empty. A count above 32767 reads as negative, and the table is then
                    // skipped.
                    short count = bytes.getShort();
                    if (count > 0)
                    {
                        for (int i = 0; i < count; i++)
                        {
                            int valueId = bytes.getShort() & 65535;
                            String value = readString(bytes);
                            // Entries with an empty string are read and dropped, so they never
                            // overwrite a stored value.
                            if (valueId > 0 && value.length() > 0)
                                Game.getConnection().putStringValue(valueId, value);
                        }
                    }

                    // Int table: a short count, then entries of an unsigned short id and an int (6
                    // bytes each), stored through putValue.
                    count = bytes.getShort();
                    if (count > 0)
                    {
                        for (int i = 0; i < count; i++)
                        {
                            int valueId = bytes.getShort() & 65535;
                            int value = bytes.getInt();
                            if (valueId > 0)
                                Game.getConnection().putValue(valueId, value);
                        }
                    }

                    // Byte table: a short count, then entries of an unsigned short id and an
                    // unsigned byte (3 bytes each), stored through putScore.
                    count = bytes.getShort();
                    if (count > 0)
                    {
                        for (int i = 0; i < count; i++)
                        {
                            int valueId = bytes.getShort() & 65535;
                            int value = 0xff & bytes.get();

                            if (valueId > 0)
                                Game.getConnection().putScore(valueId, value);
                        }
                    }

                    /** OVERRIDE LIST */
                    count = bytes.getShort();
                    // Override table: a short count, then an unsigned short name id and an int per
                    // entry. It is read before the player list so that each player's rank tag can
                    // be looked up by name id below.
                    if (count > 0)
                    {
                        for (int i = 0; i < count; i++)
                        {
                            // Id 0 is never stored, which matches the player loop's own check that
                            // the name id is above 0.
                            int valueId = bytes.getShort() & 65535;
                            int value = bytes.getInt();
                            if (valueId > 0)
                                replaceLeaders.put(valueId, value);
                        }
                    }

                    /** Players, until a zero id */
                    int nr;

                    // The player list has no count; it runs until an id of 0. A missing terminator
                    // makes a read throw BufferUnderflowException, which ends the packet in the
                    // catch.
                    while ((nr = bytes.getInt()) != 0)
                    {

                        // Player records carry no color byte and no skin id. Color comes from
                        // scoreMap and skin from valueMap, both looked up by the name id read
                        // later in the record.
                        short lsx = bytes.getShort();
                        short lsy = bytes.getShort();

                        float lx = (float) (lsx & 65535);
                        float lsYs = (float) (lsy & 65535);

                        float f = listener.getMap().getHeight() + listener.getMap().getY();

                        float lby = f - lsYs;

                        // The size is a signed short, widened to float without any masking.
                        float size = bytes.getShort();

                        boolean isPlayer = false;
                        boolean isPath = false;

                        int tag = 0;
                        int skinId = 0;

                        // Flags byte: bit 16 marks the cell active, bits 2, 4 and 8 add 4, 8 and
                        // 16 extra bytes that are skipped, and bit 32 marks an own player cell.
                        // The meaning of bits 64 and 128 depends on the game mode.
                        byte flags = bytes.get();

                        // The same flag drives both the constructor argument and setActive, so new
                        // and existing cells agree.
                        isPath = (flags & 16) != 0;

                        // The skips run in the order 2, 4, 8, so with all three bits set, 28 bytes
                        // are passed over before the name id.
                        if ((flags & 2) != 0)
                        {
                            bytes.position(bytes.position() + 4);
                        }

                        if ((flags & 4) != 0)
                        {
                            bytes.position(bytes.position() + 8);
                        }

                        if ((flags & 8) != 0)
                        {
                            bytes.position(bytes.position() + 16);
                        }

                        // An own cell (bit 32) is created as a PlayerCell and later marked with
                        // setCustomSkin(true).
                        isPlayer = (flags & 32) != 0;

                        // Bit 64 means "second player" (shown as glowing) only in DUAL and
                        // DUAL_ARENA. In TEAMBASEDEFEND the same bit selects team 1.
                        boolean secondPlayer = false;
                        if (Game.getConnection().getGameState().getMode() == GameMode.DUAL || Game.getConnection().getGameState().getMode() == GameMode.DUAL_ARENA)
                        {
                            secondPlayer = (flags & 64) != 0;
                        }

                        // Bit 128 means standby (shown by flashing red) in BATTLEROYALE, and dead
                        // (shown through setBase) in TEAMBASEDEFEND. In other modes all three of
                        // these stay off, and the team stays 0.
                        boolean standby = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.BATTLEROYALE)
                        {
                            standby = (flags & 128) != 0;
                        }

                        boolean dead = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            dead = (flags & 128) != 0;
                        }

                        // In TEAMBASEDEFEND every player is on a team: 1 when bit 64 is set,
                        // otherwise 2. Team 0 appears only in other modes.
                        int team = 0;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            team = 2;
                            if ((flags & 64) != 0)
                                team = 1;
                        }

                        // The name id is unsigned. It keys valueMap (skin), replaceLeaders (rank
                        // tag), scoreMap (color) and the string lookup for the name.
                        int nameId = bytes.getShort() & 65535;

                        // Name id 0 means no skin lookup and no tag, so both stay 0.
                        if (nameId > 0)
                        {
                            GameConnection connection = Game.getConnection();
                            // The skin id is taken from the connection's valueMap only if an entry
                            // exists for this name id.
                            if (connection.valueMap.get(nameId) != null)
                            {
                                skinId = (Integer) connection.valueMap.get(nameId);
                            }

                            // A tag is taken only from this packet's override table; ids missing
                            // from it keep tag 0.
                            if (replaceLeaders.size() > 0 && replaceLeaders.get(nameId) != null)
                            {
                                tag = replaceLeaders.get(nameId);
                            }
                        }

                        // The color lookup runs even for name id 0, so an entry stored under 0
                        // would be used.
                        GameConnection connection = Game.getConnection();
                        int colorId = 0;
                        // With no scoreMap entry, color index 0 is passed to Colors.toRgb.
                        if (connection.scoreMap.get(nameId) != null)
                        {
                            colorId = (Integer) connection.scoreMap.get(nameId);
                        }

                        // Colors.toRgb maps the index to red, green and blue, and toColor builds
                        // an opaque Color from them.
                        int[] cI = Colors.toRgb(colorId);
                        Color rgb = toColor(cI[0], cI[1], cI[2]);

                        byte specials = 0;
                        // The specials byte exists only from version 19; before that the texture
                        // id is set to 0.
                        if (protocolVersion >= 19)
                        {
                        	specials = bytes.get();
                        }

                        // The received name is read in full even when it is replaced next, so that
                        // the buffer stays aligned.
                        String cellName = readString(bytes);
                        // Any received name except exactly " " is replaced by the stored string
                        // for a positive name id. For example, "" with name id 12 becomes string
                        // 12, " " stays " ", and any name with id 0 stays as received.
                        if (!cellName.equals(" ") && nameId > 0)
                            cellName = Game.getConnection().getStringValue(nameId);

                        // Duplicate ids within this packet are skipped, using the same idList as
                        // the food and cell sections.
                        if (idList.indexOf(nr) == -1)
                        {
                            idList.add(nr);

                            // The lookup is always done as CellType.PLAYER, whatever the flags
                            // say.
                            Cell cell = listener.findCell(nr, CellType.PLAYER);
                            Pack pack = null;

                            if (cell == null)
                            {
                                // The own-cell flag decides between PlayerCell and a plain Cell,
                                // and this choice is made only once, when the cell is created.
                                if (isPlayer)
                                {
                                    cell = new PlayerCell(nr, lx, lby, isPath, size, rgb, cellName);
                                }
                                else
                                {
                                    cell = new Cell(nr, lx, lby, isPath, size, rgb, CellType.PLAYER, cellName);
                                }

                                // Skin loading for new cells. A custom SkinInfo loads from its url
                                // and name. Otherwise, with a positive skin id, non-player types
                                // load it directly, and player types look for a pack with the same
                                // name. A pack with the same id loads as it is; a pack with a
                                // different id is updated to the received id and then loaded;
                                // without a pack, the id is loaded directly. The own-cell flag is
                                // passed along.
                                if (cell.getSkinInfo().isCustom())
                                {
                                    Game.getPackList().loadCustomSkin(cell.getSkinInfo().getUrl(), cell.getSkinInfo().getName());
                                }
                                else
                                {
                                    // Skin id 0 loads nothing, because it means no valueMap entry
                                    // was found.
                                    if (skinId > 0)
                                    {
                                    	if (cell.getType() != CellType.PLAYER)
                                    	{
                                    		Game.getPackList().loadSkin(skinId, isPlayer);
                                    	}
                                    	else
                                    	{
                                	        // The pack found here is also kept in pack, although
                                	        // the decoration step below searches again.
                                	        pack = Game.getPacks().findByName(cellName);

                                    		if (pack != null)
                                    		{
                                    			if (pack.getSkinId() == skinId)
                                    			{
                                    				Game.getPackList().loadPackSkin(pack, isPlayer);
                                    			}
                                    			else
                                    			{
                                    				pack.setSkinId(skinId);
                                    				Gdx.app.log("Skin updated", "Player "+pack.getName()+" changed skin to "+skinId);
                                    				Game.getPackList().loadPackSkin(pack, isPlayer);
                                    			}
                                    		}
                                    		else
                                    		{
                                    			Game.getPackList().loadSkin(skinId, isPlayer);
                                    		}
                                    	}
                                    }
                                }

                                // For player-typed cells with a matching pack, the decoration is
                                // loaded. An own cell also stores it in PlayerCell, but only while
                                // the stored value is still 0, so the first own cell to arrive
                                // decides that value.
                                if (cell.getType() == CellType.PLAYER)
                                {
                                    pack = Game.getPacks().findByName(cellName);

                                    if (pack != null)
                                    {
                                        if (isPlayer)
                                        {
                                            // Later own cells with other packs do not overwrite
                                            // the stored value once it is non-zero.
                                            if (PlayerCell.getStoredValue() == 0)
                                            {
                                                PlayerCell.setStoredValue(pack.getDecoration());
                                            }
                                        }

                                        Game.getPackList().loadDecoration(pack.getDecoration(), isPlayer);
                                    }
                                }

                            }
                            else
                            {
                                // Existing cells are moved, resized, set to PLAYER and renamed. No
                                // skins or decorations are loaded on this path.
                                cell.moveTo(lx, lby);
                                cell.setTargetRadius(size);
                                cell.setType(CellType.PLAYER);
                                cell.setName(cellName);
                                cell.setActive(isPath);
                            }

                            // These flags are applied to new and existing cells alike on every
                            // update, so a flag that is absent in this record turns the effect
                            // off.
                            cell.setGlowing(secondPlayer);
                            cell.setActive(isPath);
                            cell.setFlashRed(standby);
                            cell.setRank(tag);
                            cell.setBase(dead);
                            cell.setTeam(team);
                            cell.setCustomSkin(isPlayer);
                            cell.setTextureId(specials);

                            // Only player-typed cells have their age reset.
                            if (cell.getType() == CellType.PLAYER)
                            {
                                cell.resetAge();
                            }

                            // The same virus skin and color rules as in the cell list above apply
                            // here, including the continue statements that skip setColor(rgb).
                            if (cell.getType() == CellType.VIRUS)
                            {
                                if (cell.getRadius() > 158 && cell.getName().length() == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.SPACEINVADERS)
                                    {
                                        cell.setSkinIndex(24927); // bullet
                                        continue;
                                    }
                                }

                                if (skinId == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.ONESHOT)
                                    {
                                        cell.setColor(DisplayHelper.ONESHOT_VIRUS_COLOR);
                                    }
                                    else
                                    {
                                        int virus = 63895;
                                        if (cell.getMass() >= 200)
                                        {
                                            virus = 282566;
                                        }

                                        cell.setSkinIndex(virus);
                                        cell.setColor(DisplayHelper.VIRUS_COLOR);
                                    }
                                    continue;
                                }
                                else
                                {
                                    cell.setSkinIndex(skinId);
                                }
                            }
                            else
                            {
                                // The same 5-minute override window on account items and name
                                // rules as above. Outside the window the timestamp is reset and
                                // the skin index is left unchanged by this update.
                                if (cell.isSpecial() && Game.getAccount().getLastTime() > 0)
                                {
                                    if (System.currentTimeMillis() - Game.getAccount().getLastTime() < 5 * 60 * 1000)
                                    {
                                        for (int i = 0; i < Game.getAccount().getItems().size; i++)
                                        {
                                            Pack p = (Pack) Game.getAccount().getItems().get(i);

                                            if (p.getName().equals(cell.getName()))
                                            {
                                                cell.setSkinIndex(p.getSkinId());
                                                break;
                                            }
                                        }

                                        for (int i = 0; i < Game.getAccount().getSkins().size; i++)
                                        {
                                            NameRule rule = (NameRule) Game.getAccount().getSkins().get(i);

                                            if (cell.getName().toLowerCase().startsWith(rule.getPrefix()))
                                            {
                                                cell.setSkinIndex(rule.getSkinId());
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Game.getAccount().resetLastTime();
                                    }
                                }
                                else
                                {
                                    // Outside the override path, the skin id looked up from
                                    // valueMap is applied, even when it is 0.
                                    cell.setSkinIndex(skinId);
                                }
                            }


                            // The color from scoreMap is applied last, unless a virus path
                            // continued earlier.
                            cell.setColor(rgb);

                        }
                    }

                    // Fade list: an int count followed by that many int ids. Each known cell fades
                    // to alpha 0. Unknown ids still consume their 4 bytes, and a count of 0 or
                    // less reads nothing.
                    nr = bytes.getInt();
                    int selF = 0;

                    // A while loop with its own counter, so a negative count ends at once.
                    while (selF < nr)
                    {
                        int id = bytes.getInt();

                        Cell cache = listener.getCell(id);

                        if (cache != null)
                        {
                            cache.fadeTo(0.0F);
                        }

                        selF++;
                    }
                }
                    break;

                // An optional unsigned short id; id 0, or an empty remainder, removes nothing.
                case 0x09: /** REMOVE */
                {
                    if (bytes.hasRemaining())
                    {
                        // Masked to 0 to 65535 before being passed to removeEntry.
                        int remvd = bytes.getShort() & 65535;

                        if (remvd > 0)
                        {
                            Game.getConnection().removeEntry(remvd);
                        }
                    }
                }
                    break;
                // Reads string-table records (an unsigned short id and a string) until the buffer
                // ends. Empty strings and id 0 are dropped, as in the 0x08 string table.
                case 0x0A: /** [10] = NAME */
                {
                    while (bytes.hasRemaining())
                    {
                        int valueId = bytes.getShort() & 65535;
                        String value = readString(bytes);
                        if (valueId > 0 && value.length() > 0)
                            Game.getConnection().putStringValue(valueId, value);
                    }
                }
                    break;

                // Names groups of player cells. Each group is a name string followed by a
                // zero-terminated list of int cell ids, and groups repeat until the buffer ends.
                // Only player cells that are found get the name, and ids that are not found are
                // skipped.
                case 0x0B: /** name for a zero-terminated list of player cells */
                {
                    Game.getConnection().updatePingTime();

                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    if (listener == null)
                        return;

                    // A group without its terminating 0 makes getInt throw, and the catch then
                    // ends the packet. Groups already applied stay renamed.
                    while (bytes.hasRemaining())
                    {
                        // readString also stops when fewer than 2 bytes remain, so the name can
                        // end at the buffer end without a zero char.
                        String name = readString(bytes);

                        int nr;
                        List<Integer> ws = new ArrayList<Integer>();

                        int fx = 0;
                        // The ids are collected first and renamed afterwards, so the whole id list
                        // is read before any cell changes.
                        while ((nr = bytes.getInt()) != 0)
                        {
                            ws.add(nr);
                        }

                        // Lookups use CellType.PLAYER, so cells stored under another type keep
                        // their names.
                        for (fx = 0; fx < ws.size(); fx++)
                        {
                            Cell c = listener.findCell(ws.get(fx), CellType.PLAYER
                            );

                            if (c != null)
                            {
                                c.setName(name);
                            }
                        }

                    }
                }
                    break;

                // A cell update carrying name ids and one-byte color indices. It reads, in order:
                // eat events, a zero-terminated cell list, and a fade list. It differs from 0x10
                // in using unsigned short coordinates, a palette index instead of raw RGB, a name
                // id, and a name-replacement rule.
                case 0x0C: /** cell update with name ids */
                {
                    Game.getConnection().updatePingTime();

                    List<Integer> idList = new ArrayList<Integer>();

                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    if (listener == null)
                        return;

                    // The eat count width follows the same version rules as in 0x08: an int below
                    // 17, a short at 17, an int from 18.
                    int eatries = 0;
                    if (protocolVersion < 17)
                    {
                        eatries = bytes.getInt();
                    }

                    if (protocolVersion == 17)
                    {
                        eatries = bytes.getShort();
                    }

                    if (protocolVersion >= 18)
                    {
                        eatries = bytes.getInt();
                    }

                    if (eatries > 0)
                    {

                        for (int i = 0; i < eatries; i++)
                        {
                            final Cell eater = listener.getCell(bytes.getInt());
                            final Cell eata = listener.getCell(bytes.getInt());

                            if (eater != null && eata != null)
                            {
                                eata.follow(eater);
                                if (eata.isSpecial() && PlayerCell.getFrameCount() == 1)
                                {
                                    PlayerCell.setMainConnection(eater);
                                }
                            }
                        }
                    }

                    // Record layout: int id (0 ends the list), type byte (version 17 and above),
                    // unsigned short x and y, short size, tag, skin int (version 14 and above),
                    // color index, flags and skips, unsigned short name id, specials byte (version
                    // 19 and above), then the name.
                    int nr;

                    // The terminating id 0 is consumed here, so the fade-list count is read right
                    // after it.
                    while ((nr = bytes.getInt()) != 0)
                    {

                        // Below version 17 the type stays 0, and CellType.fromCode(0) decides both
                        // the lookup and the creation type.
                        byte type = 0;
                        if (protocolVersion >= 17)
                        {
                            type = bytes.get();
                        }

                        short lsx = bytes.getShort();
                        short lsy = bytes.getShort();

                        // Coordinates are masked to be unsigned here, while 0x10 reads them as
                        // signed.
                        float lx = (float) (lsx & 65535);
                        float lsYs = (float) (lsy & 65535);

                        float f = listener.getMap().getHeight() + listener.getMap().getY();

                        float lby = f - lsYs;

                        // The size is a signed short, from -32768 to 32767.
                        float size = (float) bytes.getShort();

                        int tag = 0;

                        // Tag width depends on version: none below 12, one signed byte from 12 to
                        // 14, and an int from 15. For example, version 13 reads 1 byte and version
                        // 16 reads 4.
                        if (protocolVersion >= 12 && protocolVersion < 15)
                        {
                            tag = bytes.get();
                        }
                        else if (protocolVersion >= 15)
                        {
                            tag = bytes.getInt();
                        }

                        // The skin id is read from the record itself here, unlike 0x08's player
                        // list, which takes it from valueMap.
                        int skinId = 0;

                        if (protocolVersion >= 14)
                            skinId = bytes.getInt();

                        // The color index is masked to 0 to 255 before the palette lookup.
                        int c[] = Colors.toRgb(bytes.get() & 0xff);
                        Color rgb = toColor(c[0], c[1], c[2]);

                        // The flag bits have the same meanings and mode rules as in 0x08's player
                        // list.
                        byte flags = bytes.get();

                        // Bit 16 sets the cell's active state, both when it is created and on
                        // every update.
                        boolean isPath = (flags & 16) != 0;

                        if ((flags & 2) != 0)
                        {
                            bytes.position(bytes.position() + 4);
                        }

                        if ((flags & 4) != 0)
                        {
                            bytes.position(bytes.position() + 8);
                        }

                        if ((flags & 8) != 0)
                        {
                            bytes.position(bytes.position() + 16);
                        }

                        boolean isPlayer = (flags & 32) != 0;

                        boolean secondPlayer = false;
                        if (Game.getConnection().getGameState().getMode() == GameMode.DUAL || Game.getConnection().getGameState().getMode() == GameMode.DUAL_ARENA)
                        {
                            secondPlayer = (flags & 64) != 0;
                        }

                        boolean standby = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.BATTLEROYALE)
                        {
                            standby = (flags & 128) != 0;
                        }

                        boolean dead = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            dead = (flags & 128) != 0;
                        }

                        int team = 0;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            team = 2;
                            if ((flags & 64) != 0)
                                team = 1;
                        }

                        // The name id is unsigned and is used only for the name replacement below.
                        int nameId = bytes.getShort() & 65535;

                        byte specials = 0;
                        if (protocolVersion >= 19)
                        {
                            specials = bytes.get();
                        }

                        // The name is always read, even when it will be replaced, so that the next
                        // record starts at the right place.
                        String cellName = readString(bytes);

                        // The same rule as in 0x08: unless the name is exactly " ", a positive
                        // name id replaces it with the stored string.
                        if (!cellName.equals(" ") && nameId > 0)
                        {
                            cellName = Game.getConnection().getStringValue(nameId);
                        }

                        if (idList.indexOf(nr) == -1)
                        {
                            idList.add(nr);

                            // The lookup uses the record's type, so the same id under a different
                            // type is treated as a new cell.
                            Cell consume = listener.findCell(nr, CellType.fromCode(type));

                            if (consume == null)
                            {
                                cellName.equals("");

                                // An own cell (flag bit 32) becomes a PlayerCell, which the
                                // PlayerCell constructor builds without a type argument.
                                if (isPlayer)
                                {
                                    consume = new PlayerCell(nr, lx, lby, isPath, size, rgb, cellName);
                                }
                                else
                                {
                                    consume = new Cell(nr, lx, lby, isPath, size, rgb, CellType.fromCode(type), cellName);
                                }

                                // Skins load only on creation, following the same custom, pack and
                                // direct-id rules as in 0x08's player list.
                                if (consume.getSkinInfo().isCustom())
                                {
                                    Game.getPackList().loadCustomSkin(consume
                                            .getSkinInfo().getUrl(), consume.getSkinInfo().getName());
                                }
                                else
                                {
                                	if (skinId > 0)
                                	{
                                		if (consume.getType() != CellType.PLAYER)
                                		{
                                			Game.getPackList().loadSkin(skinId, isPlayer);
                                		}
                                		else
                                		{
                                			Pack p = Game.getPacks().findByName(cellName);

                                			if (p != null)
                                			{
                                				if (p.getSkinId() == skinId)
                                				{
                                					Game.getPackList().loadPackSkin(p, isPlayer);
                                				}
                                				else
                                				{
                                					p.setSkinId(skinId);
                                    				Gdx.app.log("Skin updated", "Player "+p.getName()+" changed skin to "+skinId);
                                					Game.getPackList().loadPackSkin(p, isPlayer);
                                				}
                                			}
                                			else
                                			{
                                				Game.getPackList().loadSkin(skinId, isPlayer);
                                			}
                                		}
                                	}
                                }

                                // The decoration is loaded for player-typed cells that have a
                                // matching pack. The first own cell also sets PlayerCell's stored
                                // value, but only while it is still 0.
                                Pack p = null;

                                if (consume.getType() == CellType.PLAYER)
                                {
                                    p = Game.getPacks().findByName(cellName);

                                    if (p != null)
                                    {
                                        // Both conditions are checked together: the cell must be
                                        // an own cell and the stored value must still be 0.
                                        if (isPlayer && PlayerCell.getStoredValue() == 0)
                                        {
                                            PlayerCell.setStoredValue(p.getDecoration());
                                        }

                                        Game.getPackList().loadDecoration(p.getDecoration(), isPlayer);
                                    }
                                }

                            }
                            else
                            {
                                // An existing cell is moved, resized, retyped to the record's type
                                // and renamed. Skins are not reloaded on this path.
                                consume.moveTo(lx, lby);
                                consume.setTargetRadius(size);
                                consume.setType(CellType.fromCode(type));

                                if (cellName.equals("") && nameId > 0)
                                {
                                    cellName = Game.getConnection().getStringValue(nameId);
                                }

                                consume.setName(cellName);
                                consume.setActive(isPath);
                            }

                            // The mode-dependent flags, rank tag and texture id are applied to
                            // every cell that is handled, whether new or existing.
                            consume.setGlowing(secondPlayer);
                            consume.setActive(isPath);
                            consume.setFlashRed(standby);
                            consume.setRank(tag);
                            consume.setBase(dead);
                            consume.setTeam(team);
                            consume.setCustomSkin(isPlayer);
                            consume.setTextureId(specials);

                            if (consume.getType() == CellType.PLAYER)
                            {
                                consume.resetAge();
                            }

                            // The same virus skin and color rules as in 0x08, including the
                            // continue statements that keep virus colors.
                            if (consume.getType() == CellType.VIRUS)
                            {
                                if (consume.getRadius() > 158 && consume.getName().length() == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.SPACEINVADERS)
                                    {
                                        consume.setSkinIndex(24927); // bullet
                                        continue;
                                    }
                                }

                                if (skinId == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.ONESHOT)
                                    {
                                        consume.setColor(DisplayHelper.ONESHOT_VIRUS_COLOR);
                                    }
                                    else
                                    {
                                        int virus = 63895;
                                        if (consume.getMass() >= 200)
                                        {
                                            virus = 282566;
                                        }

                                        consume.setSkinIndex(virus);
                                        consume.setColor(DisplayHelper.VIRUS_COLOR);
                                    }
                                    continue;
                                }
                                else
                                {
                                    consume.setSkinIndex(skinId);
                                }
                            }
                            else
                            {
                                // The same 5-minute account override for special cells as in 0x08.
                                if (consume.isSpecial() && Game.getAccount().getLastTime() > 0)
                                {
                                    if (System.currentTimeMillis() - Game.getAccount().getLastTime() < 5 * 60 * 1000)
                                    {
                                        for (int i = 0; i < Game.getAccount().getItems().size; i++)
                                        {
                                            Pack p = (Pack) Game.getAccount().getItems().get(i);

                                            if (p.getName().equals(consume.getName()))
                                            {
                                                consume.setSkinIndex(p.getSkinId());
                                                break;
                                            }
                                        }

                                        for (int i = 0; i < Game.getAccount().getSkins().size; i++)
                                        {
                                            NameRule rule = (NameRule) Game.getAccount().getSkins().get(i);

                                            if (consume.getName().toLowerCase().startsWith(rule.getPrefix()))
                                            {
                                                consume.setSkinIndex(rule.getSkinId());
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Game.getAccount().resetLastTime();
                                    }
                                }
                                else
                                {
                                    consume.setSkinIndex(skinId);
                                }
                            }

                            // The palette color is applied last, unless a virus path continued
                            // earlier.
                            consume.setColor(rgb);
                        }
                    }

                    // Fade list: an int count and that many int ids. Each known cell fades to 0,
                    // and unknown ids are skipped.
                    nr = bytes.getInt();
                    int selF = 0;

                    while (selF < nr)
                    {
                        int id = bytes.getInt();

                        Cell cache = listener.getCell(id);

                        if (cache != null)
                        {
                            cache.fadeTo(0.0F);
                        }

                        selF++;
                    }
                }
                    break;

                // Food-style position update with records of 11 bytes: int id, type byte, unsigned
                // short x and y, signed byte size, and byte color index. Records are read until id
                // 0 or until the buffer ends. This opcode has no eat events and no fade list.
                case 0x0D: /** UPDATE POSITION */
                {
                    Game.getConnection().updatePingTime();

                    List<Integer> idList = new ArrayList<Integer>();

                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    if (listener == null)
                        return;

                    // The loop also ends cleanly when the buffer ends without a terminating 0.
                    while (bytes.hasRemaining())
                    {
                        /** [4] nr */
                        int x = bytes.getInt();

                        // Id 0 returns from handlePacket itself. Since nothing follows this loop
                        // in the case, the result is the same as a break.
                        if (x == 0)
                        {
                            return;
                        }

                        /** [1] = type */
                        byte type = bytes.get();

                        /** [2] = sx */
                        short sx = bytes.getShort();
                        /** [2] = sy */
                        short sy = bytes.getShort();

                        // Coordinates are unsigned and flipped against the map top, as in the 0x08
                        // food section.
                        float ex = (float) (sx & 65535);
                        float ys = (float) (sy & 65535);

                        float f = listener.getMap().getHeight() + listener.getMap().getY();

                        float y = f - ys;

                        /** [1] = size */
                        float size = (float) bytes.get();
                        /** [1] = color index */
                        int[] c = Colors.toRgb(bytes.get() & 0xff);
                        Color rgb = toColor(c[0], c[1], c[2]);

                        // Duplicates of an id within this packet are read but not applied.
                        if (idList.indexOf(x) == -1)
                        {
                            idList.add(x);

                            // The lookup uses the record's type, so each (id, type) pair is
                            // tracked on its own.
                            Cell consume = listener.findCell(x, CellType.fromCode(type));

                            if (consume == null)
                            {
                                // A new Cell gets an empty name and false for the flag argument.
                                // Its color, radius and type come from this record.
                                new Cell(x, ex, y, false, size, rgb, CellType.fromCode(type), "");
                            }
                            else
                            {
                                consume.moveTo(ex, y);
                                consume.setTargetRadius(size);
                                consume.setType(CellType.fromCode(type));
                                consume.setName("");
                            }

                        }

                    }
                }
                    break;

                // Receives the full list of virus ids. Every virus in the world that is missing
                // from the list fades out: a short count is followed by int ids.
                case 0x0E: /** removes viruses missing from the list */
                {
                    List<Integer> idList = new ArrayList<Integer>();

                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    if (listener == null)
                        return;

                    // The count is a signed short, so a negative value reads no ids. In that case
                    // every virus in the world fades out.
                    short crcount = bytes.getShort();
                    for (int i = 0; i < crcount; i++)
                    {
                        idList.add(bytes.getInt());
                    }

                    // Indexes the SnapshotArray directly and fades cells in place; no cell is
                    // removed from the array here.
                    SnapshotArray cells = listener.getCells();
                    for (int i = 0; i < cells.size; i++)
                    {
                        Cell cell = (Cell) cells.get(i);

                        // Only VIRUS cells that are still found by getCell are faded. Cells of
                        // other types are never touched by this opcode.
                        if (cell != null && cell.getType() == CellType.VIRUS
                                && idList.indexOf(cell.getId()) == -1 && listener.getCell(cell.getId()) != null)
                        {
                            listener.getCell(cell.getId()).fadeTo(0.0F);
                        }
                    }
                }
                    break;

                // A cell update with raw RGB colors. It reads eat events, a zero-terminated cell
                // list and a fade list. It differs from 0x0C: coordinates are signed shorts up to
                // version 15 and ints from 16, the color is three raw bytes, and there is no name
                // id, so names are used as sent.
                case 0x10:  /** UPDATE */
                {
                    Game.getConnection().updatePingTime();

                    List<Integer> idList = new ArrayList<Integer>();

                    if (protocolVersion <= 10)
                        return;

                    CellWorld listener =
                            Game.screens().getCellWorld();

                    if (listener == null)
                        return;

                    // The eat count uses the same version widths as in 0x08 and 0x0C.
                    int eatries = 0;
                    if (protocolVersion < 17)
                    {
                        eatries = bytes.getInt();
                    }

                    if (protocolVersion == 17)
                    {
                        eatries = bytes.getShort();
                    }

                    if (protocolVersion >= 18)
                    {
                        eatries = bytes.getInt();
                    }

                    if (eatries > 0)
                    {

                        for (int i = 0; i < eatries; i++)
                        {
                            final Cell eater = listener.getCell(bytes.getInt());
                            final Cell eata = listener.getCell(bytes.getInt());

                            if (eater != null && eata != null)
                            {
                                eata.follow(eater);
                                if (eata.isSpecial() && PlayerCell.getFrameCount() == 1)
                                {
                                    PlayerCell.setMainConnection(eater);
                                }
                            }
                        }
                    }

                    int nr;

                    // The record layout matches 0x0C except for the coordinate width, the color
                    // and the missing name id. The list ends with id 0.
                    while ((nr = bytes.getInt()) != 0)
                    {

                        // Below version 17 the type stays 0 for both the lookup and creation.
                        byte type = 0;
                        if (protocolVersion >= 17)
                        {
                            type = bytes.get();
                        }

                        float lx;
                        float lsYs;

                        // The coordinates are signed and not masked. For example, bytes FF FF read
                        // as -1 here, while 0x0C would read them as 65535.
                        if (protocolVersion <= 15)
                        {
                            lx = bytes.getShort();
                            lsYs = bytes.getShort();
                        }
                        else
                        {
                            lx = bytes.getInt();
                            lsYs = bytes.getInt();
                        }

                        // The y value is flipped against the map top (height plus bottom y), as in
                        // the other update handlers.
                        float lby = listener.getMap().getHeight() + listener.getMap().getY() - lsYs;

                        // The size is a signed short, with no masking.
                        float size = (float) bytes.getShort();

                        // The tag width follows the version: none below 12, a byte from 12 to 14,
                        // an int from 15.
                        int tag = 0;

                        if (protocolVersion >= 12 && protocolVersion < 15)
                        {
                            tag = bytes.get();
                        }
                        else if (protocolVersion >= 15)
                        {
                            tag = bytes.getInt();
                        }

                        // The skin id is present only from version 14; before that it stays 0.
                        int skinId = 0;

                        if (protocolVersion >= 14)
                            skinId = bytes.getInt();

                        // Three raw bytes give the red, green and blue components, and alpha is
                        // fixed at 255.
                        Color rgb = readColor(bytes);

                        // The flag bits and their mode rules match 0x0C, including the 4, 8 and 16
                        // byte skips.
                        byte flags = bytes.get();

                        boolean isPath = (flags & 16) != 0;

                        if ((flags & 2) != 0)
                        {
                            bytes.position(bytes.position() + 4);
                        }

                        if ((flags & 4) != 0)
                        {
                            bytes.position(bytes.position() + 8);
                        }

                        if ((flags & 8) != 0)
                        {
                            bytes.position(bytes.position() + 16);
                        }

                        boolean isPlayer = (flags & 32) != 0;

                        boolean secondPlayer = false;
                        if (Game.getConnection().getGameState().getMode() == GameMode.DUAL || Game.getConnection().getGameState().getMode() == GameMode.DUAL_ARENA)
                        {
                            secondPlayer = (flags & 64) != 0;
                        }

                        boolean standby = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.BATTLEROYALE)
                        {
                            standby = (flags & 128) != 0;
                        }

                        boolean dead = false;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            dead = (flags & 128) != 0;
                        }

                        int team = 0;

                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            team = 2;
                            if ((flags & 64) != 0)
                                team = 1;
                        }

                        // The specials byte exists only from version 19; it becomes the texture
                        // id.
                        byte specials = 0;
                        if (protocolVersion >= 19)
                        {
                            specials = bytes.get();
                        }

                        // The name is taken as sent, since this opcode has no name-id replacement.
                        String cellName = readString(bytes);

                        if (idList.indexOf(nr) == -1)
                        {
                            idList.add(nr);

                            // The lookup uses the record's type. Duplicates within the packet are
                            // already excluded by idList.
                            Cell consume = listener.findCell(nr, CellType.fromCode(type));

                            if (consume == null)
                            {

                                if (isPlayer)
                                {
                                    consume = new PlayerCell(nr, lx, lby, isPath, size, rgb, cellName);
                                }
                                else
                                {
                                    consume = new Cell(nr, lx, lby, isPath, size, rgb, CellType.fromCode(type), cellName);
                                }

                                if (consume.getSkinInfo().isCustom())
                                {
                                    Game.getPackList().loadCustomSkin(consume
                                            .getSkinInfo().getUrl(), consume.getSkinInfo().getName());
                                }
                                else
                                {
                                	if (skinId > 0)
                                	{
                                		if (consume.getType() != CellType.PLAYER)
                                		{
                                			Game.getPackList().loadSkin(skinId, isPlayer);
                                		}
                                		else
                                		{
                                			Pack p = Game.getPacks().findByName(cellName);

                                			if (p != null)
                                			{
                                				if (p.getSkinId() == skinId)
                                				{
                                					Game.getPackList().loadPackSkin(p, isPlayer);
                                				}
                                				else
                                				{
                                					p.setSkinId(skinId);
                                    				Gdx.app.log("Skin updated", "Player "+p.getName()+" changed skin to "+skinId);
                                					Game.getPackList().loadPackSkin(p, isPlayer);
                                				}
                                			}
                                			else
                                			{
                                				Game.getPackList().loadSkin(skinId, isPlayer);
                                			}
                                		}
                                	}
                                }

                                Pack p = null;

                                if (consume.getType() == CellType.PLAYER)
                                {
                                    p = Game.getPacks().findByName(cellName);

                                    if (p != null)
                                    {
                                        if (isPlayer && PlayerCell.getStoredValue() == 0)
                                        {
                                            PlayerCell.setStoredValue(p.getDecoration());
                                        }

                                        Game.getPackList().loadDecoration(p.getDecoration(), isPlayer);
                                    }
                                }

                            }
                            else
                            {
                                // An existing cell is moved, resized, retyped and renamed, without
                                // reloading skins.
                                consume.moveTo(lx, lby);
                                consume.setTargetRadius(size);
                                consume.setType(CellType.fromCode(type));
                                consume.setName(cellName);
                                consume.setActive(isPath);
                            }

                            // Every cell that is handled gets these mode and flag values, so an
                            // effect missing from the flags is switched off.
                            consume.setGlowing(secondPlayer);
                            consume.setActive(isPath);
                            consume.setFlashRed(standby);
                            consume.setRank(tag);
                            consume.setBase(dead);
                            consume.setTeam(team);
                            consume.setCustomSkin(isPlayer);
                            consume.setTextureId(specials);

                            if (consume.getType() == CellType.PLAYER)
                            {
                                consume.resetAge();
                            }

                            // The same virus skin and color rules as in 0x08 and 0x0C.
                            if (consume.getType() == CellType.VIRUS)
                            {
                                if (consume.getRadius() > 158 && consume.getName().length() == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.SPACEINVADERS)
                                    {
                                        consume.setSkinIndex(24927); // bullet
                                        continue;
                                    }
                                }

                                if (skinId == 0)
                                {
                                    if (Game.getConnection().getGameState().getMode() == GameMode.ONESHOT)
                                    {
                                        consume.setColor(DisplayHelper.ONESHOT_VIRUS_COLOR);
                                    }
                                    else
                                    {
                                        int virus = 63895;
                                        if (consume.getMass() >= 200)
                                        {
                                            virus = 282566;
                                        }

                                        consume.setSkinIndex(virus);
                                        consume.setColor(DisplayHelper.VIRUS_COLOR);
                                    }
                                    continue;
                                }
                                else
                                {
                                    consume.setSkinIndex(skinId);
                                }
                            }
                            else
                            {
                                // The same 5-minute account override for special cells as in 0x08.
                                if (consume.isSpecial() && Game.getAccount().getLastTime() > 0)
                                {
                                    if (System.currentTimeMillis() - Game.getAccount().getLastTime() < 5 * 60 * 1000)
                                    {
                                        for (int i = 0; i < Game.getAccount().getItems().size; i++)
                                        {
                                            Pack p = (Pack) Game.getAccount().getItems().get(i);

                                            if (p.getName().equals(consume.getName()))
                                            {
                                                consume.setSkinIndex(p.getSkinId());
                                                break;
                                            }
                                        }

                                        for (int i = 0; i < Game.getAccount().getSkins().size; i++)
                                        {
                                            NameRule rule = (NameRule) Game.getAccount().getSkins().get(i);

                                            if (consume.getName().toLowerCase().startsWith(rule.getPrefix()))
                                            {
                                                consume.setSkinIndex(rule.getSkinId());
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Game.getAccount().resetLastTime();
                                    }
                                }
                                else
                                {
                                    consume.setSkinIndex(skinId);
                                }
                            }

                            // The raw RGB color is applied last, unless a virus path continued
                            // earlier.
                            consume.setColor(rgb);
                        }
                    }

                    // Fade list: an int count and ids, with the same handling as in 0x08 and 0x0C.
                    nr = bytes.getInt();
                    int selF = 0;

                    while (selF < nr)
                    {
                        int id = bytes.getInt();

                        Cell cache = listener.getCell(id);

                        if (cache != null)
                        {
                            cache.fadeTo(0.0F);
                        }

                        selF++;
                    }
                }
                    break;

                // Accepted with no payload read and no effect.
                case 0x11: /** CONFIRMATION */

                    break;

                // Clears the whole cell world and drops PlayerCell's main connection. With no cell
                // world, nothing happens.
                case 0x14: /** clear all cells */
                {
                    CellWorld listener = Game.screens().getCellWorld();

                    if (listener != null)
                    {
                        // The main connection is reset after the clear, so it no longer points at
                        // a cell from the cleared world.
                        listener.clear();
                        PlayerCell.setMainConnection((Cell) null);
                    }
                }
                    break;

                case 0x15:

                    break;

                case 0x20:

                    break;

                // User-list reply to requestUserList. A JSON string is parsed into a HashMap, and
                // the "users" and "you" values are passed on as text. The packet is ignored when
                // no session exists.
                case 0x25: /** user list */
                {
                    if (Game.screens().getSession() != null)
                    {
                        // The whole payload is read as one UTF-16 string, up to a zero char or the
                        // end of the buffer.
                        String json = readString(bytes);
                        // Invalid JSON throws here, and handlePacket's catch logs it, so
                        // updateUsers is not called.
                        HashMap map = new Json().fromJson(HashMap.class, json);
                        // String.valueOf turns a missing key into the text "null", which is what
                        // gets passed on.
                        String users = String.valueOf(map.get("users"));
                        String.valueOf(map.get("config"));
                        String you = "";

                        try
                        {
                            you = String.valueOf(map.get("you"));
                        }
                        catch (Exception exc)
                        {
                        }

                        // Both values are passed as strings; any nested structure arrives as the
                        // text form of the parsed object.
                        Game.getServerState().updateUsers(users, you);
                    }
                }
                    break;

                // Rebuilds the leaderboard. It is cleared first, then an int count of entries
                // follows, each an int id and a text. An optional trailer may follow, carrying
                // status, country and spectator fields per row. The packet is ignored when no
                // session exists.
                case 0x31: /** Leaderboard with colors update */
                {

                    // Returns from handlePacket without reading the payload when the HUD session
                    // is absent.
                    GameHud cs = Game.screens().getSession();

                    if (cs == null)
                        return;

                    /** Clear the userlist */
                    cs.getLeaderboard().clear();

                    // A count of 0 or less leaves the leaderboard empty, apart from what the
                    // trailer sets.
                    int count = bytes.getInt();

                    // Both team flags are reset before the entries, so they stay true only if this
                    // packet's texts set them again.
                    Game.getConnection().setTeamsVisible(false);
                    Game.getConnection().setTeamChoice(false);

                    for (int i = 0; i < count; i++)
                    {

                        int id = bytes.getInt();

                        String text = readString(bytes);

                        // In TEAMBASEDEFEND, the entry texts are searched for fixed phrases. "***
                        // Team 1 ***" or "Game over!" make teams visible, "Choose your team!"
                        // opens team choice, and the team view is refreshed after each entry.
                        if (Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND)
                        {
                            if (text.indexOf("*** Team 1 ***") >= 0)
                            {
                                Game.getConnection().setTeamsVisible(true);
                            }
                            if (text.indexOf("Game over!") >= 0)
                            {
                                Game.getConnection().setTeamsVisible(true);
                            }

                            if (text.indexOf("Choose your team!") >= 0)
                            {
                                Game.getConnection().setTeamChoice(true);
                            }

                            cs.refreshTeams();
                        }

                        // Entries containing ":::" are split into fields and written to row i, the
                        // loop index. Plain entries are written to the row given by the entry's
                        // id.
                        if (text.indexOf(":::") >= 0)
                        {

                            String[] arrStr = text.split(":::");

                            // Four fields: text, integer status, country in the fourth field, and
                            // spectating id -1. The third field is not used. For example,
                            // "Bob:::3:::x:::US" gives text Bob, status 3 and country US.
                            if (arrStr.length == 4)
                            {
                                cs.getLeaderboard().setText(i, arrStr[0]);
                                cs.getLeaderboard().setStatus(i, Integer.valueOf(arrStr[1]).intValue());
                                cs.getLeaderboard().setSpectatingId(i, -1);
                                cs.getLeaderboard().setCountry(i, arrStr[3]);

                            }

                            // Five fields: the same as four, plus a spectating id from the fifth
                            // field. Any other field count writes nothing for that row. A
                            // non-numeric status throws and ends the packet.
                            if (arrStr.length == 5)
                            {
                	            cs.getLeaderboard().setText(i, arrStr[0]);

                                cs.getLeaderboard().setStatus(i, Integer.valueOf(arrStr[1]).intValue());

                                cs.getLeaderboard().setSpectatingId(i, Integer.valueOf(arrStr[4]).intValue());

                                cs.getLeaderboard().setCountry(i, arrStr[3]);

                            }
                        }
                        else
                        {
                            /** Plain entry on a normal server */
                            cs.getLeaderboard().setText(id, text);
                        }
                    }

                    // The trailer is read only if at least 4 bytes remain after the entries.
                    if (bytes.remaining() >= 4)
                    {
                        // The trailer starts with a row count; 0 or a negative value ends the
                        // packet without reading more.
                        int someNumber = bytes.getInt();

                        if (someNumber > 0)
                        {
                            /** Entry size is guessed from the bytes left per entry */
                            int remaining = bytes.remaining();

                            // The entry size is inferred from the bytes left per row, using
                            // integer division. A result of 9 selects 9-byte rows, and anything
                            // else selects 7-byte rows. For example, 45 bytes for 5 rows gives 9;
                            // 35 bytes for 5 rows gives 7; 40 bytes for 5 rows gives 8, which
                            // falls back to 7.
                            int itemSize = 1;
                            if (remaining / someNumber == 9)
                                itemSize = 2;
                            if (remaining / someNumber == 7)
                                itemSize = 1;

                            // A 7-byte row is a short status, one skipped byte, and an int whose
                            // decimal text becomes the country.
                            if (itemSize == 1)
                            {

                                for (int i = 0; i < someNumber; i++)
                                {
                                    short id = bytes.getShort();
                                    byte unkn = bytes.get();
                                    int flags = bytes.getInt();

                                    cs.getLeaderboard().setStatus(i, id);
                                    cs.getLeaderboard().setCountry(i, String.valueOf(flags));
                                }
                            }

                            // A 9-byte row is the 7-byte row followed by a short spectator id for
                            // that row.
                            if (itemSize == 2)
                            {
                                for (int i = 0; i < someNumber; i++)
                                {
                                    short id = bytes.getShort();
                                    byte unkn = bytes.get();
                                    int flags = bytes.getInt();
                                    short specBy = 0;

                                    specBy = bytes.getShort();

                                    cs.getLeaderboard().setStatus(i, id);
                                    cs.getLeaderboard().setCountry(i, String.valueOf(flags));
                                    cs.getLeaderboard().setSpectatingId(i, specBy);

                                }
                            }
                        }
                    }

                }
                    break;

                // Team share display: the leaderboard is cleared, then an int count follows. Only
                // a count of 3 is followed by three floats that are shown as percentages.
                case 0x32:
                {
                    GameHud cs = Game.screens().getSession();

                    if (cs == null)
                        return;

                    // Cleared before the count is checked, so any count other than 3 leaves an
                    // empty leaderboard.
                    cs.getLeaderboard().clear();

                    // Only the 3-value form is shown, as whole percentages, one line each. For
                    // example, 0.456 becomes "45%".
                    int dis = bytes.getInt();
                    // With any other count, the floats that might follow are not read.
                    if (dis == 3)
                    {
                        float red = bytes.getFloat();
                        float green = bytes.getFloat();
                        float blue = bytes.getFloat();

                        // The (int) cast truncates, so 0.999 is shown as 99%, not 100%.
                        cs.getLeaderboard().setText(0, Strings.RED.get() + ": " + (int) (red * 100) + "%");
                        cs.getLeaderboard().setText(1, Strings.GREEN.get() + ": " + (int) (green * 100) + "%");
                        cs.getLeaderboard().setText(2, Strings.BLUE.get() + ": " + (int) (blue * 100) + "%");

                    }
                }
                    break;

                // Reads four doubles as the world border and passes them to setBorder in wire
                // order, each narrowed to float. Without a cell world, they are not read.
                case 0x40:
                {
                    /** Border */
                    CellWorld listener =
                            Game.screens().getCellWorld();

                    // The arguments are evaluated left to right, so the first double on the wire
                    // is setBorder's first parameter.
                    if (listener != null)
                        listener.setBorder((float) bytes.getDouble(), (float) bytes.getDouble(), (float) bytes.getDouble(), (float) bytes.getDouble());
                }
                    break;

                // Marks the game as over in the settings. No payload is read.
                case 0x4e:
                {
                    ConnectionScreen cs3 = Game.screens().getConnectionScreen();

                    // Only sets the flag to true; this method never sets it back to false.
                    Game.getSettings().setGameOver(true);
                }
                    break;

                // Kicked notice. A reason byte from 1 to 19 appends the matching BAN_REASON text
                // to the kicked message. Any other code leaves the message as the kicked text
                // followed by ". ".
                case 0x58: /** KICKED */
                {
                    // The reason code is a signed byte, so values above 127 read as negative and
                    // get no reason text.
                    byte kc = bytes.get();

                    String msg1 = Strings.YOU_HAVE_BEEN_KICKED.get() + ". ";

                    // Reasons map one to one: code n appends BAN_REASON_n, for n from 1 to 19.
                    if (kc == 1)
                    {
                        msg1 += Strings.BAN_REASON_1.get();
                    }
                    else if (kc == 2)
                    {
                        msg1 += Strings.BAN_REASON_2.get();
                    }
                    else if (kc == 3)
                    {
                        msg1 += Strings.BAN_REASON_3.get();
                    }
                    else if (kc == 4)
                    {
                        msg1 += Strings.BAN_REASON_4.get();
                    }
                    else if (kc == 5)
                    {
                        msg1 += Strings.BAN_REASON_5.get();
                    }
                    else if (kc == 6)
                    {
                        msg1 += Strings.BAN_REASON_6.get();
                    }
                    else if (kc == 7)
                    {
                        msg1 += Strings.BAN_REASON_7.get();
                    }
                    else if (kc == 8)
                    {
                        msg1 += Strings.BAN_REASON_8.get();
                    }
                    else if (kc == 9)
                    {
                        msg1 += Strings.BAN_REASON_9.get();
                    }
                    else if (kc == 10)
                    {
                        msg1 += Strings.BAN_REASON_10.get();
                    }
                    else if (kc == 11)
                    {
                        msg1 += Strings.BAN_REASON_11.get();
                    }
                    else if (kc == 12)
                    {
                        msg1 += Strings.BAN_REASON_12.get();
                    }
                    else if (kc == 13)
                    {
                        msg1 += Strings.BAN_REASON_13.get();
                    }
                    else if (kc == 14)
                    {
                        msg1 += Strings.BAN_REASON_14.get();
                    }
                    else if (kc == 15)
                    {
                        msg1 += Strings.BAN_REASON_15.get();
                    }
                    else if (kc == 16)
                    {
                        msg1 += Strings.BAN_REASON_16.get();
                    }
                    else if (kc == 17)
                    {
                        msg1 += Strings.BAN_REASON_17.get();
                    }
                    else if (kc == 18)
                    {
                        msg1 += Strings.BAN_REASON_18.get();
                    }
                    else if (kc == 19)
                    {
                        msg1 += Strings.BAN_REASON_19.get();
                    }

                    // Both the banned flag and the error are set only when a connection screen
                    // exists; otherwise the packet has no effect.
                    ConnectionScreen cs1 = Game.screens().getConnectionScreen();

                    if (cs1 != null)
                    {
                        // The banned flag is set before showError, so it is already true when the
                        // error is shown.
                        Game.getServerState().banned = true;
                        cs1.showError(msg1, true);
                    }
                }
                    break;

                // Local ban notice: a reason byte, then an optional short duration. A positive
                // duration shows a timed ban, and otherwise an error is shown.
                case 0x59:  /** BANNED */
                {
                    byte b2 = bytes.get();
                    // The duration defaults to 0, so a packet with only the reason byte shows an
                    // error instead of a timed ban.
                    short time = 0;

                    // A missing duration raises BufferUnderflowException, which is caught right
                    // here so that the rest of the case still runs.
                    try
                    {
                        time = bytes.getShort();
                    }
                    catch (BufferUnderflowException exc)
                    {

                    }

                    // Reason codes 1 to 19 append BAN_REASON_n, the same as for kicks.
                    String msg = Strings.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". ";

                    if (b2 == 1)
                    {
                        msg += Strings.BAN_REASON_1.get();
                    }
                    else if (b2 == 2)
                    {
                        msg += Strings.BAN_REASON_2.get();
                    }
                    else if (b2 == 3)
                    {
                        msg += Strings.BAN_REASON_3.get();
                    }
                    else if (b2 == 4)
                    {
                        msg += Strings.BAN_REASON_4.get();
                    }
                    else if (b2 == 5)
                    {
                        msg += Strings.BAN_REASON_5.get();
                    }
                    else if (b2 == 6)
                    {
                        msg += Strings.BAN_REASON_6.get();
                    }
                    else if (b2 == 7)
                    {
                        msg += Strings.BAN_REASON_7.get();
                    }
                    else if (b2 == 8)
                    {
                        msg += Strings.BAN_REASON_8.get();
                    }
                    else if (b2 == 9)
                    {
                        msg += Strings.BAN_REASON_9.get();
                    }
                    else if (b2 == 10)
                    {
                        msg += Strings.BAN_REASON_10.get();
                    }
                    else if (b2 == 11)
                    {
                        msg += Strings.BAN_REASON_11.get();
                    }
                    else if (b2 == 12)
                    {
                        msg += Strings.BAN_REASON_12.get();
                    }
                    else if (b2 == 13)
                    {
                        msg += Strings.BAN_REASON_13.get();
                    }
                    else if (b2 == 14)
                    {
                        msg += Strings.BAN_REASON_14.get();
                    }
                    else if (b2 == 15)
                    {
                        msg += Strings.BAN_REASON_15.get();
                    }
                    else if (b2 == 16)
                    {
                        msg += Strings.BAN_REASON_16.get();
                    }
                    else if (b2 == 17)
                    {
                        msg += Strings.BAN_REASON_17.get();
                    }
                    else if (b2 == 18)
                    {
                        msg += Strings.BAN_REASON_18.get();
                    }
                    else if (b2 == 19)
                    {
                        msg += Strings.BAN_REASON_19.get();
                    }

                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        Game.getServerState().banned = true;
                        // The duration is a signed short, so a value above 32767 reads as negative
                        // and falls through to showError.
                        if (time > 0)
                        {
                            cs.showBan(msg, time);
                        }
                        else
                        {
                            cs.showError(msg, true);
                        }
                    }
                }
                    break;

                // Game timer: a total and a current value as doubles, followed by optional virus
                // and eat counts as doubles. Each optional field is read only if bytes remain.
                case 0x5a:  /** GAME TIME */
                {
                    double total_timer = bytes.getDouble();
                    double cur_timer = bytes.getDouble();

                    // Minutes = total / 60 + 1, truncated later by the int cast. For example, a
                    // total of 600 gives 11, and 630 gives 11.5, which becomes 11.
                    double minutes = (total_timer / 60) + 1;

                    // The optional fields are independent, so a packet can carry the virus count
                    // without the eat count. Each is truncated to int.
                    if (bytes.hasRemaining())
                    {
                        double virusesF = bytes.getDouble();
                        Game.getConnection().getGameState().setVirusCount((int) virusesF);
                    }

                    if (bytes.hasRemaining())
                    {
                        double commEats = bytes.getDouble();
                        Game.getConnection().getGameState().setEatCount((int) commEats);
                    }

                    // The current timer is truncated toward zero, so 59.9 is stored as 59.
                    Game.getConnection().getGameState().setTimeLeft((int) cur_timer);
                    Game.getConnection().getGameState().setMinutes((int)minutes);
                }
                    break;

                // Global ban notice: the reason byte selects BAN_REASON_1 to 19 as for local bans.
                // It is always shown as a ban with duration -1, and there is no timed or error
                // path.
                case 0x5b: /** GLOBAL BAN */
                {
                    byte b1 = bytes.get();

                    String msg2 = Strings.YOU_HAVE_BEEN_BANNED_GLOBAL.get() + ". ";

                    if (b1 == 1)
                    {
                        msg2 += Strings.BAN_REASON_1.get();
                    }
                    else if (b1 == 2)
                    {
                        msg2 += Strings.BAN_REASON_2.get();
                    }
                    else if (b1 == 3)
                    {
                        msg2 += Strings.BAN_REASON_3.get();
                    }
                    else if (b1 == 4)
                    {
                        msg2 += Strings.BAN_REASON_4.get();
                    }
                    else if (b1 == 5)
                    {
                        msg2 += Strings.BAN_REASON_5.get();
                    }
                    else if (b1 == 6)
                    {
                        msg2 += Strings.BAN_REASON_6.get();
                    }
                    else if (b1 == 7)
                    {
                        msg2 += Strings.BAN_REASON_7.get();
                    }
                    else if (b1 == 8)
                    {
                        msg2 += Strings.BAN_REASON_8.get();
                    }
                    else if (b1 == 9)
                    {
                        msg2 += Strings.BAN_REASON_9.get();
                    }
                    else if (b1 == 10)
                    {
                        msg2 += Strings.BAN_REASON_10.get();
                    }
                    else if (b1 == 11)
                    {
                        msg2 += Strings.BAN_REASON_11.get();
                    }
                    else if (b1 == 12)
                    {
                        msg2 += Strings.BAN_REASON_12.get();
                    }
                    else if (b1 == 13)
                    {
                        msg2 += Strings.BAN_REASON_13.get();
                    }
                    else if (b1 == 14)
                    {
                        msg2 += Strings.BAN_REASON_14.get();
                    }
                    else if (b1 == 15)
                    {
                        msg2 += Strings.BAN_REASON_15.get();
                    }
                    else if (b1 == 16)
                    {
                        msg2 += Strings.BAN_REASON_16.get();
                    }
                    else if (b1 == 17)
                    {
                        msg2 += Strings.BAN_REASON_17.get();
                    }
                    else if (b1 == 18)
                    {
                        msg2 += Strings.BAN_REASON_18.get();
                    }
                    else if (b1 == 19)
                    {
                        msg2 += Strings.BAN_REASON_19.get();
                    }

                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        Game.getServerState().banned = true;
                        // The duration -1 is passed as a short, in contrast to the positive
                        // durations used by local bans.
                        cs.showBan(msg2, (short) -1);
                    }
                }
                    break;

                // Shows the too-many-connections error with the true flag, and only when a
                // connection screen exists.
                case 0x5c: /** TOO MANY CONNECTIONS */
                {
                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        cs.showError(Strings.TOO_MANY_CONNECTIONS.get(), true);
                    }
                }
                    break;

                // No payload is read.
                case 0x5d: /** [93] no more slots */
                {
                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        // This is the one error here shown with false as the second argument; the
                        // too-many errors pass true.
                        cs.showError(Strings.NO_MORE_SLOTS.get(), false);
                    }
                }
                    break;

                // Shows the too-many-nicks error with the true flag, and only when a connection
                // screen exists.
                case 0x5e: /** [94] too many nicks */
                {
                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        cs.showError(Strings.TOO_MANY_NICKS.get(), true);
                    }
                }
                    break;

                // Stops the connection through stopAll. No payload is read. Opcode 0x65 does the
                // same.
                case 0x5f:
                {
                    GameConnection gc = Game.getConnection();

                    gc.stopAll();
                }
                    break;

                case 0x60:

                    break;

                // Server request for login. The saved nick, skin and chat skin name are sent
                // first, then the display setting as a separate packet.
                case 0x61: /** [97] server asks for login and settings */
                {
                    PacketHandler.sendLogin(Game.getSettings().getNick(), Game.getSettings().getSkin(), Game
                            .getSettings().getChatSkin().getName());

                    // Sent after the login, so the server receives the two packets in that order.
                    PacketHandler.sendSetting(Game.getSettings().getDisplaySetting());
                }
                    break;

                // Stores the server's protocol version from one signed byte. Versions above 22 are
                // logged as unsupported but kept, so parsing continues with that value.
                case 0x62: /** [98] protocol version */
                {
                    // This is the only place in the file that raises the version. Until it runs,
                    // every cell-update opcode returns early, because the default is 9.
                    protocolVersion = bytes.get();

                    ConnectionScreen conns = Game.screens().getConnectionScreen();

                    // The log appears only while a connection screen exists. For example, version
                    // 23 logs "23 (22)".
                    if (protocolVersion > 22 && conns != null)
                    {
                        Gdx.app.error(Strings.UNSUPPORTED_SERVER_PROTOCOL.get(), protocolVersion + " (22)");
                    }
                }
                    break;

                // Chat message: a flag byte, optional ids, an RGB color, a "(id)nick" name and the
                // text. It is ignored when no session exists.
                case 0x63: /** CHAT MESSAGE */
                {
                    GameHud session;

                    if ((session = Game.screens().getSession()) != null)
                    {
                        // Flag bits are checked in the order 2, 4, 8, and only the first match is
                        // read. Bit 2 gives a player id, bit 4 gives a player id and a name id,
                        // and bit 8 skips 16 bytes.
                        byte b = bytes.get();

                        int playerId = -1;
                        int nameId = -1;

                        // When no bit matches, the player id and name id stay -1, and the color
                        // follows right after the flag byte.
                        if ((b & 2) != 0)
                        {
                            // The int is read and then byte-reversed by swapEndian. For example,
                            // 0x01020304 becomes 0x04030201.
                            playerId = swapEndian(bytes.getInt());
                        }
                        else if ((b & 4) != 0)
                        {
                            playerId = swapEndian(bytes.getInt());
                            nameId = swapEndian(bytes.getInt());
                        }
                        else if ((b & 8) != 0)
                        {
                            // The 16 skipped bytes are not read into anything.
                            bytes.position(bytes.position() + 16);
                        }

                        Color color = null;
                        String name = "";
                        String msg = "";

                        // The three raw color bytes become an opaque Color.
                        color = readColor(bytes);

                        name = readString(bytes);

                        msg = readString(bytes);

                        /** name is "(id)nick" */
                        int endOfId = name.indexOf(')', 1);
                        // The number between "(" and the first ")" found from index 1 is the skin
                        // id, and everything after ")" is the shown name. For example, "(42)Bob"
                        // gives 42 and "Bob". A name without ")" makes substring throw, and the
                        // message is dropped.
                        String nameSkinId = name.substring(1, endOfId);
                        String nameSkin = name.substring(endOfId+1);
                        // A non-numeric id makes parseInt throw, so the message is not added. The
                        // timestamp is the local time at receipt.
                        session.getChat().addMessage(Integer.parseInt(nameSkinId), nameSkin, msg, color, new Date(), playerId, nameId);

                    }
                }
                    break;

                case 0x64:

                    break;

                // Stops the connection, exactly like 0x5f.
                case 0x65:
                {
                    GameConnection gc = Game.getConnection();

                    gc.stopAll();
                }
                    break;

                // Schedules a ReconnectTask on MainThread after 200 ms and reads no payload.
                case 0x66:

                    // The task runs later, not inside this handler, so the rest of the packet is
                    // handled first.
                    MainThread.postDelayed(200L, new ReconnectTask());

                    break;

                // Permission level byte. Level 0 hides the session's admin button and leaves the
                // stored level unchanged. Levels 1 and 2 are stored in the game state. Other
                // values only do nothing.
                case 0x67: /** permission level */
                {
                    byte level = bytes.get();

                    // This branch uses the session directly, without the null check used in other
                    // cases, so it depends on a session being present.
                    if (level == 0)
                    {
                        Gdx.app.log("setPermissionLevel", "You're user");
                        Game.screens().getSession().getAdminButton().setVisible(false);
                    }
                    else if (level == 1)
                    {
                        Gdx.app.log("setPermissionLevel", "You're admin / full moder");
                        Game.getConnection().getGameState().setPermissionLevel(1);
                    }
                    else if (level == 2)
                    {
                        Gdx.app.log("setPermissionLevel", "You're local admin");
                        Game.getConnection().getGameState().setPermissionLevel(2);
                    }
                }
                    break;

                // Notice: a required int, then an optional int and string. Both optional fields
                // are read only when bytes remain after the first int.
                case 0x68:
                {
                    int first = bytes.getInt();
                    int second = 0;
                    String text = "";

                    // With no remainder, the second value is 0 and the text is "".
                    if (bytes.hasRemaining())
                    {
                        second = bytes.getInt();
                        text = readString(bytes);
                    }

                    Game.getConnection().getGameState().setNotice(first, second, text);
                }
                    break;

                // Team chat: a skipped byte and int, an RGB color, a "(id)nick" name, a second
                // string and the message. It is ignored when no session exists.
                case 0x69: /** team chat message */
                {
                    GameHud session;

                    if ((session = Game.screens().getSession()) != null)
                    {
                        // These five bytes are consumed only to reach the color.
                        bytes.get();
                        bytes.getInt();

                        Color color = readColor(bytes);
                        String name = readString(bytes);
                        String second = readString(bytes);
                        String msg = readString(bytes);

                        // The name is parsed the same way as in 0x63: the skin id between "(" and
                        // ")", and the nick after it.
                        int endOfId = name.indexOf(')', 1);
                        int nameSkinId = Integer.parseInt(name.substring(1, endOfId));
                        String nameSkin = name.substring(endOfId + 1);
                        // The second string is passed along with the message; the time is the
                        // moment of receipt.
                        session.getChat().addTeamMessage(nameSkinId, nameSkin, msg, second, color, new Date());
                    }
                }
                    break;

                // Logs the reboot notice and, when a connection screen exists, schedules a reboot
                // in its server info. No payload is read.
                case 0x6a:
                {
                    Gdx.app.log("Server msg", "Server initiated scheduled reboot");

                    ConnectionScreen cs = Game.screens().getConnectionScreen();

                    if (cs != null)
                    {
                        cs.getServerInfo().scheduleReboot();
                    }
                }
                    break;

                // The mode flags in this and the next three cases are only ever set to true here;
                // none of these cases clears them.
                case 0x6c:
                    Game.getSettings().setArenaMode(true);
                    break;

                case 0x6d:

                    Game.getSettings().setLobbyMode(true);

                    break;

                case 0x6e:

                    Game.getSettings().setGoldMode(true);

                    break;

                case 0x70:

                    Game.getSettings().setDualMode(true);

                    break;

                // Challenge stats, 55 bytes: double total, double player value, skipped short,
                // short score, double team value, skipped byte, skipped double, percent byte, two
                // skipped doubles, and a skipped byte. They are applied only when a session
                // exists.
                case 0x7a: /** challenge stats */
                {
                    GameHud cs = Game.screens().getSession();

                    if (cs != null)
                    {
                        // The doubles are read in wire order. The skipped fields still have to be
                        // consumed, so that percent lands on the right byte.
                        double totalVM = bytes.getDouble();
                        double Playerv2 = bytes.getDouble();

                        // 2 bytes skipped, then the short score.
                        bytes.getShort();
                        short t = bytes.getShort();
                        double teamVM = bytes.getDouble();

                        bytes.get();
                        bytes.getDouble();
                        byte percent = bytes.get();
                        bytes.getDouble();
                        bytes.getDouble();
                        bytes.get();

                        // Percent is a signed byte (maximum 127), so values from 101 to 127 are
                        // capped at 100.
                        if (percent > 100)
                        {
                            percent = 100;
                        }

                        // -1 becomes 0. Other negative values pass through unchanged.
                        if (percent == -1)
                        {
                            percent = 0;
                        }

                        // A total of 0 forces the percent to 0, whatever was received.
                        if (totalVM == 0)
                        {
                            percent = 0;
                        }

                        // The score is shown as the panel title, and the player value is truncated
                        // to int for the progress display.
                        cs.getChallengePanel().setTitle((String.valueOf(t)));
                        cs.getChallengePanel().setProgress(percent, (int) Playerv2);
                        cs.setScore(t);

                        // The total mass is kept as a long here, while duel stats truncate it to
                        // int.
                        cs.setTotalMass((long)totalVM);
                        cs.setTeamMass((int)teamVM);
                    }
                }
                    break;

                // Duel stats have the same 55-byte layout and percent clamping as 0x7a, but go to
                // the duel panel. Without a session, the handler returns and reads nothing.
                case 0x7b: /** duel stats */
                {
                    GameHud cs = Game.screens().getSession();

                    if (cs == null)
                        return;

                    double totalVM = bytes.getDouble();
                    double Playerv2 = bytes.getDouble();

                    bytes.getShort();
                    short t = bytes.getShort();
                    double teamVM = bytes.getDouble();

                    bytes.get();
                    bytes.getDouble();
                    byte percent = bytes.get();
                    bytes.getDouble();
                    bytes.getDouble();
                    bytes.get();

                    if (percent > 100)
                    {
                        percent = 100;
                    }

                    if (percent == -1)
                    {
                        percent = 0;
                    }

                    if (totalVM == 0)
                    {
                        percent = 0;
                    }

                    cs.getDuelPanel().setTitle(String.valueOf(t));
                    cs.getDuelPanel().setProgress(percent, (int) Playerv2);
                    cs.setDuelScore(t);
                    // The total is truncated to int here, unlike the long used for challenge mass.
                    cs.setDuelMass((int) totalVM);
                    cs.setDuelTeamMass((int) teamVM);
                }
                    break;

                // Stores the own player id from a single int, in the connection's player.
                case (byte) 0x82: /** own player id */
                {
                    int playerId = bytes.getInt();
                    Game.getConnection().getPlayer().setId(playerId);
                }
                    break;

                // Splits an int into decimal places. The first value is the code divided by one
                // million, which is not limited to one digit. The six remaining values are single
                // digits.
                case (byte) 0x92: /** challenge code, seven decimal digits */
                {
                    int code = bytes.getInt();
                    // Worked example: 27345678 gives 27, 3, 4, 5, 6, 7, 8.
                    int digit1 = code / 1000000;
                    int digit2 = code / 100000 % 10;
                    int digit3 = code / 10000 % 10;
                    int digit4 = code / 1000 % 10;
                    int digit5 = code / 100 % 10;
                    int digit6 = code / 10 % 10;
                    int digit7 = code % 10;

                    // The code is applied only when the top value equals 27, meaning codes from
                    // 27000000 to 27999999. Any other code is read and dropped.
                    if (digit1 == 27)
                    {
                        Game.getServerState().applyChallengeCode(digit1, digit2, digit3, digit4, digit5, digit6, digit7);
                    }
                }
                    break;

                // Rank as an int, passed to the session if one exists, and otherwise dropped.
                case (byte) 0x97:
                {
                    int rank = bytes.getInt();

                    GameHud session;

                    if ((session = Game.screens().getSession()) != null)
                    {
                        session.setRank(rank);
                    }
                }
                    break;

                // Challenge completed: requests new tower data for the current challenge, then
                // resets the challenge in the settings.
                case (byte) 0x98: /** challenge completed */
                {
                    // The id and key are read before resetChallenge runs, so the request uses the
                    // completed challenge's values.
                    Game.getAccount()
                            .requestTowerData(Integer.valueOf(Game.getSettings().getChallengeId()).toString(), Game.getSettings().getChallengeKey());
                    // Reset after the request, so later logins in challenge mode depend on what
                    // the settings hold after the reset.
                    Game.getSettings().resetChallenge();
                    Gdx.app.log("Challenge", "Current challenge has been completed");
                    Gdx.app.log("Challenge", "We have requested new challenge info");
                }
                    break;

                // Chat decorations: a JSON object whose values become libGDX Arrays, keyed by the
                // text form of each key.
                case (byte) 0xA0: /** Color & Icon changes */
                {
                    String json = readString(bytes);

                    ObjectMap newMap = new ObjectMap();

                    // Invalid JSON throws here and the packet is dropped by the catch, leaving the
                    // existing decorations in place.
                    HashMap tempMap = new Json().fromJson(HashMap.class, json);

                    Iterator it = tempMap.entrySet().iterator();
                    while (it.hasNext())
                    {
                        Map.Entry pair = (Map.Entry) it.next();
                        // Each value is cast to Array; a value of another type throws, and the map
                        // is then never installed.
                        newMap.put(pair.getKey().toString(), (Array) pair.getValue());
                    }

                    // An empty object leaves the current decorations unchanged, instead of
                    // clearing them.
                    if (newMap.size > 0)
                    {
                        Game.getPacks().setChatDecorations(newMap);
                        Gdx.app.log("In-game update", "Chat colored nicks and icons");
                    }
                }
                    break;

                // Bonus: a type byte, a double value and a short duration, passed to setBonus in
                // the order type, duration, value, with the value narrowed to float.
                case (byte) 0xAB:
                {
                    byte bonusType = bytes.get();
                    double value = bytes.getDouble();
                    short duration = bytes.getShort();

                    // The wire order (value before duration) differs from the parameter order, so
                    // the two must not be swapped when this code is edited.
                    Game.getConnection().getGameState().setBonus(bonusType, duration, (float) value);
                }
                    break;

                // Sets the session's disqualify timer from an int and prints it to stdout. The
                // session is used without a null check.
                case (byte) 0xB1:
                {
                    int timer = bytes.getInt();
                    Game.screens().getSession().setDisqualifyTimer(timer);
                    System.out.println("dqtimer = ".concat(String.valueOf(timer)));
                }
                    break;

                // Resets the session timer before setting the new disqualify timer, so the new
                // value starts from a fresh timer.
                case (byte) 0xB2:
                {
                    int timer = bytes.getInt();
                    // The reset must come first; calling it after the set would clear the value
                    // just received.
                    Game.screens().getSession().resetTimer();
                    Game.screens().getSession().setDisqualifyTimer(timer);
                }
                    break;

                // Named texts: a JSON object whose top-level members are stored in the
                // connection's nameMap, with member names as keys and the values as strings.
                case (byte) 0xB4: /** named texts as json */
                {
                    String json = readString(bytes);

                    // Iterating a JsonValue visits its children in order. A later duplicate name
                    // replaces an earlier one in the map.
                    for (JsonValue value : new JsonReader().parse(json))
                    {
                        GameConnection connection = Game.getConnection();
                        connection.nameMap.put(value.name, value.asString());
                    }

                    Game.getConnection();
                }
                    break;

                // Room settings: nine required bytes, then two optional bytes that default to 0,
                // and a possible third optional byte that is read and dropped.
                case (byte) 0xC8: /** room settings */
                {
                    byte value0 = bytes.get();
                    byte value1 = bytes.get();
                    byte value2 = bytes.get();
                    byte value3 = bytes.get();
                    byte value4 = bytes.get();
                    byte value5 = bytes.get();
                    byte value6 = bytes.get();
                    byte value7 = bytes.get();
                    byte value8 = bytes.get();

                    // For example, a 10-byte payload sets the first extra byte and leaves the
                    // second at 0.
                    byte extra1 = 0;
                    if (bytes.hasRemaining())
                    {
                        extra1 = bytes.get();
                    }

                    byte extra2 = 0;
                    if (bytes.hasRemaining())
                    {
                        extra2 = bytes.get();
                    }

                    // A twelfth byte, if present, is consumed but not passed to RoomSettings.
                    if (bytes.hasRemaining())
                    {
                        bytes.get();
                    }

                    // A new RoomSettings object replaces the connection's settings on each packet.
                    RoomSettings settings = new RoomSettings(value0, value1, value2, value3, value4, value5, value6, value7, value8, extra1, extra2);
                    Game.getConnection().setRoomSettings(settings);
                }
                    break;

                // Unknown opcodes are ignored without logging.
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            // All exceptions from the cases end up here. The packet is abandoned at the failing
            // read, and nothing that was already applied is rolled back.
            Gdx.app.error("Packages", "handleBytes", e);
        }
    }

    /**
     * Packs the three components into RGBA8888 with alpha 255, the int format the libGDX
     * Color(int) constructor reads. Each component is masked to 0 to 255, so 256 becomes 0. For
     * example, (255, 128, 0) becomes 0xFF8000FF.
     */
    private static Color toColor(final int red, final int green, final int blue)
    {
        // Red goes to the top byte, then green and blue, with alpha in the lowest byte.
        int r = (0xff & red) << 24;
        int g = (0xff & green) << 16;
        int b = (0xff & blue) << 8;
        int a = 0xff;
        return new Color(r | g | b | a);
    }

    /**
     * Reads three raw bytes as red, green and blue, and returns an opaque Color in the same
     * RGBA8888 layout as toColor. It consumes exactly 3 bytes.
     */
    private static Color readColor(final ByteBuffer bytes)
    {
        byte r = bytes.get();
        byte g = bytes.get();
        byte b = bytes.get();

        int red = (0xff & r) << 24;
        int green = (0xff & g) << 16;
        int blue = (0xff & b) << 8;
        int a = 0xff;
        return new Color(red | green | blue | a);
    }

    /**
     * Reverses the four bytes of an int. For example, 0x11223344 becomes 0x44332211. The unsigned
     * shift (>>>) on the top byte keeps sign bits from leaking into the result.
     */
    private static int swapEndian(int val)
    {
        return (val & 0xFF) << 24 | (val & 0xFF00) << 8
                | (val & 0xFF0000) >> 8 | val >>> 24;
    }

    /** Reads UTF-16 chars up to a zero char or the end of the buffer */
    private static String readString(final ByteBuffer bytes)
    {
        char temp = 0;
        StringBuilder b = new StringBuilder();
        // Chars are read in the buffer's current byte order. A terminating zero char is consumed,
        // and when fewer than 2 bytes remain, the loop stops, leaving any odd last byte unread.
        while (bytes.remaining() > 1 && (temp = bytes.getChar()) != 0)
        {
            b.append(temp);
        }

        String text = b.toString();
        b.setLength(0);
        return text;
    }

    /**
     * Writes each char as two bytes in the writer's byte order; the callers set little-endian
     * beforehand. No terminator or length is written, so callers must allocate 2 bytes per char,
     * or putChar throws BufferOverflowException.
     */
    private static void writeString(final ByteBuffer writer, final String text)
    {
        final char[] array = new char[text.length()];
        text.getChars(0, text.length(), array, 0);
        for (int i = 0; i < array.length; ++i)
        {
            // Writes each UTF-16 code unit as it is, so a character outside the Basic Multilingual
            // Plane takes two chars (4 bytes).
            writer.putChar(array[i]);
        }
    }
}
