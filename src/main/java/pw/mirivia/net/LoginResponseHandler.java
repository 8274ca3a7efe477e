package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.remotelists.StickerSet;

/**
 * A login callback that reads the account from the login reply: the status, tower and balances
 * through LoginResponseParser, then the names, the nick and clan packs, the sticker sets and the
 * balance log. It keeps the credentials of its login, which SaveCredentialsTask saves when the
 * account has no master name yet.
 */
final class LoginResponseHandler implements ResponseCallback
  {
	/**
	 * The class that owns this one
	 */
	final UserAccount owner;

	/**
	 * User name (ID)
	 */
	final String userId;

	/**
	 * User password
	 */
	final String password;

	/**
	 * @param owner the class that owns this
	 * @param userId user name
	 * @param password user password
	 */
	LoginResponseHandler(UserAccount owner, String userId, String password) {
		super();
		this.owner = owner;
		this.userId = userId;
		this.password = password;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      // A rejected status has shown its message there already.
      if(!new LoginResponseParser(this.owner).onResponse(socketResponse))
        {
        // A false return here keeps the request's save callbacks from running, so nothing below
        // sees a rejected reply.
        Gdx.app.error("loginUser", socketResponse);
        return false;
        }
      Json json = new Json();
      // The reply is read a second time as a plain map. The array elements below are taken as
      // JsonValue nodes.
      HashMap map   = json.fromJson(HashMap.class, socketResponse);
      // Each field is reset first, so a key missing from this reply does not leave the value from
      // an earlier login.
      this.owner.nickname = "";
      if(map.containsKey("nickname"))
        { this.owner.nickname = String.valueOf(map.get("nickname")); }
      this.owner.clanName = "";
      if(map.containsKey("clanname"))
        { this.owner.clanName = String.valueOf(map.get("clanname")); }
      this.owner.loginCode = "";
      if(map.containsKey("logincode"))
        { this.owner.loginCode = String.valueOf(map.get("logincode")); }
      // The session token of the game servers; PeriodicLoginRefreshTask renews it every hour.
      if(map.containsKey("token"))
        { this.owner.tyndaToken = String.valueOf(map.get("token")); }
      // Fresh lists on every login, so a key missing from the reply leaves its list empty.
      this.owner.items = new Array();
      this.owner.skins = new Array();
      this.owner.sets  = new Array();
      this.owner.balanceLog = new Array();
      // Nick packs and clan packs come in the shape of the shop's "newobject".
      if(map.containsKey("items"))
        {
        Iterator iterator = ( (Array)map.get("items") ).iterator();
        while(iterator.hasNext())
          {
          JsonValue node = (JsonValue)iterator.next();
          // A public invisible nick is stored as invisible, as in the shop replies.
          boolean invisible = node.getBoolean("invisible", false) || node.getBoolean("publicinvisiblenick", false);
          // Missing fields fall back to empty text, 0 or false. The last argument is true only for
          // the type "nickskinhd".
          this.owner.items.add(new Pack(node.getString("title", ""), node.getInt("pass", 0), node.getInt("actualskin", 0),
              node.getString("actualpass", ""), invisible, node.getBoolean("rotating", false),
              node.getBoolean("transparent", false), node.getInt("stickerset", 0), node.getString("type", "").equals("nickskinhd")));
          }
        }
      if(map.containsKey("skins"))
        {
        Iterator iterator = ( (Array)map.get("skins") ).iterator();
        while(iterator.hasNext())
          {
          JsonValue node = (JsonValue)iterator.next();
          // Missing fields fall back to empty text, 0 or false.
          this.owner.skins.add(new NameRule(node.getString("title", ""), node.getInt("pass", 0), node.getInt("actualskin", 0),
              node.getString("actualpass", ""), 0, node.getBoolean("transparent", false)));
          }
        }
      // The sticker sets owned come as ids of the catalog's sets.
      if(map.containsKey("sets"))
        {
        Iterator iterator = ( (Array)map.get("sets") ).iterator();
        while(iterator.hasNext())
          {
          // An id may arrive as decimal text, so it is parsed as a float and truncated, e.g.
          // "12.0" gives 12. Ids the catalog does not know are dropped.
          StickerSet set = Game.getRemoteLists().findStickerSet((int)Float.parseFloat(String.valueOf(iterator.next())));
          if(set != null)
            { this.owner.sets.add(set); }
          }
        }
      if(map.containsKey("balancelog"))
        { UserAccount.addBalanceLog(this.owner, (Array)map.get("balancelog")); }
      // An account without a master name is asked for one.
      if(this.owner.nickname.length() == 0)
        { new SaveCredentialsTask(this).run(); }
      // The callback's result is whatever markReady returns.
      return UserAccount.markReady(this.owner);
      }
  }
