/*
 * Pairs a small integer, type2, with the value holder it extends, and uses that integer twice.
 * getValue maps 0 to 5 onto shape, point, scale, float, integer and text keyframe animations built
 * over values; every other number gives a gradient-color one. openDocument maps 0, 1 and anything
 * else onto three external viewer activities. Each viewer branch builds an explicit-component
 * intent with a read grant and checks that the activity resolves before starting it. A viewer that
 * does not resolve ends in a toast for type 0 and in a log entry otherwise.
 */
package app.docs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.alldocuments.R;
import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import alldocs.logging.AllDocsLog;
import app.animation.values.BaseAnimatableValue;

public final class DocWork extends BaseAnimatableValue {
    public final int type2;

    public DocWork(int type) {
        this.type2 = type;
    }

    public DocWork(int type, ArrayList arrayList) {
        super(0, arrayList);
        this.type2 = type;
    }

    /**
     * values is cast to List in every branch, so this needs values to hold a list of keyframes.
     */
    @Override
    public BaseKeyframeAnimation getValue() {
        // Any number outside 0 to 5, for example 6 or -1, falls to the default and yields
        // GradientColorKeyframeAnimation.
        switch (this.type2) {
            case 0:
                return new ShapeKeyframeAnimation((List) this.values);
            case 1:
                return new PointKeyframeAnimation((List) this.values);
            case 2:
                return new ScaleKeyframeAnimation((List) this.values);
            case 3:
                return new FloatKeyframeAnimation((List) this.values);
            case 4:
                return new IntegerKeyframeAnimation((List) this.values);
            case 5:
                return new TextKeyframeAnimation((List) this.values);
            default:
                return new GradientColorKeyframeAnimation((List) this.values);
        }
    }

    /** Like the list values, DocWork has no float form: reads give 0 and writes are ignored. */
    @Override
    public final float getFloatValue(Object obj) {
        return 0.0f;
    }

    @Override
    public final void setFloatValue(Object obj, float f) {
    }

    /**
     * str is passed as the MIME type paired with uri. Types 1 and default attach data only when
     * str is non-empty, while type 0 always attaches uri and str.
     */
    public void openDocument(Context context, Uri uri, String str) {
        Intent intent;
        switch (this.type2) {
            case 0:
                ComponentName componentName = new ComponentName("com.chaozh.iReader", "com.chaozh.iReader.ui.activity.WelcomeActivity");
                intent = new Intent();
                intent.setComponent(componentName);
                intent.setDataAndType(uri, str);
                intent.setAction("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity. The read grant
                // below gives the viewer read access to uri.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.DEFAULT");
                // setFlags replaces every flag already set, so the read grant has to be added
                // after it with addFlags. Swapping the two calls would drop the grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Flags 0 lets the component match without the default category, unlike the other
                // two branches, which pass MATCH_DEFAULT_ONLY.
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Toast.makeText(context, R.string.no_support_file, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A resolvable activity can still fail to start, so any exception from
                // startActivity is logged here instead of reaching the caller.
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AllDocsLog.errorWithThrowable("EBookDocWork", "startActivity e:", e);
                    return;
                }
            // No action is set in this branch, so the intent reaches its target through the
            // explicit component alone.
            case 1:
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.vivo.smartoffice", "com.vivo.smartoffice.reader.viewer.launch.LauncherActivity"));
                if (!TextUtils.isEmpty(str)) {
                    intent2.setDataAndType(uri, str);
                }
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Only activities that accept the default category count as a match.
                if (context.getPackageManager().resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    AllDocsLog.error("SmartDocWork", "jump to smart documents error: no such activity");
                    return;
                }
                try {
                    context.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    AllDocsLog.errorWithThrowable("SmartDocWork", "startActivity e:", e);
                    return;
                }
            default:
                Intent intent3 = new Intent();
                intent3.setComponent(new ComponentName("com.yozo.vivo.office", "com.yozo.office.AppFrameActivity.Alias"));
                if (!TextUtils.isEmpty(str)) {
                    intent3.setDataAndType(uri, str);
                }
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Resolution is tried first with the alias component name. Only if that fails is
                // the plain activity name tried, on the same intent.
                if (context.getPackageManager().resolveActivity(intent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent3);
                    return;
                }
                // setComponent overwrites the alias, while the data, type and read grant already
                // on intent3 stay in place.
                intent3.setComponent(new ComponentName("com.yozo.vivo.office", "com.yozo.office.AppFrameActivity"));
                if (context.getPackageManager().resolveActivity(intent3, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    AllDocsLog.error("YozoDocWork", "jump to yozo documents error: no such activity");
                    return;
                }
                try {
                    context.startActivity(intent3);
                    return;
                } catch (Exception e) {
                    AllDocsLog.error("YozoDocWork", "");
                    return;
                }
        }
    }
}
