/*
 * A multi-purpose holder whose five untyped Object fields change meaning with the constructor
 * used, so each method works only on an instance prepared for it. The Context and Bundle
 * constructor fills plot option choice lists and selected indices, which loadOptions,
 * persistOptions and saveExportOptions read and write. The int constructor with mode 3 prepares an
 * HTTP request that setUrl, setMethod, setTag and buildRequest complete. With a Context in host,
 * launchCamera and launchFilePicker start pickers. With a CacheManager in kind, startShowAnimation
 * and startHideAnimation cross-fade two pairs of alpha animators.
 */
package app.config;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import okhttp3.internal.http.HttpMethod;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.torviria.widget.toolbar.AnimCallback;
import com.torviria.widget.toolbar.CacheManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;

/********
 *布局options
 */
public final class PlotOptions {

    /**
     * Field meanings by use. Plot options: pendingTarget holds title resource ids, host the
     * selected indices, optionValues the choice lists and valueMap the position-to-slot keys.
     * Request building: pendingTarget is the HttpUrl, kind the method, host a Headers.Builder and
     * optionValues the body. Animations: host and pendingTarget are the show animators, valueMap
     * and optionValues the hide animators, and kind the CacheManager.
     */
    public Object pendingTarget;
    public Object kind;
    public Object host;
    public Object optionValues;
    public Object valueMap;

    /**
     * Mode 3 sets up an empty GET request with a fresh header builder; any other mode only sets
     * kind to "Options", which loadOptions and persistOptions use as the preference key.
     */
    public PlotOptions(int mode) {
        if (mode != 3) {
            kind = "Options";
            return;
        }
        valueMap = Collections.emptyMap();
        kind = "GET";
        host = new Headers.Builder();
    }

    public PlotOptions() {
    }

    /***
     * 从 bundle 恢复选项，没有 bundle 时从偏好设置和 ZWDwgJni 读取
     */
    public PlotOptions(Context context, Bundle bundle) {

        kind = "Options";
        // Maps positions 0 to 4 onto option slots 0, 2, 4, 5 and 6; for example, getValueMapped(3)
        // gives 5, the slot whose title is PlotArea.
        valueMap = new HashMap();
        ((HashMap<Integer, Integer>) valueMap).put(0, 0);
        ((HashMap<Integer, Integer>) valueMap).put(1, 2);
        ((HashMap<Integer, Integer>) valueMap).put(2, 4);
        ((HashMap<Integer, Integer>) valueMap).put(3, 5);
        ((HashMap<Integer, Integer>) valueMap).put(4, 6);
        // Title string ids indexed by option slot; slots 1 and 3 have no title and hold 0.
        pendingTarget = new int[]{
                R.string.ExportTo,
                0,
                R.string.PlotStyle,
                0,
                R.string.PaperSize,
                R.string.PlotArea,
                R.string.PlotOrientation,};
        if (bundle != null) {

            // A restored bundle must carry both entries, and its ValueMap must include slot 2 with
            // at least one element, because that first element is overwritten below.
            this.host = bundle.getIntArray("ValueIndexArray");

            this.optionValues = (HashMap<Integer, String[]>) bundle.getSerializable("ValueMap");

        } else {

            this.loadOptions(context);

            this.optionValues = new HashMap();

            Object list = ZWDwgJni.getDeviceList();

            if (list == null) {

                list = new String[0];
            }

            ((HashMap<Integer, String[]>) this.optionValues).put(0, (String[]) list);

            list = ZWDwgJni.getPlotStyleList();
            if (list != null) {
                // Shifts the style names right by one so that slot 0 is free for the localized
                // None entry; three styles become four entries with None first. With no list, a
                // one-element array leaves only None.
                String[] withNone = new String[((String[]) list).length + 1];
                System.arraycopy(list, 0, withNone, 1, ((String[]) list).length);
                list = withNone;
            } else
                list = new String[1];

            ((HashMap<Integer, String[]>) this.optionValues).put(2, (String[]) list);

            list = ZWDwgJni.getPaperList(false);
            if (list == null) {
                list = new String[0];
            }

            ((HashMap<Integer, String[]>) this.optionValues).put(4, (String[]) list);
        }

        // Runs on both paths, so a restored style list also gets its first entry replaced by the
        // current locale's None; the area and orientation lists are rebuilt from resources every
        // time.
        String[] styles = (String[]) ((HashMap<Integer, String[]>) this.optionValues).get(2);
        styles[0] = context.getString(R.string.None);
        ((HashMap<Integer, String[]>) this.optionValues).put(5, new String[]{context.getString(R.string.Display), context.getString(R.string.Extents), context.getString(R.string.Window)});
        ((HashMap<Integer, String[]>) this.optionValues).put(6, new String[]{context.getString(R.string.Portrait), context.getString(R.string.Landscape)});
    }

