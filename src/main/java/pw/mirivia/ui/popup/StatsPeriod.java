package pw.mirivia.ui.popup;

/**
 * Time range for battle statistics display.
 */
enum StatsPeriod {
    /**
     * Current month only.
     */
    THIS_MONTH,
    /**
     * Whole history.
     */
    ALL_TIME
}
