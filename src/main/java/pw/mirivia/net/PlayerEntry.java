/*
 * Holds one player's listing data: ids, names, state, rating, rank, clan tag, points, level and
 * location. getDisplayName and getStateText turn raw fields into display text. equals and hashCode
 * use only donid, so two entries with the same donid match in sets and maps whatever their other
 * fields.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resource.Strings;

public final class PlayerEntry {

  private int key;
  private int uid;
  private String name;
  private int donid;
  private int state;
  private String rating;
  private String nickname;
  private int rank;
  private String clanTag;
  private int points;
  private int level;
  private String location;

  public PlayerEntry(int key, int userId, String name, int donId, int state, String rating
      , String nickname, int rank, String clanTag, int points, int level, String location) {
    this.key = key;
    this.uid = userId;
    this.name = name;
    this.donid = donId;
    this.state = state;
    this.rating = rating;
    this.nickname = nickname;
    this.rank = rank;
    this.clanTag = clanTag;
    this.level = level;
    this.points = points;
    this.location = location;
  }

  public final String getName() {
    return this.name;
  }

  public final int getLevel() {
    return this.level;
  }

  public final int getPoints() {
    return this.points;
  }

  public final String getDisplayName() {
    String displayName = "MiriVia";
    // Nickname wins over name, and name wins over the fixed default; null and empty both count as
    // missing.
    if(this.name != null && this.name.length() > 0) {
      displayName = this.name;
    }

    if(this.nickname != null && this.nickname.length() > 0) {
      displayName = this.nickname;
    }

    return displayName;
  }

  public final int getDonId() {
    return this.donid;
  }

  public final int getState() {
    return this.state;
  }

  public final String getLocation() {
    return this.location;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final int getRank() {
    return this.rank;
  }

  public final String getStateText() {
    String text = "---";
    // States 0–3, 5 and 6 use localized texts and 4, 7, 8 and 9 use fixed ones; any other value,
    // negatives included, shows "---".
    switch(this.state) {
    case 0:
      text = Strings.PVP_STATE_0.get();
      break;
    case 1:
      text = Strings.PVP_STATE_1.get();
      break;
    case 2:
      text = Strings.PVP_STATE_2.get();
      break;
    case 3:
      text = Strings.PVP_STATE_3.get();
      break;
    case 4:
      text = "@PVP";
      break;
    case 5:
      text = Strings.PVP_STATE_5.get();
      break;
    case 6:
      text = Strings.PVP_STATE_6.get();
      break;
    case 7:
      text = "PVP over";
      break;
    case 8:
      text = "@";
      break;
    case 9:
      text = "AFK";
    }

    return text;
  }

  public final Color getStateColor() {
    Color color = Color.BLUE;
    if(this.state == 9) {
      color = Color.BLUE;
    }

    return color;
  }

  public final String getRating() {
    return this.rating;
  }

  public final String getClanTag() {
    return this.clanTag;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals because only donid counts; for example, donid 7 gives 38.
    return 31 + this.donid;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equal = true;
    if(this == obj) {
      return equal;
    } else if(obj == null) {
      return false;
    } else if(this.getClass() != obj.getClass()) {
      return false;
    } else {
      PlayerEntry other = (PlayerEntry)obj;
      if(this.donid != other.donid) {
        equal = false;
      }

      return equal;
    }
  }

  @Override
  public final String toString() {
    // Leaves out nickname, rank, clan tag, points, level and location.
    return new StringBuilder(this.getClass().getSimpleName()).append(" [key=").append(this.key).append(", uid=").append(this.uid).append(", name=").append(this.name).append(", donid=").append(this.donid).append(", state=").append(this.state).append(", rating=").append(this.rating).append("]").toString();
  }
}
