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
      { Gdx.a.a("Challenge", "We have recieved new challenge info"); }
  }