    /**
     * Keeps the animation settings in kind; the four animators are created on first use by
     * startShowAnimation and startHideAnimation.
     */
    public PlotOptions(CacheManager animationConfig) {

        this.kind = animationConfig;
    }

    /**
     * Removing before adding keeps a single registration of each listener kind, even when the same
     * callback is bound on every start; a null animator or callback is ignored. The callback must
     * serve as lifecycle, update and pause listener.
     */
    public static void bindListeners(ValueAnimator animator, AnimCallback onAnimatorListener) {
        if (animator != null && onAnimatorListener != null) {
            animator.removeListener(onAnimatorListener);
            animator.removeUpdateListener(onAnimatorListener);
            animator.removePauseListener(onAnimatorListener);
            animator.addListener(onAnimatorListener);
            animator.addUpdateListener(onAnimatorListener);
            animator.addPauseListener(onAnimatorListener);
        }

    }

    /**
     * Passes the selected index array in host to native code; host must already hold an int array
     * from loadOptions or a bundle.
     */
    public final void saveExportOptions() {
        int[] options = (int[]) this.host;
        ZWDwgJni.saveExportParameterOption(options);
    }

    /**
     * Needs the mode 3 constructor for the header builder and setUrl for the target; the method
     * and body come from the constructor default or from setMethod.
     */
    public final Request buildRequest() {
        if (this.pendingTarget == null) {
            throw new IllegalStateException("url == null");
        } else {
            return new Request.Builder().url((HttpUrl) this.pendingTarget).headers(((Headers.Builder) this.host).build())
                    .method((String) this.kind, (RequestBody) this.optionValues).build();
        }
    }

    public final void loadOptions(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("ZWPlotOption", Context.MODE_PRIVATE);
        if (preferences != null)
            try {
                // Default index 4 is 4 for the "Options" key and 3 for any other key, which also
                // defaults index 5 to 1.
                String defaults = this.kind == "Options" ? "[0, 0, 0, 0, 4, 0, 0]" : "[0, 0, 0, 0, 3, 1, 0]";
                JSONArray array = new JSONArray(preferences.getString((String) this.kind, defaults));
                int[] options = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
                // host is assigned before the loop, so a stored array shorter than seven, or one
                // holding a non-integer, keeps the values read so far with zeros after them, and
                // the fallback below does not run.
                this.host = options;

                int index;
                for (index = 0; index < 7; ++index) {
                    options[index] = array.getInt(index);
                }
            } catch (Exception e) {

            }

        // host is still null here only when no preferences were returned or the JSON text failed
        // to parse; the fallback applies the same defaults as the strings above.
        if (this.host == null) {
            this.host = new int[]{0, 0, 0, 0, 0, 0, 0};
            if (this.kind == "Options") {
                ((int[]) this.host)[4] = 4;
            } else {
                ((int[]) this.host)[4] = 3;
                ((int[]) this.host)[5] = 1;
            }
        }

    }

