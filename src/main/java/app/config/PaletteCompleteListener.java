package app.config;

/**
 * Callback interface for palette operation completion.
 */
public interface PaletteCompleteListener {
    /**
     * success is false when the palette operation failed.
     */
    void onCompelete(boolean success);
}
