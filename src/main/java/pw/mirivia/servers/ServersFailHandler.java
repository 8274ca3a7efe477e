/*
 * On a servers request failure, replaces the list with one holding only the fixed skin-test entry,
 * logs the error and posts a ServersRetry to the main thread. The entry is kept only if modes
 * contains a CLANHOUSE group, matched the same way ServersParser matches site servers.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ErrorCallback;

final class ServersFailHandler implements ErrorCallback
{
   final GameServerList serverList;
  
  ServersFailHandler(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onFailure(Throwable error) 
  {
    String id;
    String server;
    String serverIP;
    int    serverPort;
    String info;
    String food;
    String map;
    int    load;
    int    maxLoad;
    String location;
    String description;
    String flags;
    String sname;
    String modenumber;
    String mode;
    String status;
    
    com.badlogic.gdx.c.a.b.ServerInfo serverDescriptor;
    // Any previously loaded servers are discarded here, so after a failure getServers returns only
    // this fallback list once serversRequest is cleared.
    serverList.servers = new Array();
    
    // Forcefully add Skin Test Server
    id = "clanhouseskintest";
    server = "skintest.host.example:8080";
    info = "Skin Test Server ClanHouse: Food3 - 0/100 players";
    food = "3";
    map = "10K";
    load = 0;
    maxLoad = 100;
    location = "Europe";
    description = "Server for testing your local skin before buying them at the game app";
    flags = "clanhouseskintest";
    sname = "";
    modenumber = "Skin Test Server";
    mode = "CLANHOUSE";
    status = "on";
    
    // Splits host:port on the colon; here the port is 8080.
    serverIP = server.split(":")[0];
    serverPort = Integer.valueOf(server.split(":")[1]);
    
    // check if the server's mode is in the list of supported modes
    for (int i = 0; i < serverList.modes.size; i++) {
      com.badlogic.gdx.c.a.b.ServerGroup serverMode = (com.badlogic.gdx.c.a.b.ServerGroup)serverList.modes.get(i);
      if (serverMode.getId().equals(mode)) {
        serverDescriptor = new com.badlogic.gdx.c.a.b.ServerInfo(id, serverIP, serverPort, info, food, map,
          load, maxLoad, location, description, flags, sname, modenumber, serverMode, status);
        
        serverList.servers.add(serverDescriptor);
        break;
      }
    }    
    // END Forcefully add Skin Test Server
   
    Gdx.app.error("gameServersRequest", "failed");
    // The retry calls requestServers, which does nothing until ServersFinishListener has cleared
    // serversRequest.
    MainThread.post(new ServersRetry(this));
  } 
}
