/*
 * Turns a challenge reply into the owner's tower state: the JSON text is read into a map, the
 * owner's profile and both tower lists are replaced with fresh empty ones, and a present status is
 * vetted with UserAccount.checkStatus before any field is read. Each known key is then applied on
 * its own, so absent keys simply leave the defaults; the PvP balance goes to the player's wallet
 * and the screens are refreshed.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.TowerLevelInfo;
import pw.mirivia.remotelists.TowerRewardInfo;
import pw.mirivia.model.TowerInfo;

/**
 * A callback that parses the challenge response: tower state, level and reward info and balances.
 *
 */
final class ChallengeResponseParser implements ResponseCallback 
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	
	/**
	 * @param owner the object, that owns this one
	 */
	ChallengeResponseParser(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      Json json = new Json();
      HashMap map   = json.fromJson(HashMap.class, socketResponse);
      // Replaced before the status check, so a rejected reply still leaves an empty profile and
      // empty lists, not the earlier ones.
      this.owner.profile    = new TowerInfo();
      this.owner.towerLevels  = new Array();
      this.owner.towerRewards = new Array();
      // The cast expects text or nothing; with no status the check is skipped and parsing goes on.
      String status = (String)map.get("status");
      if(status != null && !UserAccount.checkStatus(this.owner, status, (String)map.get("descr")))
        { return false; }
      if(map.containsKey("tower"))
        {
        JsonValue jsonvalue = (JsonValue)map.get("tower");
        // The tower object must carry level, phase and lastplaytime.
        this.owner.profile.setLevel( jsonvalue.getInt("level") );
        this.owner.profile.setPhase( jsonvalue.getInt("phase") );
        this.owner.profile.setLastPlayTime( jsonvalue.getFloat("lastplaytime") );
        Gdx.app.debug("loginUser", jsonvalue.toString());
        Gdx.app.log("Challenge", this.owner.profile.toString());
        }
      if(map.containsKey("towerlevelinfo"))
        {
        // Each entry must hold every key read below. Entries are appended to towerLevels in order.
        Iterator iterator = ( (Array)map.get("towerlevelinfo") ).iterator();
        // Works as a while loop over hasNext; an empty array adds nothing.
        do
          {
          if(!iterator.hasNext())
            { break; }
          JsonValue levelJson = (JsonValue)iterator.next();
          int level   = levelJson.getInt("level");
          int phase   = levelJson.getInt("phase");
          int value   = levelJson.getInt("value");
          String title     = levelJson.getString("title");
          String info    = levelJson.getString("info");
          String info_ru  = levelJson.getString("info_ru");
          String param  = levelJson.getString("parameter");
          String server = levelJson.getString("server");
          TowerLevelInfo towerlevelinfo = new TowerLevelInfo(level, phase, title, info, info_ru, param, value, server);
          this.owner.towerLevels.add(towerlevelinfo);
          }
        while(true);
        }
      // The balance text is kept in owner.userName, which purchase validation later reads back as
      // the old balance.
      if(map.containsKey("balance"))
        { this.owner.userName = String.valueOf(map.get("balance")); }
      if(map.containsKey("balance_pvp"))
        {
        String pvpBalanceText = java.util.Objects.toString(map.get("balance_pvp"), null);
        if(pvpBalanceText != null)
          {
          // Parsed as a float and truncated toward zero, so "12.9" gives 12; non-numeric text
          // throws NumberFormatException out of this method.
          int pvpBalance = (int)Float.parseFloat(pvpBalanceText);
          Game.player().pvpWallet().setBalance(pvpBalance);
          Game.screens().refresh();
          }
        }
      if(map.containsKey("towerrewardinfo"))
        {
        Iterator rewardIterator = ( (Array)map.get("towerrewardinfo") ).iterator();
        do
          {
          if(!rewardIterator.hasNext())
            { break; }
          JsonValue rewardJson = (JsonValue)rewardIterator.next();
          int level       = rewardJson.getInt("level");
          String info     = rewardJson.getString("info");
          String info_ru  = rewardJson.getString("info_ru");
          String reward   = rewardJson.getString("reward");
          String reward_ru= rewardJson.getString("reward_ru");
          // Arguments go reward, reward_ru, info, info_ru, not in the order they were read.
          TowerRewardInfo towerrewardinfo = new TowerRewardInfo(level, reward, reward_ru, info, info_ru);
          this.owner.towerRewards.add(towerrewardinfo);
          }
        while(true);
        }
      return true;
      }
  }
