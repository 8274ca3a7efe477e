package pw.mirivia.net;

/** Closes the game socket off the render thread, then runs the given task. */
final class SocketRunnableTask implements Runnable {

  private final WebSocketClient client;
  private final Runnable task;

  SocketRunnableTask(WebSocketClient client, Runnable task) {
    this.client = client;
    this.task = task;
  }

  @Override
  public final void run() {
    // The socket is closed before the task runs, so the task never sees it open.
    client.socket.close();
    task.run();
  }
}
