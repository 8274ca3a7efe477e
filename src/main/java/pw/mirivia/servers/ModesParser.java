package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import pw.mirivia.net.ResponseCallback;

/**
 * Reads the game modes file of the selected language: every element with an id attribute names a
 * mode, and its text becomes the title of the hard-coded mode with that id. Ids that are not in
 * the list are ignored, so the file can neither add nor remove modes.
 */
final class ModesParser implements ResponseCallback
{
  private GameServerList serverList;

  ModesParser(GameServerList serverList)
  {
    this.serverList = serverList;
  }

  @Override
  public final boolean onResponse(String data) 
  {
    // Every element carrying an id counts, at any depth; a file with none retitles nothing and
    // logs 0 modes.
    Elements elements = Jsoup.parse(data).getElementsByAttribute("id");
    
    int updatedModes = 0;
    for (int i = 0; i < elements.size(); i++) {
      // The loop never breaks, so every mode matching the id is retitled and counted, and for an
      // id repeated in the file the last text wins.
      for (int j = 0; j < serverList.modes.size; j++) {
        com.badlogic.gdx.c.a.b.ServerGroup serverMode = (com.badlogic.gdx.c.a.b.ServerGroup)serverList.modes.get(j);
        if (serverMode.getId().equals(elements.get(i).attr("id"))) {
          serverMode.setTitle(elements.get(i).text());
          updatedModes++;
        }
      }
    }
    
    Gdx.app.log("updateGameModes", "done ("
    + updatedModes
    + " modes)");
    return true;
  }
  
}
