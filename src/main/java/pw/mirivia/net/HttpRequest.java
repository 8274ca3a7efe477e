package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.async.AsyncExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * One HTTP request of the game, sent in the background through libGDX's Net. Its callbacks run on
 * a worker thread, never on the render thread: on a 2xx reply each response callback gets the body
 * as text, and the save callbacks run only if all of them accepted it; on a failure (no
 * connection, a timeout, another status, a callback that throws) the error callbacks run; the
 * close callbacks run last in every case.
 */
public final class HttpRequest implements Net.HttpResponseListener {

  /** Hands requests to Net off the caller's thread, so even a bad URL fails in the background. */
  private static final AsyncExecutor sender = new AsyncExecutor(4, "HttpRequest");

  private final String method;
  private final String url;
  /**
   * May be null: the request then goes without a body, and setToken throws NullPointerException.
   */
  private final Map form;
  /**
   * In milliseconds. The shorter constructors use 10000, that is 10 s.
   */
  private final int timeout;
  private Texture texture;
  /**
   * Takes precedence over the texture: with it set, only the token is sent.
   */
  private boolean rawBody;

  /**
   * Each kind of callback runs in the order it was added.
   */
  private final Array<ResponseCallback> responseCallbacks = new Array<ResponseCallback>();
  private final Array<SaveCallback> saveCallbacks = new Array<SaveCallback>();
  private final Array<ErrorCallback> errorCallbacks = new Array<ErrorCallback>();
  private final Array<CloseCallback> closeCallbacks = new Array<CloseCallback>();

  public HttpRequest(String method, String url) {
    this(method, url, null, 10000);
  }

  /** The flag (always 0) changes nothing. */
  public HttpRequest(String method, String url, byte flag) {
    this(method, url);
  }

  /** A form, sent url-encoded in the order of the map. */
  public HttpRequest(String method, String url, Map form) {
    this(method, url, form, 10000);
  }

  public HttpRequest(String method, String url, Map form, int timeoutMs) {
    this.method = method;
    this.url = url;
    this.form = form;
    this.timeout = timeoutMs;
  }

  /**
   * The base address of the game's data files ("engine/formobile/..."), on one of six mirrors
   * picked at random.
   */
  public static String buildRandomPrefix() {
    // A number from 1 to 6, placed between the head and the tail.
    int number = new Random().nextInt(6) + 1;
    String head = com.badlogic.gdx.c.a.b.b.b("shak{wlvA26g]whahh");
    String tail = com.badlogic.gdx.c.a.b.b.b("pii1whpupgpvd1pqmr+p+i");
    String numberText = String.valueOf(number);
    return head + numberText + tail;
  }

  public void addCallback(ResponseCallback callback) {
    responseCallbacks.add(callback);
  }

  public void addCallback(SaveCallback callback) {
    saveCallbacks.add(callback);
  }

  public void addCallback(ErrorCallback callback) {
    errorCallbacks.add(callback);
  }

  public void addCallback(CloseCallback callback) {
    closeCallbacks.add(callback);
  }

  public void addResponseCallback(ResponseCallback callback) {
    addCallback(callback);
  }

  public void addSaveCallback(SaveCallback callback) {
    addCallback(callback);
  }

  public void addErrorCallback(ErrorCallback callback) {
    addCallback(callback);
  }

  public void addCloseCallback(CloseCallback callback) {
    addCallback(callback);
  }

  /**
   * Replaces every response callback added before.
   */
  public void setResponseCallback(ResponseCallback callback) {
    responseCallbacks.clear();
    responseCallbacks.add(callback);
  }

  public ResponseCallback getResponseCallback() {
    // Array.first throws when no response callback has been added.
    return responseCallbacks.first();
  }

  public void setErrorCallback(ErrorCallback callback) {
    errorCallbacks.clear();
    errorCallbacks.add(callback);
  }

  /** The skin image to upload: the form then goes as multipart with the PNG as field "skin". */
  public void setTexture(Texture texture) {
    this.texture = texture;
  }

  /** The store purchase token, sent as form field "token". */
  public void setToken(String token) {
    // Needs a form, and one that can be changed.
    form.put("token", token);
  }

