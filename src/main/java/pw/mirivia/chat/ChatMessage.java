/*
 * A single chat line drawn as a scene2d actor. The constructor sorts the sender into a role type
 * and a creator badge using the remote lists, builds up to two numeric title badges, and turns a
 * "**coords:x,y" message into a clamped, clickable coordinate. draw paints an optional account
 * glow, the badges, the wrapped markup text and a role icon. On its first pass after updateSize,
 * draw resizes the actor to the measured text and asks the owning ChatBox to refresh. updateSize
 * must be called again whenever the box width changes, and toString gives the same line without
 * color markup.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.Objects;

import pw.mirivia.cell.CellWorld;
import pw.mirivia.core.Game;
import pw.mirivia.data.remotelists.AccountType;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

public class ChatMessage extends Actor
{
    /**
     * Owning box. Its lineHeight sets the base height and the indentation, its width sets this
     * actor's width, and its position anchors the context menus that the listeners open.
     */
    final ChatBox chatBox;

    private int spectatorNumber;

    private String name;

    private String clan;

    private String message;

    private MessageType messageType;

    private CreatorBadge badge;

    private AccountType accountType;
    private TextButton firstBadgeLabel;
    private TextButton secondBadgeLabel;
    private boolean blue;
    /**
     * False until draw has measured the wrapped text and set the real height; updateSize clears it
     * so that the next draw measures again.
     */
    private transient boolean layoutDirty;

    public ChatMessage(ChatBox chatBox, int number, String name, String clan, String message, Color color, boolean blue, int masterTitle, int masterPushed)
    {
        super();

        this.chatBox = chatBox;

        this.spectatorNumber = number;
        this.name = name;
        this.clan = clan;
        this.message = message;
        this.blue = blue;
        // Looked up by the raw name, before any '[' escaping, and used both for the creator badge
        // and for the glow in draw.
        this.accountType = Game.getRemoteLists().getAccountType(this.name);

        this.messageType = MessageType.SIMPLE;
        badge = CreatorBadge.NONE;

        // Only positive values get a badge, and the width follows the digit count: 7 gives a 14x14
        // circle, 42 a 20x14 wide region, and 150 a 28x14 badge on the same wide region.
        if (masterTitle > 0)
        {
            String text = String.valueOf(masterTitle);
            firstBadgeLabel = new TextButton(text, Fonts.GAME, 13f, Color.BLACK,
                    text.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
            firstBadgeLabel.setColor(Color.GOLDENROD);
            firstBadgeLabel.setClickable(false);

            if (text.length() > 2)
                firstBadgeLabel.setSize(28, 14);
            else if (text.length() > 1)
                firstBadgeLabel.setSize(20, 14);
            else
                firstBadgeLabel.setSize(14, 14);
        }

        if (masterPushed > 0)
        {
            String text = String.valueOf(masterPushed);
            secondBadgeLabel = new TextButton(text, Fonts.GAME, 13f, Color.BLACK,
                    text.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
            secondBadgeLabel.setColor(new Color(0x008800FF));
            secondBadgeLabel.setClickable(false);

            if (text.length() > 2)
                secondBadgeLabel.setSize(28, 14);
            else if (text.length() > 1)
                secondBadgeLabel.setSize(20, 14);
            else
                secondBadgeLabel.setSize(14, 14);
        }

        // Role precedence: admin beats moderator, which beats a password-protected nick, and the
        // two fixed status names never get the password mark from a pack.
        Pack pack = Game.getRemoteLists().findPack(this.name);
        if (pack != null)
        {
            if (pack.isAdmin())
                messageType = MessageType.ADMIN_MESSAGE;
            else if (pack.isModerator())
                messageType = MessageType.MODERATOR_MESSAGE;
            else if (!this.name.equals("Wrong password") && !this.name.equals("Bad clan pass") && pack.hasPassword())
                messageType = MessageType.NICK_WITH_PASSWORD;
        }

        // Account type holds one value, so at most one of these creator badges applies; any other
        // type keeps NONE.
        if(accountType == AccountType.TIKTOK)
            badge = CreatorBadge.TIKTOKER;

        if(accountType == AccountType.TWITCH)
            badge = CreatorBadge.TWITCHER;

        if(accountType == AccountType.YOUTUBE)
            badge = CreatorBadge.YOUTUBER;

        if(accountType == AccountType.INSTAGRAM)
            badge = CreatorBadge.INSTAGRAMMER;

        if(accountType == AccountType.GREEN)
            badge = CreatorBadge.TESTER;

        // A name rule can only upgrade a message that is still SIMPLE, so a role taken from a pack
        // always wins over it.
        NameRule nameRule = Game.getRemoteLists().findNameRule(this.name);
        if (messageType == MessageType.SIMPLE && nameRule != null && nameRule.isPasswordProtected())
            messageType = MessageType.NICK_WITH_PASSWORD;

        setColor(color);

        // A message like "**coords:120,-45" is split at the last comma: the text after the
        // 9-character prefix gives x 120 and the rest gives y -45. If the comma is missing, a
        // number fails to parse or there is no world, the text stays as it is and no listener of
        // either kind is added.
        if (this.message.startsWith("**coords:"))
        {
            int pos = this.message.lastIndexOf(",");
            if (pos != -1)
            {
                try
                {
                    int x = Integer.parseInt(this.message.substring(9, pos));
                    int y = Integer.parseInt(this.message.substring(pos + 1, this.message.length()));

                    CellWorld world = Game.screens().getCellWorld();
                    // Without a world the message keeps its text and takes no listener.
                    if (world != null)
                    {
                        // clamp the coordinates to the world bounds
                        Rectangle localWorld = world.getWorldBounds();
                        // Each value is held inside the world rectangle, edges included: with
                        // bounds x 0 and width 1000, an x of 1200 becomes 1000 and -50 becomes 0.
                        x = (int) Math.max(localWorld.getX(), Math.min(x, localWorld.getX() + localWorld.getWidth()));
                        y = (int) Math.max(localWorld.getY(), Math.min(y, localWorld.getY() + localWorld.getHeight()));

                        this.message = "[" + x + "," + y + "]";
                        addListener(new CoordinateTouchListener(this, x, y));
                    }
                }
                catch (NumberFormatException ignored) { }
            }
        }
        else
        {
            // Only messages that are not in the coordinate form get the name listener, which
            // handles sender selection and the context menu.
            addListener(new NameTouchListener(this));
        }

        // escape "[" so it is not read as color markup
        if (name.indexOf("[") != -1)
            this.name = name.replaceAll("\\[", "[[");
        // The checks read the constructor arguments, and each passed name, clan or message that
        // contains '[' is stored with every '[' doubled.
        if (clan != null && clan.indexOf("[") != -1)
            this.clan = clan.replaceAll("\\[", "[[");
        if (message.indexOf("[") != -1)
            this.message = message.replaceAll("\\[", "[[");

        // Starts at one line of height; the first draw replaces it with the measured height.
        updateSize();
    }

    @Override
    public void draw(Batch batch, float delta)
    {
        // Markup is switched on only for this draw so the color tags from buildDisplayText take
        // effect, and it is switched off at the end so other text on the shared font shows
        // brackets literally.
        Fonts.GAME.getFont().getData().markupEnabled = true;

        // draw the account glow behind the message
        if(accountType != null && (accountType != AccountType.TIKTOK
                && accountType != AccountType.TWITCH
                && accountType != AccountType.YOUTUBE
                && accountType != AccountType.INSTAGRAM))
        {
            // Only these four types set a tint, so any other non-creator type draws the glow in
            // whatever color the batch already holds. The glow covers the actor's bounds raised by
            // 3, and the batch goes back to white afterwards.
            if (accountType == AccountType.VIOLET)
                batch.setColor(Color.VIOLET);
            else if(accountType == AccountType.GOLD)
                batch.setColor(Color.GOLD);
            else if(accountType == AccountType.GREEN)
                batch.setColor(Color.GREEN);
            else if(accountType == AccountType.SILVER)
                batch.setColor(Color.LIGHT_GRAY);

            batch.draw(TextureAsset.GLOW.getRegion(), this.getX(), this.getY() + 3, this.getWidth(), this.getHeight());

            batch.setColor(Color.WHITE);
        }

        // Running x for the role icon; it moves right past each drawn title badge plus one unit of
        // gap.
        float addPos = getX();

        GlyphLayout layout;
        if (firstBadgeLabel != null)
        {
            addPos += firstBadgeLabel.getWidth() + 1;
            firstBadgeLabel.setPosition(this.getX(), this.getY() + this.getHeight() - firstBadgeLabel.getHeight());
            firstBadgeLabel.draw(batch, delta);
            if (secondBadgeLabel != null)
            {
                addPos += secondBadgeLabel.getWidth() + 1;
                // The second badge overlaps the first by 3 units, and both are pinned to the top
                // edge of the actor.
                secondBadgeLabel.setPosition(this.getX() + firstBadgeLabel.getWidth() - 3, this.getY() + this.getHeight() - secondBadgeLabel.getHeight());
                secondBadgeLabel.draw(batch, delta);
                // The horizontal offset and the wrap width both allow for the badge widths plus 5,
                // so wider badges narrow the text column.
                layout = Fonts.GAME.drawWrapped(buildDisplayText(), chatBox.lineHeight, this.getColor(), firstBadgeLabel.getWidth() + secondBadgeLabel.getWidth() + 5,
                        this.getY() + this.getHeight(), this.getWidth() - firstBadgeLabel.getWidth() - secondBadgeLabel.getWidth() - 5, Align.left);
            }
            else
            {
                layout = Fonts.GAME.drawWrapped(buildDisplayText(), chatBox.lineHeight, this.getColor(), firstBadgeLabel.getWidth() + 5,
                        this.getY() + this.getHeight(), this.getWidth() - firstBadgeLabel.getWidth() - 5, Align.left);
            }
        }
        else
        {
            // Without badges the offset is 8 and the wrap width is 5 short of the actor width.
            layout = Fonts.GAME.drawWrapped(buildDisplayText(), chatBox.lineHeight, this.getColor(), 8, this.getY() + this.getHeight(), this.getWidth() - 5, Align.left);
        }

        // The role icon sits at addPos, over the leading spaces that buildDisplayText adds for
        // every non-SIMPLE type.
        if (messageType == MessageType.ADMIN_MESSAGE)
        {
            batch.setColor(Color.YELLOW);
            batch.draw(TextureAsset.ADMIN_NEW.getRegion(), addPos - 2, this.getY() + this.getHeight() - 15, 14, 14);
        }
        else if (messageType == MessageType.MODERATOR_MESSAGE)
        {
            batch.setColor(Color.YELLOW);
            batch.draw(TextureAsset.MODERATOR.getRegion(), addPos - 2, this.getY() + this.getHeight() - 15, 14, 14);
        }
        else if (messageType == MessageType.NICK_WITH_PASSWORD)
        {
            // A password-protected nick shows the verified mark only when it has no creator badge;
            // otherwise the matching, slightly larger creator icon takes its place.
            if (badge == CreatorBadge.NONE)
            {
                batch.setColor(Color.YELLOW);
                batch.draw(TextureAsset.VERIFIED.getRegion(), addPos - 1, this.getY() + this.getHeight() - 13, 12, 12);
            }
            if (badge == CreatorBadge.TIKTOKER)
            {
                batch.setColor(Color.WHITE);
                batch.draw(TextureAsset.TIKTOKER.getRegion(), addPos - 1, this.getY() + this.getHeight() - 15, 17, 17);
            }
            if (badge == CreatorBadge.YOUTUBER)
            {
                batch.setColor(Color.WHITE);
                batch.draw(TextureAsset.YOUTUBER.getRegion(), addPos - 1, this.getY() + this.getHeight() - 15, 17, 17);
            }
            if (badge == CreatorBadge.TWITCHER)
            {
                batch.setColor(Color.WHITE);
                batch.draw(TextureAsset.TWITCHER.getRegion(), addPos - 1, this.getY() + this.getHeight() - 15, 17, 17);
            }
            if (badge == CreatorBadge.INSTAGRAMMER)
            {
                batch.setColor(Color.WHITE);
                batch.draw(TextureAsset.INSTAGRAMMER.getRegion(), addPos - 1, this.getY() + this.getHeight() - 15, 17, 17);
            }
            if(badge == CreatorBadge.TESTER)
            {
                batch.setColor(Color.GREEN);
                batch.draw(TextureAsset.TESTER.getRegion(), addPos - 1, this.getY() + this.getHeight() - 15, 17, 17);
            }
        }

        // Runs once per updateSize. The height becomes the measured text height plus 6, so a
        // 36-unit layout gives 42, and the chat box is told so it can reposition its lines.
        if (!layoutDirty && layout != null)
        {
            this.setHeight(layout.height + 6);
            layoutDirty = true;
            chatBox.needRefresh();
        }

        Fonts.GAME.getFont().getData().markupEnabled = false;
    }

    /**
     * Resets the line to the box width minus 6 and a single line height, and clears the measured
     * flag so the next draw recomputes the real height.
     */
    public final void updateSize()
    {
        this.setWidth(this.chatBox.getWidth() - 6);
        this.setHeight(chatBox.lineHeight);
        layoutDirty = false;
    }

    public final int getSpectatorNumber()
    {
        return spectatorNumber;
    }

    @Override
    public String getName()
    {
        // Spectators share one name, so their number is appended to tell them apart: "Spectator"
        // with number 3 reads "Spectator3".
        String name = this.name;

        if (Objects.equals(this.name, "Spectator"))
            name += spectatorNumber;

        return name;
    }

    private String getFullName()
    {
        // The clan follows the name after " >> "; a null clan leaves just the name.
        return clan != null ? getName() + " >> " + clan : getName();
    }

    public final String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        // Uses the same indentation as the drawn text but adds no color tag. Non-SIMPLE types get
        // three spaces, or four when lineHeight is under 18, to clear the role icon.
        String space = " ";
        if (messageType != MessageType.SIMPLE)
        {
            if (chatBox.lineHeight < 18)
                space = "    ";
            else
                space = "   ";
        }

        return space + getFullName() + ": " + message;
    }

    private String buildDisplayText()
    {
        // Color choice runs in order: the blue flag first, then red for admins, moderators and
        // spectator number 0, else white in the dark theme and gray otherwise.
        String color = blue ? "[BLUE]" : messageType == MessageType.ADMIN_MESSAGE
                || messageType == MessageType.MODERATOR_MESSAGE
                || spectatorNumber == 0
                ? "[RED]" : Game.getSettings().isDarkTheme() ? "[WHITE]" : "[GRAY]";

        String space = " ";
        if (messageType != MessageType.SIMPLE)
        {
            if (chatBox.lineHeight < 18)
                space = "    ";
            else
                space = "   ";
        }

        // The tag comes after "name: ", so only the message text takes it while the name keeps the
        // color passed to drawWrapped.
        return space + getFullName() + ": " + color + message;
    }
}