    //该接口用于保存用户的输入或选择
    public final void persistOptions(Context context) {
        // Stores the first seven selections as a JSON array under the key in kind, which is the
        // key loadOptions reads; commit writes synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("ZWPlotOption", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            JSONArray array = new JSONArray();
            for (int index = 0; index < 7; ++index) {
                array.put(((int[]) this.host)[index]);
            }

            editor.putString((String) this.kind, array.toString());
            editor.commit();
        }

    }


    public final int getOption(int index) {
        // Only indices 0 to 6 are ever loaded and saved.
        return ((int[]) this.host)[index];
    }

    public final int getValueMapped(int key) {
        // Only keys 0 to 4 exist; any other key yields null, and unboxing that null throws
        // NullPointerException.
        return ((HashMap<Integer, Integer>) this.valueMap).get(key);
    }


    // 拍照结果写入外部存储的 webview 目录
    public final void launchCamera(String whichCamera) {
        // host must be a Context here; the capture activity is started only when host is also an
        // Activity.
        if (this.host == null) {
            return;
        }
        Intent intent = new Intent();
        PackageManager packageManager = ((Context) this.host).getPackageManager();
        // Targets the named camera package only if it has a launch intent; otherwise any app that
        // handles image capture may answer.
        if (packageManager.getLaunchIntentForPackage(whichCamera) != null) {
            intent.setPackage(whichCamera);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String path = Environment.getExternalStorageDirectory() + File.separator + "webview";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // The output file is kept in pendingTarget so that the result for request code 242 can be
        // tied to it; the timestamp in the name separates successive shots.
        this.pendingTarget = new File(path, "IMG_" + System.currentTimeMillis() + ".jpg");

        // The FileProvider authority is the package name plus ".fileprovider" and must match a
        // provider declared by the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile((Context) this.host, ((Context) this.host).getPackageName() + ".fileprovider", (File) this.pendingTarget));
        if (this.host instanceof Activity) {
            ((Activity) this.host).startActivityForResult(intent, 242);
        }
    }


    /**
     * A null method throws NullPointerException at length(). A body is refused for methods that
     * okhttp says cannot carry one, such as GET, and is required for POST, PUT, PATCH, PROPPATCH
     * and REPORT.
     */
    public final void setMethod(String method, RequestBody body) {
        if (method.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (body != null && !HttpMethod.permitsRequestBody(method)) {
            throw new IllegalArgumentException("method " + method + " must not have a request body.");
        }
        if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                || method.equals("PROPPATCH") || method.equals("REPORT"))) {
            throw new IllegalArgumentException("method " + method + " must have a request body.");
        }
        this.kind = method;
        this.optionValues = body;
    }


    /**
     * Removes every header with this name from the builder in host and adds nothing, so it needs
     * the mode 3 constructor.
     */
    public final void setTag(String tag) {
        ((Headers.Builder) this.host).removeAll(tag);
    }


    /**
     * Chooses a picker from a single accept type: one image, video or audio type gets its own
     * picker, and anything else gets the generic file selector. Results come back with request
     * code 241 for image pick, 242 for camera, 243 for video or audio, and 244 for the file
     * selector.
     */
    public final void launchFilePicker(String[] acceptTypes, boolean isCaptureEnabled) {
        optionValues = null;
        int type = 0;
        if (acceptTypes != null && acceptTypes.length == 1
                && !TextUtils.isEmpty(acceptTypes[0])) {
            String mime = acceptTypes[0];
            // Scores 1 for image, 3 for video and 5 for audio, then adds them up; a string naming
            // image and video scores 4 and one naming all three scores 9, so both fall through to
            // the generic selector.
            int score = mime.contains("image/") ? 1 : 0;
            if (mime.contains("video/")) {
                score += 3;
            }

            if (mime.contains("audio/")) {
                score += 5;
            }

            // 奇数且不大于 5 表示只请求了一种媒体类型
            if (score % 2 != 0 && score <= 5) {
                type = score;
            }
        }

        Intent intent;
        int i;
        switch (type) {
            case 1:
                if (isCaptureEnabled) {
                    try {
                        // Tries the first camera package, then the second if no activity is found;
                        // either way the method returns without opening the image picker.
                        launchCamera("com.android.camera");
                    } catch (ActivityNotFoundException e) {
                        try {
                            launchCamera("com.android.attachcamera");
                        } catch (ActivityNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                    return;
                }
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                i = 241;
                break;
            case 3:
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                i = 243;
                break;
            case 5:
                if (isCaptureEnabled) {
                    // With capture enabled, audio is recorded through the sound recorder action;
                    // otherwise an openable audio file is requested.
                    intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                }
                i = 243;
                break;
            default:
                intent = new Intent("com.android.filemanager.MESSAGE_FILE_SELECTOR");
                intent.setFlags(524288);
                i = 244;
        }

        // Nothing is started unless host is an Activity; a failed start is printed and swallowed.
        if (this.host != null && this.host instanceof Activity) {
            Activity milkyWayDownloadActivity = (Activity) this.host;

            try {
                milkyWayDownloadActivity.startActivityForResult(intent, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Cross-fades in: the first show animator takes alpha to 1 while the second takes it to 0. If
     * a hide animator is mid-run, its current alpha becomes the start value and it is cancelled,
     * so a hide caught at 0.4 resumes showing from 0.4 instead of jumping to 0. delayed affects
     * only the first animator; the second always uses its configured delay.
     */
    public final void startShowAnimation(boolean delayed) {

        // Both show animators are created together on the first call and reused afterwards, so
        // host and pendingTarget must be either both null or both animators.
        if (this.host == null) {

            this.host = new ValueAnimator();
            ((ValueAnimator) this.host).setInterpolator(((CacheManager) this.kind).showFirstInterpolator);
            this.pendingTarget = new ValueAnimator();
            ((ValueAnimator) this.pendingTarget).setInterpolator(((CacheManager) this.kind).showSecondInterpolator);

        }

        long startDelay = delayed ? ((CacheManager) this.kind).showFirstDelay : 0L;

        ((ValueAnimator) this.host).setStartDelay(startDelay);

        ((ValueAnimator) this.host).setDuration(((CacheManager) this.kind).showFirstDuration);

        bindListeners((ValueAnimator) this.host, ((CacheManager) this.kind).showFirstCallback);

        ((ValueAnimator) this.pendingTarget).setStartDelay(((CacheManager) this.kind).showSecondDelay);

        ((ValueAnimator) this.pendingTarget).setDuration(((CacheManager) this.kind).showSecondDuration);

        bindListeners((ValueAnimator) this.pendingTarget, ((CacheManager) this.kind).showSecondCallback);

        float hideFrom;

        float showFrom;
        if (this.valueMap != null && ((ValueAnimator) this.valueMap).isRunning()) {
            showFrom = (float) ((ValueAnimator) this.valueMap).getAnimatedValue("alpha");
            ((ValueAnimator) this.valueMap).cancel();
        } else {
            showFrom = 0.0F;
        }

        ((ValueAnimator) this.host).setValues(PropertyValuesHolder.ofFloat("alpha", new float[]{showFrom, 1.0F}));
        ((ValueAnimator) this.host).start();
        if (this.optionValues != null && ((ValueAnimator) this.optionValues).isRunning()) {
            hideFrom = (float) ((ValueAnimator) this.optionValues).getAnimatedValue("alpha");
            ((ValueAnimator) this.optionValues).cancel();
        } else {
            hideFrom = 1.0F;
        }

        ((ValueAnimator) this.pendingTarget).setValues(PropertyValuesHolder.ofFloat("alpha", new float[]{hideFrom, 0.0F}));
        ((ValueAnimator) this.pendingTarget).start();
    }

    /**
     * Mirror of startShowAnimation: the first hide animator takes alpha to 0 and the second to 1.
     * Each starts from the current value of the matching show animator if it is running, and that
     * animator is cancelled. The first delay is always applied.
     */
    public final void startHideAnimation() {

        // Only optionValues is checked, so valueMap is expected to have been created together with
        // it.
        if (this.optionValues == null) {

            this.valueMap = new ValueAnimator();
            ((ValueAnimator) this.valueMap).setInterpolator(((CacheManager) this.kind).hideFirstInterpolator);
            this.optionValues = new ValueAnimator();
            ((ValueAnimator) this.optionValues).setInterpolator(((CacheManager) this.kind).hideSecondInterpolator);

        }

        long startDelay = ((CacheManager) this.kind).hideFirstDelay;
        ((ValueAnimator) this.valueMap).setStartDelay(startDelay);
        ((ValueAnimator) this.valueMap).setDuration(((CacheManager) this.kind).hideFirstDuration);
        bindListeners((ValueAnimator) this.valueMap, ((CacheManager) this.kind).hideFirstCallback);
        startDelay = ((CacheManager) this.kind).hideSecondDelay;
        ((ValueAnimator) this.optionValues).setStartDelay(startDelay);
        ((ValueAnimator) this.optionValues).setDuration(((CacheManager) this.kind).hideSecondDuration);
        bindListeners((ValueAnimator) this.optionValues, ((CacheManager) this.kind).hideSecondCallback);

        float showFrom;

        float hideFrom;
        if (this.host != null && ((ValueAnimator) this.host).isRunning()) {
            hideFrom = (float) ((ValueAnimator) this.host).getAnimatedValue("alpha");
            ((ValueAnimator) this.host).cancel();
        } else {
            hideFrom = 1.0F;
        }

        ((ValueAnimator) this.valueMap).setValues(PropertyValuesHolder.ofFloat("alpha", new float[]{hideFrom, 0.0F}));
        ((ValueAnimator) this.valueMap).start();
        if (this.pendingTarget != null && ((ValueAnimator) this.pendingTarget).isRunning()) {
            showFrom = (float) ((ValueAnimator) this.pendingTarget).getAnimatedValue("alpha");
            ((ValueAnimator) this.pendingTarget).cancel();
        } else {
            showFrom = 0.0F;
        }

        ((ValueAnimator) this.optionValues).setValues(PropertyValuesHolder.ofFloat("alpha", new float[]{showFrom, 1.0F}));
        ((ValueAnimator) this.optionValues).start();
    }

    public final void setUrl(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        } else {
            if (!url.regionMatches(true, 0, "ws:", 0, 3)) {
                if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                    url = "https:" + url.substring(4);
                }
            } else {
                url = "http:" + url.substring(3);
            }

            this.pendingTarget = HttpUrl.get(url);
        }
    }
}
