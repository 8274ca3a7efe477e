package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Implements a callback for register request
 *
 */
final class RegisterResponseHandler implements ResponseCallback 
  {
    /**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * A password of registered user
	 */
	private String    password;

	/**
	 * @param owner The object, that owns this one
	 * @param password A password of registered user
	 */
	RegisterResponseHandler(UserAccount owner, String password) {
		super();
		this.owner = owner;
		this.password = password;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      Json json = new Json();
      HashMap map   = json.fromJson(HashMap.class, socketResponse);
      String status = String.valueOf(map.get("status"));
      // Only a passing status saves credentials. Otherwise the raw response is logged and the form
      // is offered again.
      if(UserAccount.checkStatus(this.owner, status, (String)map.get("descr")))
        {
        String id = "";
        String mpass = "";
        if(map.containsKey("id"))
          { id = String.valueOf(map.get("id")); }
        if(map.containsKey("mpass"))
          { mpass = String.valueOf(map.get("mpass")); }
        Gdx.app.log("registerUser", (new StringBuilder("ok (id=")).append(id).append(")").toString());
        Game.settings().setUserId(id);
        // The stored password is the one given at registration, not mpass.
        Game.settings().setPassword(this.password);
        Game.ui().hidePopup();
        // The ID and mpass are copied to the clipboard and also shown in the message below.
        Gdx.app.getClipboard().setContents("ID: " + id + "\n" + Strings.PASSWORD_BUFER.get() + ": " + mpass);
        Game.ui().showAlertWithCallback((new StringBuilder( String.valueOf( String.valueOf(Strings.REGISTRATION_SUCCESSFUL.get()) ))).append(".\n\nID: ")
                    .append(id)
                    .append("\n")
                    .append(Strings.PASSWORD_BUFER.get())
                    .append(": ")
                    .append(mpass)
                    .toString(), new RegistrationSuccessTask());
        // Login uses remember set, so it shows no second success notice.
        this.owner.login(id, this.password, true);
        }
      else
        {
        Gdx.app.error("registerUser", socketResponse);
        // The registration window is offered again under the message, to correct the form.
        Game.ui().hidePopup();
        Game.ui().showRegistrationWindow().toBack();
        }
      // Returns true on both success and failure.
      return true;
      }
  }
