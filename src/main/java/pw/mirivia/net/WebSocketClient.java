package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.HashMap;

import pw.mirivia.core.MainThread;

/**
 * Wraps the WebSocket connection to the game server
 *
 */
public final class WebSocketClient 
  {
    /**
	 * The socket from library
	 */
	org.java_websocket.client.WebSocketClient socket;

    /**
	 * Paused flag
	 */
	private boolean paused;

    /**
     * Opens a default connection socket
	 */
	public WebSocketClient()
    {
      // A null URI selects the default address in the other constructor.
      this(null);
    }
    
    /**
     * Opens a certain socket
     * @param uri WebSocket connection URI
	 */
	public WebSocketClient(URI uri)
    {
      paused = false;
      HashMap hashmap;
      (hashmap = new HashMap(1)).put("Origin", "http://cellgame.example");
      if(uri == null)
        { uri = URI.create("ws://ws/"); }
      socket = new GameSocketClient(uri, new org.java_websocket.drafts.Draft_6455(), hashmap);
    }

    /**
     * @return the paused flag
     */
	public final boolean getPaused() 
        { return paused; }

    /**
     * @param value the new paused flag
     */
	public final void setPaused(boolean value)
        { paused = value; }

	public final void close()
      {
      Runnable runnable = null;
      WebSocketClient self = this;
      // Returns without closing when either socket state check is true.
      if(self.socket.isClosing() || self.socket.isClosed())
        { return; }
      // runnable is always null here, so the else branch always runs.
      if(runnable != null)
        {  MainThread.runAsync(new SocketRunnableTask(self, runnable)); }
      else
        { self.socket.close(); }
      // The notify task is posted even though the close call itself runs on the current thread.
      MainThread.post(new SocketNotifyTask());
      }

    /**
     * Sends a certain data to server
     * @param bytes byte array formed by converting a string
     */
	final void send(byte[] bytes)
      {
      // Data is dropped silently when the socket is not open.
      if(!socket.isOpen())
        { return; }
      try
        { socket.send(bytes); }
      catch(org.java_websocket.exceptions.WebsocketNotConnectedException nwetexception)
        { Gdx.app.error("Websocket", (new StringBuilder("Socket is not opened, tried to send smth: ")).append(bytes.toString()).toString()); }
      }

    /**
     * Returns a current URI of socket
     * @return current URI of socket
     */
	public final URI getUri()
      { return socket.getURI(); }

    /**
     * Detects an openness of socket
     * @return true if socket is online
     */
	public final boolean isOpen()
      { return socket.isOpen(); }

	public final boolean isConnecting()
      { return socket.isClosing(); }
  }
