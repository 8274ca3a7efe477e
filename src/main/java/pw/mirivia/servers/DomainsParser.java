/*
 * Response callback of the domains request: reads a JSON object mapping IP to domain and sets the
 * domain on each loaded server whose IP equals a key, then logs how many assignments were made.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pw.mirivia.net.ResponseCallback;

final class DomainsParser implements ResponseCallback
{
  private GameServerList serverList;
  
  DomainsParser(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  /**
   * Parses a given JSON map of server keys to domains and assigns each
   * domain to the previously retrieved servers whose key matches.
   */
  @Override
  public final boolean onResponse(String data)     
  {
    Json json = new Json();
    // Parsed with libGDX Json into a raw HashMap; keys and values are turned into strings with
    // String.valueOf before comparing or storing.
    HashMap domains = json.fromJson(HashMap.class, data);
    
    int updatedDomains = 0;
    com.badlogic.gdx.c.a.b.ServerInfo serverDescriptor;   
    
    // With no servers loaded, nothing is assigned and the log reports 0 domains.
    if (serverList.servers != null && serverList.servers.size > 0) {
      Set<Map.Entry> entrySet = domains.entrySet();
      for (Map.Entry entry : entrySet) {
        for (int i = 0; i < serverList.servers.size; i++) {
          serverDescriptor = (com.badlogic.gdx.c.a.b.ServerInfo)serverList.servers.get(i);
          if (serverDescriptor.getIp().equals(String.valueOf(entry.getKey()))) {
            serverDescriptor.setDomain(String.valueOf(entry.getValue()));
            // Counts assignments, not keys: one key matching two servers that share an IP adds 2.
            updatedDomains++;
          }        
        }
      }    
    }
    
    Gdx.app.log("domainsUpdating", "done ("
    + updatedDomains
    + " domains)");
    return true;
  }
  
}
