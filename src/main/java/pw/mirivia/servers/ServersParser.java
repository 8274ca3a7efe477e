/*
 * Turns the servers page into ServerInfo entries, one per HTML element that has an id attribute,
 * with the element's attributes holding address, load and mode. The array is rebuilt from scratch
 * on each response. It starts with the same skin-test entry that ServersFailHandler adds, followed
 * by site servers in document order. Servers whose mode is not in serverList.modes are dropped.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import pw.mirivia.net.ResponseCallback;

final class ServersParser implements ResponseCallback
{    
  private GameServerList serverList;

  ServersParser(GameServerList serverList)
  {
    this.serverList = serverList;
  }

  @Override
  public final boolean onResponse(String data) 
  {
    // Jsoup's attr returns an empty string for a missing attribute, so the parseInt calls below
    // throw NumberFormatException for an element that lacks online or connectlimit. That stops the
    // loop, leaving servers with only the entries added before it.
    Elements elements = Jsoup.parse(data).getElementsByAttribute("id");
    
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
    
    for (int i = 0; i < elements.size(); i++) {
      id          = elements.get(i).attr("id");
      server      = elements.get(i).attr("value");  
      // The element's inner HTML becomes the info text.
      info        = elements.get(i).html();
      food        = elements.get(i).attr("food");
      map         = elements.get(i).attr("map");
      // Player count and capacity; getSortedServers later filters on the ratio between them.
      load        = Integer.parseInt(elements.get(i).attr("online"));
      maxLoad     = Integer.parseInt(elements.get(i).attr("connectlimit"));
      location    = elements.get(i).attr("location");
      description = elements.get(i).attr("descr");
      
      // the autorun attribute is read but not used
      elements.get(i).attr("autorun");
      flags       = elements.get(i).attr("stats");
      sname       = elements.get(i).attr("sname");
      modenumber  = elements.get(i).attr("modenumber");
      mode        = elements.get(i).attr("mode");
      status      = elements.get(i).attr("status");
      
      // The value must be host:port: "h:443" gives host "h" and port 443, while a value without a
      // colon throws ArrayIndexOutOfBoundsException.
      serverIP = server.split(":")[0];
      serverPort = Integer.valueOf(server.split(":")[1]);
      
      // check if the server's mode is in the list of supported modes
      for (int j = 0; j < serverList.modes.size; j++) {
        com.badlogic.gdx.c.a.b.ServerGroup serverMode = (com.badlogic.gdx.c.a.b.ServerGroup)serverList.modes.get(j);
        // The first matching group wins and the loop breaks, so an element yields at most one
        // entry.
        if (serverMode.getId().equals(mode)) {
          serverDescriptor = new com.badlogic.gdx.c.a.b.ServerInfo(id, serverIP, serverPort, info, food, map, 
            load, maxLoad, location, description, flags, sname, modenumber, serverMode, status);
          
          serverList.servers.add(serverDescriptor);
          break;
        }  
      }
    }
    
    // The logged count includes the skin-test entry when a CLANHOUSE group was found.
    Gdx.app.log("updateServers", "done"
    + " ("
    + serverList.servers.size
    + " servers)");
    return true;
  }  
  
}
