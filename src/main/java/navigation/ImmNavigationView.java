package navigation;

/**
 * The immersive title bar that CommonWebView shows over the page, as the bridge drives it.
 */
public interface ImmNavigationView {
    int getImmAlphaOffset();

    int getImmHeight();

    void setImmAlpha(float alpha);

    void setImmAlphaOffset(int px);

    void setImmBackIconAlpha(float alpha);

    void setImmBackIconColor(int color);

    void setImmColor(int color);

    void setImmTitleAlpha(float alpha);

    void setImmTitleColor(int color);

    void setImmTitleText(String title);
}
