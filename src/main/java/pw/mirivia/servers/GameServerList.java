/*
 * Holds the menu's game modes and server list and keeps them filled from background HTTP requests,
 * along with a version code and a timed message built from the dq text. Each request has its own
 * field, and every request method returns early while that field is non-null. The close callbacks
 * of the modes, servers, domains and dq requests clear their field, so at most one of each runs at
 * a time. Parsers and handlers write results straight into the package-private fields, and the
 * servers request starts the domains request when it closes. The dq text drives CountdownTask
 * timers that count down and swap currentMessage, and most getters share the instance lock with
 * the request methods.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;

import java.util.Iterator;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Platform;
import pw.mirivia.net.CloseCallback;
import pw.mirivia.net.ErrorCallback;
import pw.mirivia.net.HttpRequest;
import pw.mirivia.net.ResponseCallback;
import pw.mirivia.net.SaveCallback;

/**
 * <p>Class holds a list of available game modes and servers, and retrieves them
 * from the site in the background. 
 *
 */
public final class GameServerList implements CloseCallback, ErrorCallback, ResponseCallback, SaveCallback
{
  /**
   * Game-mode groups offered to the player; ServersParser and ServersFailHandler keep a server
   * only if its mode id matches one of these ids.
   */
  Array           modes;
  /**
   * Text currently shown from the dq feed; onDone sets it, and the countdown tasks replace it with
   * nextMessage or clear it to empty when its time runs out.
   */
  String          currentMessage;
  /**
   * Second dq message, waiting to replace currentMessage when firstCountdown reaches zero;
   * CountdownTask resets it to empty once it has been moved.
   */
  String          nextMessage;
  /**
   * Parsed server entries, null until the first servers response or failure; each response or
   * failure replaces the whole array.
   */
  Array           servers;
  
  /**
   * Version number written by VersionParser; it stays 0 until then, and getVersionCode reports -1
   * while the request runs.
   */
  int             versionCode;
  /**
   * Set by VersionParser when the version text ends in "x".
   */
  boolean         versionFlagged;
  /**
   * Seconds left for the current message, set in onDone and decremented once per second by
   * CountdownTask.
   */
  public int      firstCountdown;
  /**
   * Seconds left for the second message; CountdownTask already decrements it while firstCountdown
   * runs, and MessageCountdownTask continues from what remains.
   */
  public int      secondCountdown;
  /**
   * Trimmed dq text, kept from onResponse until onDone parses it.
   */
  private String  payload;
  
  /**
   * In-flight request handles: a non-null value means that request is running and blocks a new one
   * of the same kind.
   */
  private HttpRequest modesRequest;
  HttpRequest serversRequest;  
  HttpRequest domainsRequest;
  HttpRequest versionRequest;
  HttpRequest dqRequest;
  
  /**
   * Fills modes before starting any request, because the servers parser discards servers whose
   * mode is not in this list.
   */
  public GameServerList()
  {
    modes          = new Array();
    currentMessage = "";
    nextMessage    = "";
    
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("PVP",                "PvP Arena"));             
    
