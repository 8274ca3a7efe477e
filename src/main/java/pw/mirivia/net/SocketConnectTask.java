package pw.mirivia.net;

/**
 * Opens the game socket on the render thread; the connect listener runs first, so the connection
 * is set up before the first packet can arrive.
 */
final class SocketConnectTask implements Runnable {

  private final WebSocketClient client;
  private final ConnectListener listener;

  SocketConnectTask(WebSocketClient client, ConnectListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public final void run() {
    // The listener runs first, so it is in place before the first packet can arrive.
    listener.run();
    // Called on the render thread, from this task.
    client.socket.connect();
  }
}
