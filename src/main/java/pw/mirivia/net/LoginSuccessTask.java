package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Strings;

/**
 * A login callback that is fired when login operation is successful.
 * Stores the credentials and schedules a login refresh every hour.
 *
 */
final class LoginSuccessTask implements SaveCallback
  {
	/**
	 * The class that owns this one
	 */
	final UserAccount owner;

    /**
	 * User name (ID)
	 */
	private String   userId;
    
    /**
	 * User password
	 */
	private String   password;

    /**
	 * When set, no success notice is shown
	 */
	private boolean  remember;


    /**
     * @param owner the class that owns this
     * @param userId user name
     * @param password user password
     * @param remember when set, no success notice is shown
	 */
	LoginSuccessTask(UserAccount owner, String userId, String password, boolean remember) {
		super();
		this.owner = owner;
		this.userId = userId;
		this.password = password;
		this.remember = remember;
	}

	@Override
	public final void onDone()
	  {
		// Auto mode is cleared first, then the credentials are saved, then the lists are
		// refreshed, in that order.
		this.owner.autoMode = false;
		Game.settings().setUserId(userId);
		Game.settings().setPassword(password);
		Game.getAccount(); UserAccount.updateTransparentList();
		Game.getAccount(); UserAccount.updateSquareList();
		// The remember flag picks one of two paths. Unset shows the success notice here. Set posts
		// ClearPendingTask to the main thread instead.
		if(!this.remember) { Game.ui().bringActorsToFront(); Game.ui().showBackdropText(Strings.LOGIN_SUCCESSFUL.get()); }
		if(this.remember) MainThread.post(new ClearPendingTask());
		// The log counts come from the owner's lists. After that, a new Timer refreshes the login
		// at a fixed rate. The first run is after 3,600,000 ms (one hour), then it repeats every
		// hour.
		Gdx.app.log("loginUser", (new StringBuilder("ok (id=")).append(this.userId).append(", clans=").append(this.owner.skins.size).append(", skins=").append(this.owner.items.size).append(", stickerSets=").append(this.owner.sets.size).append(")").toString());
		(new Timer()).scheduleAtFixedRate(new PeriodicLoginRefreshTask(this), 3600000L, 3600000L);
	  }
  }
