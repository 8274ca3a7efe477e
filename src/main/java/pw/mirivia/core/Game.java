package pw.mirivia.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import pw.mirivia.payment.PaymentCallbacks;

/**
 * The game: the listener the desktop window runs, and the hub through which every part reaches
 * the others.
 */
public final class Game implements ApplicationListener {

  private static Game instance;

  private DeviceInfo deviceInfo;
  private PaymentCallbacks paymentCallbacks;

  public static Game getInstance() {
    if (instance == null) {
      instance = new Game();
    }
    return instance;
  }

  /** Runs before the window exists: it only keeps its arguments. */
  public void init(DeviceInfo deviceInfo, PaymentCallbacks paymentCallbacks) {
    this.deviceInfo = deviceInfo;
    this.paymentCallbacks = paymentCallbacks;
  }

  public static DeviceInfo getDeviceInfo() {
    return instance.deviceInfo;
  }

  @Override
  public void create() {
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void render() {
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  @Override
  public void dispose() {
  }
}
