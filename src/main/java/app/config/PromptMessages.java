/*
 * Translates fixed English prompt strings into string resource ids and returns 0 for any text it
 * does not know.
 */
package app.config;

import com.ElreVan.Api.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class PromptMessages {
    /**
     * The lookup table is held weakly, so the garbage collector may drop it between calls; the
     * next call then rebuilds every entry.
     */
    public static WeakReference messageMapRef = new WeakReference((Object) null);

    /**
     * Keys must match exactly, including case and punctuation: "Done" gives R.string.Done, while
     * "done" gives 0. The result is never null.
     */
    public static Integer getMessageResId(String key) {
        HashMap map = (HashMap) messageMapRef.get();
        if (map == null) {
            map = new HashMap();
            map.put("Tap to specify center point", R.string.SpecifyCenterPoint);
            map.put("Drag or tap to specify radius", R.string.SpecifyRadius);
            map.put("Type a numerical value", R.string.TypeNumericalValue);
            map.put("Tap to specify first point", R.string.SpecifyFistPoint);
            map.put("Drag or tap to specify next point", R.string.SpecifyNextPoint);
            map.put("Type a numerical value or tap Done", R.string.TapDone);
            map.put("Tap to specify first corner point", R.string.SpecifyFistCorner);
            map.put("Drag or tap to specify other corner", R.string.SpecifyOtherCorner);
            map.put("Tap to specify insertion point", R.string.SpecifyInsertionPoint);
            map.put("Drag to draw a revision cloud", R.string.DrawCloud);
            map.put("Drag to draw a freeline", R.string.DrawFreeline);
            map.put("Drag or tap to specify end point", R.string.SpecifyEndPoint);
            map.put("Tap to close measuring tool", R.string.CloseMeasuringTool);
            map.put("Tap to specify base point", R.string.SpecifyBasePoint);
            map.put("Drag or tap to specify second point", R.string.SpecifySecondPoint);
            map.put("Drag or tap to specify third point", R.string.SpecifyThirdPoint);
            map.put("Drag or tap to specify scale factor", R.string.SpecifyScaleFactor);
            map.put("Drag or tap to specify rotation angle", R.string.SpecifyRotationAngle);
            map.put("Choose attach type", R.string.ChooseAttachType);
            map.put("Point", R.string.Point);
            map.put("Region", R.string.Region);
            map.put("Object", R.string.Object);
            map.put("Tap to specify attach point", R.string.SpecifyAttachPoint);
            map.put("Tap and drag to specify attach region", R.string.SpecifyAttachRegion);
            map.put("Tap to specify attach object", R.string.SpecifyAttachObject);
            map.put("Please don not attach to the same object!", R.string.DonnotAttachSameObject);
            map.put("Tap or drag to specify dimension line location", R.string.SpecifyDimensionLine);
            map.put("Tap to specify defining point", R.string.SpecifyDefiningPoint);
            map.put("Select arc or circle", R.string.SelectArcOrCircle);
            map.put("Select arc", R.string.SelectArc);
            map.put("Delete", R.string.Delete);
            map.put("Done", R.string.Done);
            map.put("Tap to continue", R.string.TapToContinue);
            map.put("Start Smartpen mode", R.string.StartpenMode);
            map.put("Can't find match text", R.string.CannotFindMatchText);
            map.put("Tap and drag to specify plot area", R.string.SelectPlotArea);
            map.put("Insert failed!", R.string.InsertBlockFailed);
            // Only the local variable keeps the new map alive during this call, so the lookup
            // below cannot lose it mid-call.
            messageMapRef = new WeakReference(map);
        }

        // 0 is never a valid resource id, so callers can test for it before calling getString.
        Integer resId = 0;
        if (map.containsKey(key)) {
            resId = (Integer) map.get(key);
        }

        return resId;
    }
}
