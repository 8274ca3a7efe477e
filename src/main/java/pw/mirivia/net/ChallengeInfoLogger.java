package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

/**
 * Logs that new challenge info was received
 */
final class ChallengeInfoLogger implements SaveCallback
  {
	ChallengeInfoLogger() {
		super();
	}

	@Override
    public final void onDone()
      { Gdx.app.log("Challenge", "We have recieved new challenge info"); }
  }
