package pw.mirivia.listeners;

/** Holds the task that the stage sync tasks (SyncStageTaskA..E) post when they run. */
final class StageOwner {

  /**
   * Package-visible so the sync tasks read it directly. It is null until set.
   */
  Runnable target;
}
