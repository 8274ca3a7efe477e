package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Implements a callback for the master name request
 *
 */
final class ChangeNameResponseHandler implements ResponseCallback
  {
    /**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * The credentials the name was changed with
	 */
	private String userId;
	/**
	 * Kept only to log in again after a successful change.
	 */
	private String password;

	ChangeNameResponseHandler(UserAccount owner, String userId, String password) {
		super();
		this.owner = owner;
		this.userId = userId;
		this.password = password;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      Json json = new Json();
      // A reply that is not a JSON object makes fromJson throw. The request then runs its error
      // callbacks instead of this one's result.
      HashMap map   = json.fromJson(HashMap.class, socketResponse);
      // valueOf turns a missing status into "null" instead of throwing.
      String status = String.valueOf(map.get("status"));
      // On a refused status this returns false, so the request's save callbacks do not run.
      if(!UserAccount.checkStatus(this.owner, status, (String)map.get("descr")))
        {
        Gdx.app.error("masterName", socketResponse);
        return false;
        }
      Game.ui().showBackdropText(Strings.CHANGES_SAVED.get());
      // Logs in again with the same credentials, so the account holds the new name.
      this.owner.login(this.userId, this.password, true);
      return true;
      }
  }
