/*
 * Static helpers for an Android document app: screen and window sizes with fallbacks, dp and sp
 * conversion, resource lookups through the current context, reflective calls into hidden platform
 * APIs, crypto-entry dispatch by protocol version, file and chunk MD5 hashing, and a multipart
 * chunk upload over OkHttp. The resource, property and reflection helpers swallow failures and
 * return 0, an empty string, null or the caller's default instead of throwing. The fling effect is
 * used in two steps: initFlingEffectMethod fills the shared static flingEffectMethod, and only
 * after that can applySpringEffect do anything. Both the upload checksum and getFileMd5's combined
 * value are turned into text by bytesToHex.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import app.convert2.ClientHolder;
import app.document.FileMd5Task;
import app.seckey.CryptoEntry;
import app.seckey.CryptoEntryV1;
import app.seckey.CryptoEntryV4;
import app.seckey.KeyTokenV3Header;
import app.signature.RequestSigner;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;

import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.identifier.IdentifierManager;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import vivo.util.VLog;

import popup.list.DropDownListItem;

public abstract class DeviceUtils {
    /**
     * Resolved by initFlingEffectMethod and null until then; while it is null, applySpringEffect
     * returns false without touching the scroller.
     */
    public static Method flingEffectMethod;
    /**
     * Shared instance; its only instance state is the downloading flag written through
     * setIsDownloading.
     */
    public static final NavigationBarHelper navigationBarHelper = new NavigationBarHelper();

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        // A zero height means there was no window manager or the metrics were empty. It then falls
        // back to 2400 dp rounded to pixels; for example, density 2.75 gives 6600.5, which
        // truncates to 6600.
        if (dm.heightPixels == 0) {
            dm.heightPixels = (int) ((2400 * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
        }
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        // Same fallback for width, using 1080 dp; for example, density 2.0 gives 2160.
        if (dm.widthPixels == 0) {
            dm.widthPixels = (int) ((1080 * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
        }
        return dm.widthPixels;
    }

    public static boolean applySpringEffect(Context context, OverScroller overScroller) {
        boolean result = false;
        if (overScroller == null) {
            return false;
        }
        // Returns true only when the cached method exists and the call succeeded. An invocation
        // failure is logged and reported as false.
        Method method = flingEffectMethod;
        if (method != null) {
            try {
                method.invoke(overScroller, context, Boolean.TRUE);
                result = true;
            } catch (Exception e) {
                Log.e("FlingEffectHelper", "setSpringEffect e: " + e);
            }
        }
        return result;
    }

    public static boolean initFlingEffectMethod() {
        boolean result = false;
        try {
            // Looks up a public setFlingEffect(Context, boolean) on OverScroller. If it is
            // missing, the exception is logged, the field keeps its previous value and false is
            // returned.
            flingEffectMethod = Class.forName("android.widget.OverScroller").getMethod("setFlingEffect", Context.class, Boolean.TYPE);
            result = true;
        } catch (Exception e) {
            Log.e("FlingEffectHelper", "initMethod fail e: " + e.getMessage());
        }
        return result;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static void openAppStoreDetail(Context context) {
        Intent intent = new Intent();
        Uri build = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", "com.ZWSoft.ZWCAD").build();
        intent.setPackage("com.bbk.appstore");
        intent.setData(build);
        HashMap<String, String> hashMap = new HashMap<>();
        // Extras for the store: auto download off, plus this app's package name and a fixed
        // version code sent as a string.
        hashMap.put("is_auto_down", "false");
        hashMap.put("th_name", OfficeApplication.instance.getPackageName());
        hashMap.put("th_version", Integer.toString(1050));
        intent.putExtra("param", hashMap);
        context.startActivity(intent);
    }

    /**
     * Uploads one chunk of a file as a multipart form and returns the server response.
     */
    public static Response uploadFileChunk(String requestId, String fileId, int chunkNumber, int totalChunks, String fileName, byte[] data) throws java.io.IOException {
        String vaid;
        String lowCaseFilename = fileName;
        // 46 is '.'. Only the text after the last dot is lower-cased, so "Report.PDF" becomes
        // "Report.pdf" and "a.tar.GZ" becomes "a.tar.gz"; a name with no dot is sent unchanged.
        int index = fileName.lastIndexOf(46);
        if (index != -1) {
            String ext = fileName.substring(index + 1).toLowerCase();
            lowCaseFilename = fileName.substring(0, index + 1) + ext;
        }
        AllDocsLog.debug("HttpServer", "requestChunk: lowCaseFilename = " + lowCaseFilename);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // MultipartBody.FORM is multipart/form-data, so the null and type checks pass and
        // execution takes the builder branch.
        MediaType type = MultipartBody.FORM;
        if (type == null) {
            throw new NullPointerException("type == null");
        } else if (type.type().equals("multipart")) {
            builder.setType(type);
            // Form fields go out in this order: ids and source tag, chunk number and count as
            // decimal strings, then the file part, the checksum and the optional vaid.
            builder.addFormDataPart("request_id", requestId);
            builder.addFormDataPart("file_id", fileId);
            builder.addFormDataPart("source", "docs-client");
            builder.addFormDataPart("chunk_num", chunkNumber + "");
            builder.addFormDataPart("chunk_count", totalChunks + "");
            MediaType parse = MediaType.parse("application/octet-stream");
            int length = data.length;
            long bodyLength = (long) data.length;
            long byteCount = 0;
            long byteCount2 = (long) length;
            if ((byteCount | byteCount2) < 0 || byteCount > bodyLength || bodyLength - byteCount < byteCount2) {
                throw new ArrayIndexOutOfBoundsException();
            }
            // The file part carries the lower-cased name and the raw chunk bytes as
            // application/octet-stream.
            MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", lowCaseFilename, RequestBody.create(parse, data));
            builder.addPart(createFormData);
            // check_sum is the lower-case hex MD5 of this chunk only. It stays empty if MD5 is
            // unavailable.
            String md5Str = "";
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(data);
                md5Str = bytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
            }
            builder.addFormDataPart("check_sum", md5Str);
            try {
                vaid = IdentifierManager.getVAID(OfficeApplication.instance);
            } catch (Exception e2) {
                AllDocsLog.error("HttpServer", "requestChunk: e = " + e2.getMessage());
                vaid = "";
            }
            if (!TextUtils.isEmpty(vaid)) {
                builder.addFormDataPart("vaid", vaid);
            }
            MultipartBody body = builder.build();
            // The signed headers are built for the same file_upload URL that the request posts to.
            HashMap headers = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("file_upload"));
            AllDocsLog.debug("HttpServer", "requestChunk:  chunk_num = " + chunkNumber + " vaid = " + vaid);
            Request.Builder request = new Request.Builder();
            request.url(RequestSigner.serverUrl("file_upload"));
            request.post(body);
            request.headers(Headers.of(headers));
            Request request2 = request.build();
            // The shared client comes from ClientHolder's slot. execute blocks the calling thread
            // and throws IOException on network failure, and the caller has to close the returned
            // Response.
            OkHttpClient client = (OkHttpClient) ClientHolder.instance.slot;
            return client.newCall(request2).execute();
        } else {
            throw new IllegalArgumentException("multipart != " + type);
        }
    }

    /**
     * Creates an empty crypto entry for the given protocol version.
     */
    public static CryptoEntry createCryptoEntry(int protocolType) throws SecurityKeyException {
        // Versions 1, 3 and 4 each map to an entry class. Version 2 shares the default branch and,
        // like any other value, fails with error code 180.
        switch (protocolType) {
            case 1:
                return new CryptoEntryV1();
            case 2:
            default:
                throw new SecurityKeyException("Unsupported protocol version for CryptoEntry:" + protocolType + ": (This data is illegal ciphertext, please check!)", 180);
            case 3:
                return new KeyTokenV3Header();
            case 4:
                return new CryptoEntryV4();
        }
    }

    /**
     * Parses a crypto entry, reading the protocol version from bytes 10-11 of the header.
     */
    public static CryptoEntry parseCryptoEntry(byte[] cryptedBytes) throws SecurityKeyException {
        CryptoEntry cryptoEntry;
        byte[] versionBytes = new byte[2];
        // The version sits at offsets 10 and 11, so input shorter than 12 bytes fails with code
        // 150 before anything is copied.
        if (cryptedBytes.length < 12) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(cryptedBytes, 10, versionBytes, 0, 2);
        // The two bytes are turned into the version by the helper's bytesToInt, then dispatched as
        // in createCryptoEntry but through the parsing constructors.
        int version = VivoUiUtils.bytesToInt(versionBytes);
        switch (version) {
            case 1:
                cryptoEntry = new CryptoEntryV1(cryptedBytes);
                break;
            case 2:
            default:
                throw new SecurityKeyException("Unsupported protocol version for CryptoEntry:" + version + ": (This data is illegal ciphertext, please check!)", 180);
            case 3:
                cryptoEntry = new KeyTokenV3Header(cryptedBytes);
                break;
            case 4:
                cryptoEntry = new CryptoEntryV4(cryptedBytes);
                break;
        }
        return cryptoEntry;
    }

    public static void logThrowable(Throwable th) {
        // Reflective calls wrap the real error, so one level is unwrapped; if there is no cause,
        // nothing is logged.
        if (th instanceof InvocationTargetException) {
            th = th.getCause();
            if (th == null) {
                return;
            }
        }
        // Missing methods or fields are logged at info with only toString; any other throwable is
        // logged as an error with its stack trace.
        if ((th instanceof NoSuchMethodException) || (th instanceof NoSuchFieldException)) {
            VLog.i("SecurityKey", th.toString());
        } else {
            VLog.e("SecurityKey", "Error: " + th.getMessage(), th);
        }
    }

    public static boolean isNotBlank(String str) {
        // True as soon as one non-whitespace char is found; null, "" and "   " all give false.
        if (str != null && str.length() > 0) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Computes the MD5 of a file; large files are hashed in parallel chunks and the chunk digests hashed again.
     */
    public static String getFileMd5(File file, boolean isMultiThread) {
        // A null or missing file yields an empty string, and so does any interrupted or failed
        // task below.
        if (file == null || !file.exists()) {
            return "";
        } else {
            int TASK_NUM = 1;
            // The file is split into four ranges only for multithreaded requests on files over 5
            // MiB (5242880 bytes); otherwise one task covers the whole file.
            if (isMultiThread && file.length() > 5242880) {
                TASK_NUM = 4;
            }

            long length = file.length();
            ArrayList arrayList = new ArrayList();
            // Example: 10,000,003 bytes with four tasks gives chunkSize 2,500,000 and remainder 3,
            // so the loop passes offsets 0..2,500,000 through 7,500,000..10,000,000.
            long remainder = length % ((long) TASK_NUM);
            long chunkSize = length / ((long) TASK_NUM);

            int i;
            FileMd5Task fileMd5Task;
            for (i = 0; i < TASK_NUM; i = i + 1) {
                fileMd5Task = new FileMd5Task(file, ((long) i) * chunkSize, ((long) (i + 1)) * chunkSize);
                FutureTask futureTask = new FutureTask(fileMd5Task);
                arrayList.add(futureTask);
                // All tasks are queued on the shared application pool at once; their results are
                // collected later in submission order.
                OfficeApplication.threadPool.execute(futureTask);
            }

            // An extra task takes the tail. In the example chunkSize becomes 10,000,000 and the
            // range passed is 10,000,000 to 10,000,004. With one task the remainder is always 0,
            // so this never runs.
            if (remainder != 0) {
                chunkSize *= (long) TASK_NUM;
                fileMd5Task = new FileMd5Task(file, chunkSize, (chunkSize + remainder) + 1);
                FutureTask<String> futureTask2 = new FutureTask(fileMd5Task);
                arrayList.add(futureTask2);
                OfficeApplication.threadPool.execute(futureTask2);
            }

            StringBuilder stringBuilder = new StringBuilder();
            Iterator it;
            // With a single task, its string is returned as is, with no second hash.
            if (TASK_NUM == 1 && arrayList.size() > 0) {
                try {
                    return (String) ((FutureTask) arrayList.get(0)).get();
                } catch (InterruptedException | ExecutionException e2) {
                    AllDocsLog.error("FileMd5", "getMD5Message: e = " + e2.getMessage());
                    return "";
                }
            }

            // get blocks until each task finishes, and results are appended in range order. Two
            // values therefore only compare equal when they were made with the same split.
            it = arrayList.iterator();
            while (it.hasNext()) {
                try {
                    stringBuilder.append(((FutureTask) it.next()).get());
                } catch (InterruptedException | ExecutionException e2) {
                    AllDocsLog.error("FileMd5", "getMD5Message: append e = " + e2.getMessage());
                    return "";
                }
            }
            // The final value is the MD5 of the concatenated result strings, not a hash taken
            // directly over the file bytes. getBytes uses the platform default charset.
            byte[] bytes = stringBuilder.toString().getBytes();
            String str = "";
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(bytes);
                str = bytesToHex(instance.digest());
            } catch (NoSuchAlgorithmException ignored) {

            }
            return str;
        }
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder("");
        // The output is lower-case hex with two chars per byte, so {0x0A, 0xFF} gives "0aff". Null
        // or empty input returns null, not "".
        if (bArr == null || bArr.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i] & 255);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Clears the light status bar flag when useLightIcons is true, sets it otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean useLightIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int i = window.getDecorView().getSystemUiVisibility();
        if (useLightIcons) {
            // -8193 is ~8192, so this clears only the 8192 light-status-bar bit and keeps the
            // other visibility flags.
            i &= -8193;
        } else {
            i |= 8192;
        }
        window.getDecorView().setSystemUiVisibility(i);
    }

    public static boolean isValidAndEqual(String str, String str2) {
        // Null, blank and the literal "null" are rejected before comparing, so two nulls or two
        // "null" strings never count as equal here.
        return (str != null && str.trim().length() != 0 && !"null".equals(str)) && str.equals(str2);
    }

    public static boolean isEqual(String str, String str2) {
        // str must not be null, or this throws NullPointerException; a null str2 just gives false.
        return str.equals(str2);
    }

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        // Removing the four dashes leaves 32 lowercase hex chars.
        return uuid.toString().replace("-", "");
    }

    public static VListPopupWindow createListPopup(Context context, View view, ArrayList<String> arrayList) {
        VListPopupWindow listPopupWindow = new VListPopupWindow(context, null);
        ArrayList items = new ArrayList();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            String listItem = it.next();
            DropDownListItem dropDownListItem = new DropDownListItem(0);
            // The item id is the hashCode of a time-plus-random-UUID string, so ids do not come
            // from the list position.
            String itemKey = System.currentTimeMillis() + "-" + UUID.randomUUID();
            dropDownListItem.itemId = itemKey.hashCode();
            dropDownListItem.itemEnabled = true;
            dropDownListItem.itemSelected = false;
            // Items start enabled, unselected and with position -1, titled with the input strings
            // in their order.
            dropDownListItem.itemPos = -1;
            dropDownListItem.title = listItem;
            items.add(dropDownListItem);
        }
        listPopupWindow.setItems(items);
        // Both width alignment flags are set and the popup is anchored to the given view; it is
        // returned without being shown.
        listPopupWindow.alignWithMinMenuItemWidthEnable = true;
        listPopupWindow.alignWithMaxMenuItemWidthEnable = true;
        listPopupWindow.setAnchorView(view);
        return listPopupWindow;
    }

    public static int getColorById(int res) {
        int color = 0;
        // 0 and -1 mean no resource. They and any lookup failure all give 0, which cannot be told
        // apart from a real transparent color.
        if (res == 0 || res == -1) {
            return 0;
        }
        try {
            color = ContextCompat.getColor(VivoUiUtils.getCurrentContext(), res);
        } catch (Exception e) {
        }
        return color;
    }

    public static int getDimenPixelSize(Context context, int res) {
        int temp = 0;
        // 0 and -1 return 0. A null context falls back to VivoUiUtils.getCurrentContext().
        if (res == 0 || res == -1) {
            return 0;
        }
        try {
            if (context != null) {
                temp = context.getResources().getDimensionPixelSize(res);
            } else {
                temp = VivoUiUtils.getCurrentContext().getResources().getDimensionPixelSize(res);
            }
        } catch (Exception e) {
        }
        return temp;
    }

    public static Drawable getDrawableById(int res) {
        Drawable drawable = null;
        // Returns null for 0, -1 or a failed lookup.
        if (res == 0 || res == -1) {
            return null;
        }
        try {
            drawable = ContextCompat.getDrawable(VivoUiUtils.getCurrentContext(), res);
        } catch (Exception e) {
        }
        return drawable;
    }

    public static Object getListItemAt(int position, List<?> list) {
        // A null or empty list, a negative position and a past-the-end position all return null
        // instead of throwing.
        if (isCollectionEmpty(list) || position < 0) {
            return null;
        }
        if (position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public static ArrayList<String> getDefaultLabels() {
        ArrayList<String> list = new ArrayList();
        // Labels come in a fixed order (monthly, default, yearly), each resolved by getStringById,
        // so a missing string becomes "".
        list.add(getStringById(R.string.c_monthly_label));
        list.add(getStringById(R.string.c_default_label));
        list.add(getStringById(R.string.c_yearly_label));
        return list;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // Calls the hidden SystemProperties.get(key, default) by reflection; any failure
            // returns defaultValue unchanged.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            defaultValue = (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static String readSystemProperty(String key, String defaultValue) {
        try {
            // Same reflective lookup and fallback as getSystemProperty.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            defaultValue = (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Height of the maximum window bounds of the current activity, or the real display height.
     */
    public static int getMaxWindowHeight() {
        // The last resumed activity is held by reference and may already be cleared; if so, the
        // real display size is used instead.
        Reference activityRef = ActivityStackHolder.activityStack.lastResumedActivity;
        Rect rect = null;
        Activity activity;
        if (activityRef == null) {
            activity = null;
        } else {
            activity = (Activity) activityRef.get();
        }
        if (activity != null) {
            // Maximum bounds are the largest size the window could take, not its current size in
            // multi-window mode.
            rect = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        }
        if (rect != null) {
            return rect.height();
        }
        // getRealMetrics includes the system bar areas, unlike the getMetrics call used by
        // getScreenHeight.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) VivoUiUtils.getCurrentContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width of the maximum window bounds of the current activity, or the real display width.
     */
    public static int getMaxWindowWidth() {
        Reference activityRef = ActivityStackHolder.activityStack.lastResumedActivity;
        Rect rect = null;
        Activity activity;
        if (activityRef == null) {
            activity = null;
        } else {
            activity = (Activity) activityRef.get();
        }
        // Same source and fallback as getMaxWindowHeight, returning the width instead.
        if (activity != null) {
            rect = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        }
        if (rect != null) {
            return rect.width();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) VivoUiUtils.getCurrentContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Snaps the display refresh rate to the nearest common panel rate.
     */
    public static int getNormalizedRefreshRate(Context context) {
        float refreshRate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // Example: 59.94 maps to 60, 89.9 to 72 and 144.0 to 144. Rates below 20, or at 150 and
        // above, are just truncated, so 165.0 gives 165.
        if (refreshRate >= 20.0f && refreshRate < 59.0f) {
            return 30;
        }
        if (refreshRate >= 59.0f && refreshRate < 65.0f) {
            return 60;
        }
        if (refreshRate >= 65.0f && refreshRate < 90.0f) {
            return 72;
        }
        if (refreshRate >= 90.0f && refreshRate < 120.0f) {
            return 90;
        }
        if (refreshRate >= 120.0f && refreshRate < 140.0f) {
            return 120;
        }
        if (refreshRate >= 140.0f && refreshRate < 150.0f) {
            return 144;
        }
        return (int) refreshRate;
    }

    /**
     * Same as getNormalizedRefreshRate, logging the raw rate first.
     */
    public static int getNormalizedRefreshRateLogged(Context context) {
        float refreshRate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // Same bands as getNormalizedRefreshRate; only the debug log is added.
        AllDocsLog.debug("getRefreshRate", "rate=" + refreshRate);
        if (refreshRate >= 20.0f && refreshRate < 59.0f) {
            return 30;
        }
        if (refreshRate >= 59.0f && refreshRate < 65.0f) {
            return 60;
        }
        if (refreshRate >= 65.0f && refreshRate < 90.0f) {
            return 72;
        }
        if (refreshRate >= 90.0f && refreshRate < 120.0f) {
            return 90;
        }
        if (refreshRate >= 120.0f && refreshRate < 140.0f) {
            return 120;
        }
        if (refreshRate >= 140.0f && refreshRate < 150.0f) {
            return 144;
        }
        return (int) refreshRate;
    }

    public static String getStringById(int res) {
        // 0, -1 and missing resources all give an empty string, never null.
        if (res == 0 || res == -1) {
            return "";
        }
        try {
            return VivoUiUtils.getCurrentContext().getString(res);
        } catch (Exception e2) {
            return "";
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds the result: 7 dp at density 1.5 is 10.5, and adding
        // 0.5 gives 11.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int spToPx(Context context, int sp) {
        // Uses scaledDensity, so the user's font scale is included.
        return (int) ((sp * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    /**
     * Returns the encoded path of the URL, followed by "?" and the query when there is one.
     */
    public static String getPathAndQuery(HttpUrl httpUrl) {
        // The path stops at the first '?' or '#'.
        String pathAndQuery = httpUrl.encodedPath();

        String stringQuery = httpUrl.encodedQuery();
        if (stringQuery != null) {
            pathAndQuery = pathAndQuery + "?" + stringQuery;
        }
        return pathAndQuery;
    }

    public static Object invokeReflectMethod(String className, String methodName, Object receiver, Class[] parameterTypes, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones, and setAccessible lets private ones be called.
            Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(receiver, args);
        } catch (Throwable th) {
            logThrowable(th);
            return null;
        }
    }
}
