package pw.mirivia.listeners;

import pw.mirivia.core.Services;
import pw.mirivia.resource.Strings;

/**
 * The anniversary decoration at the bottom right of the main menu: opens the anniversary dialog with its community links.
 */
final class YearBottomRightListener implements Runnable {
  @Override
  public void run() {
    // Each action gets its own close task, so both OK and a click beside the dialog hide it.
    Services.ui().showYearSixDialog(Strings.YEAR6_TEXT.get(), Strings.OK.get(), new YearSixCloseTask(),
        new YearSixCloseTask());
  }
}
