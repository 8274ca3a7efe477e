package pw.mirivia.ui.widget;

/**
 * A yes/no state read when needed, e.g. the setting a {@link ToggleOption} shows as checked.
 */
public interface BooleanCondition {
  /**
   * Called whenever the state is needed; the implementations here read the setting each time.
   */
  boolean isMet();
}
