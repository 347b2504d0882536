package sheet;

/**
 * Callback for monitoring events about sheets.
 */
public abstract class SheetStateCallback {

    /**
     * Called when the sheet changes its state.
     *
     * @param newState The new state.
     */
    public abstract void onStateChanged(int newState);

    /**
     * Called when the sheet becomes shown or hidden.
     */
    public abstract void onVisibilityChanged(boolean isShown);

    public abstract void onSettled();

}