    // SPECIAL is added only when one of the two special settings is on, and the New Year setting
    // takes precedence over the Gigantic one.
    if (Game.getSettings().isNewYearSpecial()) {
      modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("SPECIAL",  "New Year Special"));
    } else {
      if (Game.getSettings().isGiganticSpecial()) {
        modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("SPECIAL",  "Gigantic Special"));
      }      
    }
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("FFA",                 "FFA"));                   
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("BATTLEROYALE",        "Battle Royale"));   
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("OVERLIMIT",           "Over Limit"));   
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("EGGHUNT",             "Egg Hunt"));      
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("HARDCORE",            "HardCore FFA"));             
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("MEGASPLIT",           "MegaSplit FFA"));            
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("MEGASPLIT5K",         "MegaSplit 5K"));            
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("FASTFOOD",            "FastFood FFA"));        
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("DUAL",                "Dual Mode")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("TEAM",                "TEAM"));                  
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("TEAMBASEDEFEND",      "Team Base Defend"));            
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("CRAZYSPLIT",          "CrazySplit")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("EXPERIMENTAL",        "EXPERIMENTAL")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("HARDCOREEXP",         "HardCore EXP")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("ARENA",               "ARENA")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("FATBOY-ARENA",        "FATBOY ARENA")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("SNAKERDISH",          "SnakerDish"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("CRAZY-FFA",           "CRAZY FFA"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("ONESHOT",             "OneShot"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("DEATHMATCH",          "DEATHMATCH"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("SPACE",               "Space Invaders"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("ZOMBIE-FFA",          "ZOMBIE"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("VIRUSWARSFFA",        "Virus Wars FFA"));
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("KRAKEN",              "Kraken"));     
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("BLACKHOLE",           "Black Hole")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("EATFORSPEED",         "Eat For Speed")); 
    modes.add(new com.badlogic.gdx.c.a.b.ServerGroup("CLANHOUSE",           "ClanHouse"));    
    
    // All four requests start at once and run independently; domains are requested only later,
    // when the servers request closes.
    requestServers();
    requestGameModes();
    
    requestVersion();
    requestDqJson();
  }
  
  /**
   * This instance is both response and save callback for this request, so onResponse and
   * onDone below handle the dq text, not game modes.
   */
  private synchronized void requestDqJson()
  {
    if (dqRequest != null) {
      return;
    }
    
    // This object is registered for both response and save, with separate handlers for failure and
    // close; the close handler is what resets dqRequest.
    dqRequest = new HttpRequest("GET", HttpRequest.buildRandomPrefix() + "engine/formobile/dqjson.txt");
    dqRequest.addResponseCallback(this);
    dqRequest.addSaveCallback(this);
    dqRequest.addErrorCallback(new DqFailHandler());
    dqRequest.addCloseCallback(new DqFinishListener(this));
    dqRequest.send();
  }
  
  private synchronized void requestVersion()
  {
    if (versionRequest != null) {
      return;
    }
    
    // The path is version.txt, or version-ios.txt on iOS, appended to a fresh prefix from
    // buildRandomPrefix.
    String url = "engine/formobile/version";
    if (Platform.isIOS()) {
      url += "-ios";
    }    
    url += ".txt";    
    versionRequest = new HttpRequest("GET", HttpRequest.buildRandomPrefix() + url);
    versionRequest.addResponseCallback(new VersionParser(this));
    versionRequest.addSaveCallback(new VersionCheckListener(this));
    versionRequest.addErrorCallback(new VersionFailHandler());
    versionRequest.addCloseCallback(new VersionFinishListener(this));
    versionRequest.send();
  }
  
  /**
   * Requests a full list of available game modes from the site. This method
   * call can be used to refresh the game modes list from background. If one
   * runs already the method will exit without initializing a new one request
   * which complies with no-more-then-one request policy.
   */
  public final synchronized void requestGameModes()
  {
    if (modesRequest != null) {
      return;
    }
    
    // select URL related to a previously selected language
    String url;
    // Any language other than FR, RU or NL falls back to the English file.
    switch (Game.getSettings().getLanguage()) {      
      case FR: url = HttpRequest.buildRandomPrefix() + "engine/formobile/gamemodes_fr.txt"; break;
      case RU: url = HttpRequest.buildRandomPrefix() + "engine/formobile/gamemodes_ru.txt"; break;
      case NL: url = HttpRequest.buildRandomPrefix() + "engine/formobile/gamemodes_nl.txt"; break;
      default: url = HttpRequest.buildRandomPrefix() + "engine/formobile/gamemodes_en.txt"; break;          
    }
    // On failure onFailure posts a retry to the main thread; the retry is a no-op until onClose
    // clears modesRequest.
    modesRequest = new HttpRequest("GET", url, (byte) 0);
    modesRequest.addResponseCallback(new ModesParser(this));
    modesRequest.addErrorCallback(this);
    modesRequest.addCloseCallback(this);
    modesRequest.send();
  }
  
  /**
   * Requests a full list of available servers in background. If one runs
   * already the method will exit without starting a new request.
   */
  public final synchronized void requestServers()
  {
    if (serversRequest != null) {
      return;
    }
    
    // select URL related to a previously selected language
    String url;
    // Same language choice as requestGameModes, but picking the full servers file.
    switch (Game.getSettings().getLanguage()) {      
      case FR: url = HttpRequest.buildRandomPrefix() + "engine/formobile/serversnew_full_fr.txt"; break;
      case RU: url = HttpRequest.buildRandomPrefix() + "engine/formobile/serversnew_full_ru.txt"; break;
      case NL: url = HttpRequest.buildRandomPrefix() + "engine/formobile/serversnew_full_nl.txt"; break;
      default: url = HttpRequest.buildRandomPrefix() + "engine/formobile/serversnew_full_en.txt"; break;          
    }
    // Its close listener clears serversRequest and then calls requestDomains, so every servers
    // load is followed by a domains load.
    serversRequest = new HttpRequest("GET", url, (byte) 0);
    serversRequest.addResponseCallback(new ServersParser(this));
    serversRequest.addErrorCallback(new ServersFailHandler(this));
    serversRequest.addCloseCallback(new ServersFinishListener(this));
    serversRequest.send();
  }
  
  /**
   * Skipped while a domains request is still running, so a quick second servers load does not
   * start a second domains request.
   */
  public final synchronized void requestDomains()
  {
    if (domainsRequest != null) {
      return;
    }
        
    String url = HttpRequest.buildRandomPrefix() + "engine/formobile/domains.txt";
    domainsRequest = new HttpRequest("GET", url, (byte) 0);
    domainsRequest.addResponseCallback(new DomainsParser(this));
    domainsRequest.addErrorCallback(new DomainsFailHandler());
    domainsRequest.addCloseCallback(new DomainsFinishListener(this));
    domainsRequest.send();
  }  
  
  /**
   * Returns the live array held in modes, so callers see later changes to it.
   */
  public final synchronized Array getModes()
  {
    return modes;
  }
  
  /**
   * Returns the loaded servers, or null while they are still loading or
   * when a new request had to be started.
   */
  public final synchronized Array getServers()
  {
    if (serversRequest != null) {
      return null;
    }
    // Reached when no request is running and nothing has been loaded yet; the read itself starts
    // the load, so callers must ask again later.
    if (servers == null) {
      requestServers();
      return null;
    }
    return servers;
  }
  
  /**
   * Sorts a fresh per-mode array, busiest first, so the shared servers array keeps its order;
   * returns null while servers are unavailable.
   */
  public final synchronized Array getSortedServers(com.badlogic.gdx.c.a.b.ServerGroup mode)
  {
    Array serversOfMode = getServersForMode(mode);
    if (serversOfMode == null) {
      return null;
    }
    
    serversOfMode.sort(new LoadComparator());
       
    Array pickedServers = new Array();
    Iterator itr = serversOfMode.iterator();
    while (itr.hasNext()) {
      com.badlogic.gdx.c.a.b.ServerInfo serverDescriptor = (com.badlogic.gdx.c.a.b.ServerInfo)itr.next();
      // Drops quiet servers, meaning those with fewer than 20 players that are also under 30% of
      // their connect limit: 10 of 100 (0.1) is dropped, while 10 of 20 (0.5) and 25 of 200 are
      // kept.
      if (!((serverDescriptor.getOnline() < 20) && 
          ((float)serverDescriptor.getOnline() / serverDescriptor.getConnectLimit() < 0.3f))) {
        pickedServers.add(serverDescriptor);
      }        
    }    
    return pickedServers;
  }
  
  /**
   * Builds a new array of the servers whose mode equals the given group, or returns null under the
   * same conditions as getServers.
   */
  public final synchronized Array getServersForMode(com.badlogic.gdx.c.a.b.ServerGroup mode)
  {
    final Array servers = getServers();
    if (servers == null) {
      return null;
    }
    
    Array serversForMode = new Array();
    Iterator itr = servers.iterator();
    while (itr.hasNext()) {
      com.badlogic.gdx.c.a.b.ServerInfo serverDescriptor = (com.badlogic.gdx.c.a.b.ServerInfo)itr.next();
      if (serverDescriptor.getMode().equals(mode)) {
        serversForMode.add(serverDescriptor);
      }             
    }
    return serversForMode;
  }
  
  /**
   * Matches the stats name without regard to case; the loop runs to the end, so with duplicate
   * names the last match wins. Unlike most getters, this method does not take the instance lock
   * itself.
   */
  public final com.badlogic.gdx.c.a.b.ServerInfo getServerByName(String serverName)
  {
    final Array servers = getServers();
    if (servers == null) {
      return null;
    }
    
    com.badlogic.gdx.c.a.b.ServerInfo pickedServer = null;
    Iterator itr = servers.iterator();
    while (itr.hasNext()) {
      com.badlogic.gdx.c.a.b.ServerInfo serverDescriptor = (com.badlogic.gdx.c.a.b.ServerInfo)itr.next();
      if (serverDescriptor.getStatsName().equalsIgnoreCase(serverName)) {
        pickedServer = serverDescriptor;
      }             
    }
    return pickedServer;
  }
  
  /**
   * Returns -1 while the version request is running, otherwise the last parsed code.
   */
  public final synchronized int getVersionCode()
  {
    if (versionRequest != null) {
      return -1;
    }
    
    return versionCode;
  }
  
  public final boolean isVersionFlagged()
  {
    return versionFlagged;
  }
  
  /**
   * Returns true if servers request is running, false otherwise 
   * @return true if servers request is running, false otherwise
   */
  public final synchronized boolean isServersLoading()
  {
    return serversRequest != null;
  }
  
  /**
   * Returns an empty string when no dq message is active.
   */
  public final String getCurrentMessage()
  {
    return currentMessage;
  }
  
  /**
   * Only stores the trimmed dq text; it is parsed in onDone.
   */
  @Override
  public final boolean onResponse(String data) 
  {
    data = data.trim();
    data.endsWith("x");
    payload = data;
    return true;
  }
  
  /**
   * Handles failures of the game-modes request only, since the dq request has its own
   * DqFailHandler.
   */
  @Override
  public final void onFailure(Throwable error) 
  {
    Gdx.app.error("gameModesRequest", "failed");
    MainThread.post(new ModesReloader(this));
  }
  
  /**
   * Close callback of the game-modes request only; clearing modesRequest re-enables
   * requestGameModes and the posted ModesReloader.
   */
  @Override
  public final void onClose() 
  {
    modesRequest = null;
  }

  /**
   * Save callback of the dq request, reading the payload stored by onResponse; each call schedules
   * a new CountdownTask timer.
   */
  @Override
  public final void onDone() {
    // The non-greedy match finds each double-quoted run separately, so two quoted strings on one
    // line give two matches instead of one spanning both.
    Matcher m = Pattern.compile("\".*?\"").matcher(payload);
    
    Array messages = new Array(true, 64);
    String message;
    while (m.find()) {
      
      // Remove the quotes from the matched string. 
      message = m.group().substring(1, m.group().length() - 1);
      if (message.length() == 0) {
        continue; // Skip empty strings
      }
      
      // Parse the message as JSON text.
      JsonReader reader = new JsonReader();
      // Each quoted run is parsed with libGDX's JsonReader, and the string form of the resulting
      // JsonValue is kept.
      String realCurrentMessage = reader.parse(message).toString();
      messages.add(realCurrentMessage);
    }
    // Reset so that a missing message leaves its counter at zero; with no messages and no pending
    // next message, the first tick takes firstCountdown to -1 and CountdownTask clears
    // currentMessage.
    firstCountdown = 0;
    secondCountdown = 0;
    
    if (messages.size > 0) {
      String[] firstParts = ((String) messages.get(0)).split(" ");
      
      // Only the first space-separated token becomes the shown text. The sixth token is multiplied
      // by 60 and reduced by 120, so a sixth token of 10 gives 480 one-second ticks. Fewer than
      // six tokens throws ArrayIndexOutOfBoundsException, and a non-numeric sixth token throws
      // NumberFormatException.
      currentMessage = firstParts[0];
      firstCountdown = Integer.parseInt(firstParts[5]) * 60 - 120;
    }
    
    if (messages.size > 1) {
      String[] secondParts = ((String) messages.get(1)).split(" ");
      
      nextMessage = secondParts[0];
      // Both counters tick from the same start: with 480 and 600, about 120 seconds remain for the
      // next message after the swap.
      secondCountdown = Integer.parseInt(secondParts[5]) * 60 - 120;
    }
    
    // Fires every second after a one-second delay; CountdownTask cancels this timer itself once
    // firstCountdown reaches zero.
    Timer timer = new Timer();
    timer.scheduleAtFixedRate(new CountdownTask(this, timer), 1000, 1000);
  }
  
}
