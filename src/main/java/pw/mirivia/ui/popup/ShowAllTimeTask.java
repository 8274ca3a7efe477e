package pw.mirivia.ui.popup;

/**
 * Switches to the all-time stats tab.
 */
final class ShowAllTimeTask
        implements Runnable {
    /**
     * The panel to switch.
     */
    private BattleRatingPanel owner;

    /**
     * Instantiates a new task.
     *
     * @param pPcs the panel to switch
     */
    ShowAllTimeTask(BattleRatingPanel pPcs) {
        this.owner = pPcs;
    }

    /**
     * Run.
     */
    @Override
    public final void run() {
        // Switches the owner panel to the all-time period.
        this.owner.showPeriod(StatsPeriod.ALL_TIME);
    }
}
