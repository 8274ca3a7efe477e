/*
 * Handles the first-run reply after hiding the waiting popup. Status "201" stores the returned id
 * and pass in settings and logs straight in with them; "453" opens the registration window, "454"
 * and any other status are only logged, and every status other than 201 ends with Dialogs.show()
 * and a false result.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.menu.dialogs.Dialogs;

/**
 * Implements a method that login a user on first run
 *
 */
final class FirstRunResponseHandler implements ResponseCallback 
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

    /**
	 * @param owner the object, that owns this one
	 */
	FirstRunResponseHandler(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      Game.ui().hidePopup();
      Json json = new Json();
      HashMap map   = json.fromJson(HashMap.class, socketResponse);
      String status = String.valueOf(map.get("status"));
      if(status == null )
        {
        Gdx.app.error("firstRun", "response: " + String.valueOf(socketResponse));
        return false;
        }
      if(status.equals("201"))
        {
        // Missing id or pass keys leave empty strings, which are still stored and used for the
        // login.
        String id = "";
        if(map.containsKey("id"))
          { id = String.valueOf(map.get("id")); }
        String password = "";
        if(map.containsKey("pass"))
          { password = String.valueOf(map.get("pass")); }
        Gdx.app.log("firstRun", "login ok (id=" + id + ")");
        Game.settings().setUserId(id);
        Game.settings().setPassword(password);
        Game.ui().showPopupText(Strings.AUTH.get());
        // true is the remember flag, which makes LoginSuccessTask skip the success notice and post
        // ClearPendingTask instead.
        this.owner.login(id, password, true);
        return true;
        }
      if(status.equals("453"))
        {
        Gdx.app.log("firstRun", "new user");
        Game.ui().showRegistrationWindow();
        }
      else
      if(status.equals("454"))
        { Gdx.app.log("firstRun", "registration problems"); }
      else
        { Gdx.app.error("firstRun", "unknown status, response: " + String.valueOf(socketResponse)); }
      Dialogs.show();
      return false;
      }
  }
