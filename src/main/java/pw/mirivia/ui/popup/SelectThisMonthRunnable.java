/*
 * Puts a rating panel back on the this-month period, starts a new rating fetch for its target, and
 * clears dataShown so the panel refocuses once that result loads, much as showPeriod does.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class SelectThisMonthRunnable
    implements Runnable
{
    private BattleRatingPanel panel;

    SelectThisMonthRunnable(BattleRatingPanel battleratingpanel)
    {
        panel = battleratingpanel;
    }

    @Override
    public final void run()
    {
        panel.period = StatsPeriod.THIS_MONTH;
        // The period was set on the line above, so the first branch is always taken; both branches
        // make the same fetch call.
        if (panel.period == StatsPeriod.THIS_MONTH)
        {
            panel.ratingData = Game.getRatings().fetchAccountRating(panel.targetName);
        } else
        if (panel.period == StatsPeriod.ALL_TIME)
        {
            panel.ratingData = Game.getRatings().fetchAccountRating(panel.targetName);
        }
        panel.dataShown = false;
        panel.toFront();
    }
}
