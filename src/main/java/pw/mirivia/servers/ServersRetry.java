/*
 * Runnable that ServersFailHandler posts to the main thread to call requestServers on the same
 * list again.
 */
package pw.mirivia.servers;

final class ServersRetry implements Runnable
{
  private ServersFailHandler owner;

  ServersRetry(ServersFailHandler serversFailHandler)
  {
    this.owner = serversFailHandler;
  }
  
  @Override
  public final void run()
  {
    owner.serverList.requestServers();
  }
  
}
