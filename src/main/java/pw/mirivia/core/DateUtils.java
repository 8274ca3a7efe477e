package pw.mirivia.core;

import java.util.Calendar;

/**
 * The calendar that dated requests and file names are built from.
 */
public final class DateUtils {

  public static Calendar getCalendar() {
    // Returns a new calendar on each call, in the default time zone, so callers may change it
    // freely.
    return Calendar.getInstance();
  }
}
