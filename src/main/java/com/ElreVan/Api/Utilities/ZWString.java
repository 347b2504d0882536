/*
 * Static helpers that format dates, file sizes and unit values for display, check user input
 * against regular expressions, and edit slash-separated paths and their extensions as plain
 * strings. The path helpers never touch the file system; they work only from the last '/' and the
 * last '.' in the text. The unit precision lives in a static field shared by every caller, and
 * setUnitPrecision also copies it into the native layer. formatUnit reads that field, so a new
 * precision only applies to values formatted after setUnitPrecision has run.
 */
package com.ElreVan.Api.Utilities;

import com.ElreVan.Api.Jni.ZWDwgJni;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZWString {
    /**
     * Decimal places used by formatUnit; it stays 0 until setUnitPrecision is called.
     */
    public static int precision = 0;

    public static String ZWStringWithDate(long lastModified) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return df.format(lastModified);
    }

    /**
     * Steps are 1024-based and use integer division below 1 MB, so 1536 gives "1 KB", while
     * 1572864 gives "1.50 MB".
     */
    public static String ZWStringWithFileSize(long size) {
        if (size < 1024) {
            return String.format(Locale.getDefault(), "%d Bytes", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%d KB", size / 1024);
        } else {
            return String.format(Locale.getDefault(), "%.2f MB", (double) (size) / 1024 / 1024);
        }
    }

    public static  final boolean checkEmailAddress(String emailAddress) {
        String rex = "(^[A-Z0-9a-z._%+-]+@[A-Z0-9a-z.-]+\\.[A-Za-z]{2,4})";
        // String.matches needs the whole address to fit, and the address must end in a dot
        // followed by 2 to 4 letters.
        return emailAddress.matches(rex);
    }

    public static final boolean checkMobile(String mobileNumber) {
        return true;
    }

    public static final boolean checkPassword(String password) {
        // Only letters and digits are allowed, 6 to 20 of them, so any symbol or space makes the
        // check fail.
        String rex = "(^[A-Z0-9a-z]{6,20}$)";
        return password.matches(rex);
    }

    public static final boolean checkUserName(String userName) {
        String rex = "(^[A-Z0-9a-z_]{6,15}$)";
        return userName.matches(rex);
    }

    // 判断是是含有emoji表情
    public static boolean isHasEmoji(String content) {
        boolean isEmoji = false;

        Pattern pattern = Pattern.compile("(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)");
        Matcher matcher = pattern.matcher(content);
        // find accepts a match anywhere in the text, so a single emoji inside otherwise plain text
        // returns true.
        if (matcher.find()) {
            isEmoji = true;
        }

        return isEmoji;
    }

    public static final boolean fileNameAllowed(String fileName) {
        // The whole name must have at least one character and contain none of slash, colon, *, ?,
        // dot, <, >, | or a double quote. An empty name fails, and so does "plan.dwg" because of
        // its dot.
        String rex = "[^\\/:*?.<>|\"]+";
        return fileName.matches(rex);
    }


    public static String deleteLastPathComponent(String path) {
        // A lone root is returned as is. Otherwise one trailing slash is dropped first, so "/a/b/"
        // becomes "/a/b" and yields "/a", "/a" yields "/", and a name with no slash comes back
        // unchanged.
        if (path.length() == 1 && path.equals("/"))
            return path;

        if (path.endsWith("/"))
            path = path.substring(0, path.lastIndexOf('/'));

        int lastIndex = path.lastIndexOf('/');

        if (lastIndex == -1)
            return path;
        else if (lastIndex == 0)
            return "/";
        return path.substring(0, lastIndex);
    }

    public static String lastPathComponent(String path) {
        // Trailing slashes are handled as in deleteLastPathComponent, so "/a/b/" yields "b" and
        // "b" yields itself.
        if (path.length() == 1 && path.equals("/"))
            return path;

        if (path.endsWith("/"))
            path = path.substring(0, path.lastIndexOf('/'));

        int lastIndex = path.lastIndexOf('/');

        if (lastIndex == -1)
            return path;

        return path.substring(lastIndex + 1);
    }

    public static String stringByAppendPathComponent(String path, String subpath) {
        // Joins the two parts with exactly one slash when at most one side has it: "a/" with "/b"
        // gives "a/b", and so do "a" and "b".
        if (path.endsWith("/") && subpath.startsWith("/"))
            return path + subpath.substring(1);
        else if (path.endsWith("/"))
            return path + subpath;
        else if (subpath.startsWith("/"))
            return path + subpath;
        return path + "/" + subpath;
    }

    public static String stringByAppendPathExtension(String path, String ext) {
        if (path == null || ext == null)
            return "";
        int lastIndex = path.lastIndexOf('.');

        if (lastIndex == -1)
            return path + "." + ext;

        int lastSlashIndex = path.lastIndexOf('/');

        // A dot before the last slash belongs to a directory, so "/d.v/f" with "pdf" becomes
        // "/d.v/f.pdf" instead of being cut at that dot, while "a.dwg" becomes "a.pdf".
        if (lastSlashIndex != -1 && lastSlashIndex > lastIndex)
            return path + "." + ext;
        return path.substring(0, lastIndex) + "." + ext;
    }

    public static String pathExtension(String path) {
        if (path == null)
            return "";
        int lastIndex = path.lastIndexOf('.');

        if (lastIndex == -1)
            return "";
        return path.substring(lastIndex + 1);
    }

    public static String deletePathExtension(String path) {
        int lastIndex = path.lastIndexOf('.');

        if (lastIndex == -1)
            return path;
        return path.substring(0, lastIndex);
    }

    public static String replaceFileExtension(String path, String ext) {
        // ext is appended as given, so it must include its own dot: "a.dwg" with ".pdf" gives
        // "a.pdf".
        return deletePathExtension(path) + ext;
    }

    public static String relativePath(String path, String base) {
        // base is stripped only when it is a prefix: "/root/a" against "/root" gives "/a". Any
        // other path is returned whole.
        if (path.indexOf(base) == 0) {
            return path.substring(base.length());
        }
        return path;
    }

    public static void setUnitPrecision(int i) {
        // The native layer and the cached field are updated together, so unitPrecision reports the
        // value the native side was given.
        ZWDwgJni.setUnitPrecision(i);
        ZWString.precision = i;
    }

    public static int unitPrecision() {
        return ZWString.precision;
    }

    public static String formatUnit(float value, boolean baseUnit) {
        if (baseUnit || ZWString.precision == 0) {
            // Adding 0.5 and then truncating rounds halves up for positive values: 2.5 gives 3 and
            // 2.4 gives 2.
            return String.format("%d", (int) (value + 0.5));
        }
        // Builds a pattern such as "%.2f" when precision is 2, so 3.14159 becomes "3.14",
        // formatted in the default locale.
        String format = String.format("%%.%df", ZWString.precision);
        return String.format(format, value);
    }

    /// Base64加密
    public static String encryptBase64(String source) {
        // Null and empty input both give null rather than an empty string.
        if (source == null || source.length() == 0)
            return null;
        try {
            byte[] data = source.getBytes("UTF-8");
            // NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
            return new String(android.util.Base64.encode(data, 0, data.length, android.util.Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
