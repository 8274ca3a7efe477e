package pw.mirivia.core;

import java.util.Calendar;

/** The time left of the daily quest, which ends with the day. */
public final class QuestTimer {

  /** "h:mm", or "h:mm:ss" with seconds. */
  public String formatTime(boolean seconds) {
    final Calendar now = DateUtils.getCalendar();
    // Seconds left until midnight: at 18:30:15 this is 86400 - 66615 = 19785.
    final int left = 24 * 3600 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60
        + now.get(Calendar.SECOND));
    final String time = left / 3600 + String.format(":%02d", left / 60 % 60);
    // 19785 gives "5:29" or "5:29:45"; hours are not padded, and midnight itself gives "24:00".
    return seconds ? time + String.format(":%02d", left % 60) : time;
  }
}
