package app.blur;

import com.torviria.core.utils.TorviRiaLog;

/**
 * 模糊效果的参数配置类。
 * 包含模糊效果的形状、内容类型、透明度、强制模糊开关、模糊等级等配置项。
 */
public final class BlurParams {
    /**
     * 模糊效果的形状类型
     */
    public int shape = -1;

    /**
     * 模糊效果的内容类型
     */
    public int contentType = -1;

    /**
     * 模糊效果的透明度
     */
    public float alpha = -1f;

    /**
     * 是否强制模糊
     */
    public boolean forceBlur = false;

    /**
     * 模糊等级
     */
    public int level = -1;

    /**
     * Starts false. Unlike shape, contentType, alpha and level, it has no -1 default.
     */
    public boolean enabled;

    /**
     * 模糊效果的圆角配置
     */
    public CornerRadii corners;

    /** The blur material to apply; -1 lets the view pick its default. */
    public int materialType = -1;

    public int mode = -1;

    /** The colour laid over the blur, applied only when overlayColorSet. */
    public int overlayColor;

    public boolean overlayColorSet;

    /**
     * 设置模糊效果的内容类型
     */
    public final void setContentType(int contentType) {
        // The value is stored before the optional log line, so it is set whether or not logging is
        // on.
        this.contentType = contentType;
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.warn("VBlurUtils", "setContentType：" + contentType);
        }
    }
}
