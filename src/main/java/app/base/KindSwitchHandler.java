/*
 * Uses one int, kind, to pick the behaviour of several unrelated roles, each a method that
 * switches on it: parsing a gradient from JSON, encoding a value, reacting to image upload
 * results, and acting as a Gson ObjectConstructor. A given number therefore means different things
 * depending on which method is called. Every constructor stores only kind and ignores its other
 * arguments.
 */
package app.base;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_UploadImageResultCallback;
import com.airbnb.lottie.model.content.GradientColor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.vivo.alldocuments.auth.AuthSigException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class KindSwitchHandler implements UploadListener, ElreVan_Api_UploadImageResultCallback, ObjectConstructor {
    /**
     * For parseGradientColor, -1 means the stop count is taken from the data; the first call
     * overwrites it, so later calls on the same instance reuse that count.
     */
    public int kind;
    public static volatile KindSwitchHandler sharedInstance;
    public static KindSwitchHandler fallbackInstance;

    /**
     * Reads a gradient: (position, red, green, blue) stops, then optional (position, opacity) pairs.
     */
    public Object parseGradientColor(JsonReader jsonReader, float f) throws IOException {
        // Accepts either a JSON array or a bare sequence of numbers and collects every value as a
        // Float.
        ArrayList arrayList = new ArrayList();
        boolean z = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (z) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (z) {
            jsonReader.endArray();
        }
        int i = this.kind;
        if (i == -1) {
            // With 10 numbers, kind becomes 10 / 4 = 2 stops, leaving 2 numbers, which form one
            // opacity pair.
            this.kind = arrayList.size() / 4;
        }
        float[] fArr = new float[this.kind];
        int[] iArr = new int[this.kind];
        int i2 = 0;
        int i3 = 0;
        // Color stops come as (position, red, green, blue) quadruples
        for (int i5 = 0; i5 < this.kind * 4; i5++) {
            // i6 is the stop index; red and green wait in i2 and i3 until blue arrives and the
            // opaque color is built. Values 0.5, 1, 0, 0.5 give position 0.5 and argb(255, 255, 0,
            // 127).
            int i6 = i5 / 4;
            double floatValue = ((Float) arrayList.get(i5)).floatValue();
            int i7 = i5 % 4;
            if (i7 == 0) {
                fArr[i6] = (float) floatValue;
            } else if (i7 == 1) {
                i2 = (int) (floatValue * 255.0d);
            } else if (i7 == 2) {
                i3 = (int) (255.0d * floatValue);
            } else if (i7 == 3) {
                iArr[i6] = Color.argb(255, i2, i3, (int) (floatValue * 255.0d));
            }
        }
        GradientColor gradientColors = new GradientColor(fArr, iArr);
        // Optional trailing (position, opacity) pairs set the alpha of each color stop
        if (arrayList.size() > this.kind * 4) {
            // Parity is tested on the absolute index i9; kind * 4 is even, so even indexes are
            // positions and odd indexes are opacities.
            int size = (arrayList.size() - (this.kind * 4)) / 2;
            double[] dArr = new double[size];
            double[] dArr2 = new double[size];
            int i8 = 0;
            for (int i9 = this.kind * 4; i9 < arrayList.size(); i9++) {
                if (i9 % 2 == 0) {
                    dArr[i8] = ((Float) arrayList.get(i9)).floatValue();
                } else {
                    dArr2[i8] = ((Float) arrayList.get(i9)).floatValue();
                    i8++;
                }
            }
            for (int i10 = 0; i10 < gradientColors.getColors().length; i10++) {
                int i11 = gradientColors.getColors()[i10];
                float f2 = gradientColors.getPositions()[i10];
                int i12 = 1;
                double d = 255.0d;
                // Finds the first opacity position at or above the stop's position and
                // interpolates linearly from the previous pair; if none is found, the last opacity
                // is used. With pairs (0, 1) and (1, 0), a stop at 0.25 gets 255 * (1 - 0.25) =
                // 191.25, cast to 191.
                while (true) {
                    if (i12 >= size) {
                        d = dArr2[size - 1] * 255.0d;
                        break;
                    }
                    int i13 = i12 - 1;
                    double d2 = dArr[i13];
                    double d3 = dArr[i12];
                    if (d3 >= f2) {
                        double d4 = dArr2[i13];
                        double d5 = dArr2[i12];
                        d = 255.0d * (d4 + ((d5 - d4) * ((f2 - d2) / (d3 - d2))));
                        break;
                    }
                    i12++;
                }
                // Keeps the stop's red, green and blue and replaces only its alpha with the
                // interpolated value.
                gradientColors.getColors()[i10] = Color.argb((int) d, Color.red(i11), Color.green(i11), Color.blue(i11));
            }
        }
        return gradientColors;
    }

    /**
     * Kind 13 returns the text unchanged; any other kind URL-encodes it as UTF-8, so "a b" becomes
     * "a+b", and an encoding failure is rethrown wrapped in AuthSigException.
     */
    public String encodeValue(CharSequence charSequence) throws AuthSigException {
        switch (this.kind) {
            case 13:
                return charSequence.toString();
            default:
                try {
                    return URLEncoder.encode(charSequence.toString(), StandardCharsets.UTF_8.toString());
                } catch (UnsupportedEncodingException e) {
                    throw new AuthSigException(e);
                }
        }
    }

    @Override
    public void uploadImageFail(int i) {
        // The failure code is passed to a ToolbarActionRunnable, which runs on the UI thread
        // through the viewer's task queue.
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ToolbarActionRunnable(i, 2));
    }

    @Override
    public void uploadImageFinish(String str) {
        // Kind 0 is set up by MessageDispatchHandler when an image is picked for upload and hands
        // the uploaded path to native selection. Kind 1 finishes a native image edit. Other kinds
        // give the path to a FileActionRunnable.
        switch (this.kind) {
            case 0:
                ZWDwgJni.selectImageFilePath(str);
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(1));
                return;
            case 1:
                ZWDwgJni.imageEditFinish(str);
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(5));
                return;
            default:
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new FileActionRunnable(str, 0));
                return;
        }
    }

    public KindSwitchHandler(int i) {
        this.kind = i;
    }

    /**
     * The extra argument here, and in the two-int constructor, is not stored.
     */
    public KindSwitchHandler(int i, Object obj) {
        this.kind = i;
    }

    @Override
    public Object construct() {
        // Kinds 3 to 10 each produce a new empty collection or map of a fixed type; any other
        // kind, including 0 to 2, yields a LinkedTreeMap.
        switch (this.kind) {
            case 3:
                return new TreeSet();
            case 4:
                return new LinkedHashSet();
            case 5:
                return new ArrayDeque();
            case 6:
                return new ArrayList();
            case 7:
                return new ConcurrentSkipListMap();
            case 8:
                return new ConcurrentHashMap();
            case 9:
                return new TreeMap();
            case 10:
                return new LinkedHashMap();
            default:
                return new LinkedTreeMap();
        }
    }

    public KindSwitchHandler(int i, int i2) {
        this.kind = i;
    }

    /**
     * Leaves kind at 0.
     */
    public KindSwitchHandler() {}
}