  /** Sends the "token" field alone as the raw body (the store receipt), not the form. */
  public void useRawBody() {
    rawBody = true;
  }

  public void send() {
    // build runs on the executor's thread, so a slow PNG encode does not hold the caller.
    sender.submit(() -> {
      Net.HttpRequest request;
      try {
        request = build();
      } catch (IOException e) {
        // failed also runs the close callbacks, so a build error ends like a network failure.
        failed(e);
        return null;
      }
      Gdx.net.sendHttpRequest(request, this);
      return null;
    });
  }

  private Net.HttpRequest build() throws IOException {
    HttpRequestBuilder builder = new HttpRequestBuilder().newRequest().method(method).url(url).timeout(timeout);
    // Order of choice: no form gives no body, raw gives the token only, no texture gives
    // url-encoded, otherwise multipart.
    if (form == null) {
      return builder.build();
    }
    if (rawBody) {
      // valueOf sends "null" when no token was set.
      return builder.content(String.valueOf(form.get("token"))).build();
    }
    if (texture == null) {
      // A field without a value (the desktop's "phone" when it has no MAC address) goes out empty.
      form.replaceAll((name, value) -> value == null ? "" : value);
      return builder.header("Content-Type", "application/x-www-form-urlencoded")
          .content(HttpParametersUtils.convertHttpParameters(form)).build();
    }
    // nanoTime makes the boundary differ from one request to the next.
    String boundary = "----mirivia" + System.nanoTime();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    Iterator<Map.Entry> entries = form.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = entries.next();
      // Each part is the delimiter, its header, a blank line, the value and CRLF. A null value is
      // written as "null" here.
      body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
          + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"skin\"; filename=\"skin.png\"\r\n"
        + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    TextureData data = texture.getTextureData();
    // consumePixmap needs prepared data. Data already prepared is used as it is.
    if (!data.isPrepared()) {
      data.prepare();
    }
    Pixmap pixmap = data.consumePixmap();
    new PixmapIO.PNG().write(body, pixmap);
    // A true result means the pixmap is a copy for the caller to free. Otherwise it belongs to the
    // texture and must stay.
    if (data.disposePixmap()) {
      pixmap.dispose();
    }
    // The closing delimiter ends with "--".
    body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    byte[] bytes = body.toByteArray();
    // The length given is the byte count of the whole body.
    return builder.header("Content-Type", "multipart/form-data; boundary=" + boundary)
        .content(new ByteArrayInputStream(bytes), bytes.length).build();
  }

  @Override
  public void handleHttpResponse(Net.HttpResponse response) {
    // A throw from any response or save callback lands in the catch. The save callbacks after it
    // do not run.
    try {
      int status = response.getStatus().getStatusCode();
      // Only 2xx counts as success. Any other status becomes an IOException "status: N".
      if (status < 200 || status > 299) {
        throw new IOException("status: " + status);
      }
      String body = new String(response.getResult(), StandardCharsets.UTF_8);
      boolean accepted = true;
      for (int i = 0; i < responseCallbacks.size; i++) {
        // &= makes every response callback run even after one rejects. A single false skips all
        // save callbacks.
        accepted &= responseCallbacks.get(i).onResponse(body);
      }
      if (accepted) {
        for (int i = 0; i < saveCallbacks.size; i++) {
          saveCallbacks.get(i).onDone();
        }
      }
    } catch (Throwable e) {
      for (int i = 0; i < errorCallbacks.size; i++) {
        errorCallbacks.get(i).onFailure(e);
      }
    }
    // Runs after both success and error.
    close();
  }

  @Override
  public void failed(Throwable t) {
    for (int i = 0; i < errorCallbacks.size; i++) {
      errorCallbacks.get(i).onFailure(t);
    }
    close();
  }

  @Override
  public void cancelled() {
    // Reported as an IOException "cancelled", so it ends like a failure.
    failed(new IOException("cancelled"));
  }

  private void close() {
    for (int i = 0; i < closeCallbacks.size; i++) {
      closeCallbacks.get(i).onClose();
    }
  }
}
