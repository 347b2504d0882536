/*
 * Static helpers for local document files and content URIs: copying a URI's bytes into a file,
 * creating and recursively deleting files, deriving names and extensions from paths, hashing
 * strings, mapping extensions to document types, and notifying the media store about changed
 * files. The name helpers chain: getFileNameFromUri takes the URI path and hands it to
 * extractFileName. scanFileUri resolves a URI through getFileUriPath before calling scanFile.
 * createGalleryViewIntent looks up a file's image row in the media store to build a view intent.
 * The class holds no mutable state; the Application instance and a global context supply the
 * resolvers and the scanner.
 */
package app.document;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.constant.Constants;

import alldocs.logging.AllDocsLog;
import app.util2.VivoUiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileUtils2 {
    private static final String Tag = "FileUtils";

    /**
     * A fixed folder under the external storage root, evaluated once at class load; the trailing
     * slash lets callers append a file name directly.
     */
    public static final String documentsDir = Environment.getExternalStorageDirectory() + "/我的文档/vivo万能查看器/";

    /**
     * Copies the bytes behind a content URI into a file, creating missing parent directories
     * first. I/O errors are logged and give false; a partial file may remain at the target. A
     * null target gives false without opening the URI.
     */
    public static boolean copyUriToFile(Uri from, File to) {
        if (to == null) {
            return false;
        }

        File parent = to.getParentFile();
        // Parents are created before the output stream opens, because FileOutputStream fails when
        // the directory is missing; a failed mkdirs then surfaces as an IOException below.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            ContentResolver resolver = OfficeApplication.instance.getContentResolver();
            in = (FileInputStream) resolver.openInputStream(from);
            out = new FileOutputStream(to);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 only at end of stream, and write uses the actual count, so a short
            // last chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            AllDocsLog.debug(Tag, "copy: e = " + e.getMessage());
            // The finally block still runs after this return, so both streams are closed on the
            // failure path too.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Deletes depth first, because File.delete cannot remove a non-empty directory. The first
     * child that fails stops the walk and returns false, leaving the rest of the tree in place. A
     * null listFiles result skips straight to deleting the directory itself.
     */
    public static boolean deleteFile(File f) {
        AllDocsLog.debug(Tag, "deleteFile: file = " + f.getPath());
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    boolean deleteFile = deleteFile(file);
                    if (!deleteFile) {
                        return false;
                    }
                }
            }
        }
        return f.delete();
    }

    /**
     * Matches the bare extension exactly and case-sensitively: "dwg" gives CAD, while "DWG",
     * ".dwg", null or empty input all give DEFAULT.
     */
    public static Constants.DOCUMENT_TYPE getDocumentType(String fileType) {

        if (TextUtils.isEmpty(fileType)) {
            return Constants.DOCUMENT_TYPE.DEFAULT;
        }

        switch (fileType) {
            case "vsd":
            case "vsdx":
                return Constants.DOCUMENT_TYPE.VISIO;
            case "ai":
                return Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR;
            case "psd":
                return Constants.DOCUMENT_TYPE.PSD;
            case "dwg":
            case "dxf":
            case "dws":
            case "dwt":
                return Constants.DOCUMENT_TYPE.CAD;
            case "md":
                return Constants.DOCUMENT_TYPE.MARKDOWN;
            case "pages":
                return Constants.DOCUMENT_TYPE.PAGES;
            case "numbers":
                return Constants.DOCUMENT_TYPE.NUMBERS;
            case "key":
                return Constants.DOCUMENT_TYPE.KEYNOTE;
            case "fenbevo":
                return Constants.DOCUMENT_TYPE.FENBEVO;
            default:
                return Constants.DOCUMENT_TYPE.DEFAULT;
        }
    }



    /**
     * A null URI gives "" rather than null, so scanFileUri can build a File without checking;
     * otherwise the URI's decoded path is returned.
     */
    public static String getFileUriPath(Uri uri) {
        AllDocsLog.debug(Tag, "getFileUriPath: uri = " + uri);
        if (uri == null) {
            return "";
        }
        return uri.getPath();
    }

    /**
     * Returns a view intent for the media-store image row whose stored data path equals the file's
     * path, or null when no row matches or the query fails.
     */
    public static Intent createGalleryViewIntent(Context context, File file) {
        Uri fileUri = Uri.fromFile(file);
        String path = getFileUriPath(fileUri);
        ContentResolver contentResolver = context.getContentResolver();
        StringBuilder buff = new StringBuilder();
        String DATA = "_data";
        // Builds the selection "(_data=?)"; the path is bound as a selection argument, so its
        // characters are not parsed as SQL.
        buff.append("(")
                .append(DATA)
                .append("=?)");
        AllDocsLog.debug(Tag, "buff: " + buff);
        String ID = "_id";
        Cursor cursor = null;
        int index = 0;
        try {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ID}
                    , buff.toString()
                    , new String[]{path}
                    , null);

            cursor.moveToFirst();
            // When several rows match, each one overwrites index, so the last row's id wins; an
            // empty cursor leaves index at 0.
            while (cursor.isAfterLast() == false) {
                int columnIndex = cursor.getColumnIndex(ID);
                index = cursor.getInt(columnIndex);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // A null cursor or a query error ends up here and is only logged; index stays 0, so
            // the method returns null.
            AllDocsLog.errorWithThrowable(Tag, "error: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (index == 0) {
            return null;
        } else {
            AllDocsLog.debug(Tag, "index: " + index);
            // For example, id 42 is appended to the fixed images content prefix, and the result
            // replaces the file URI built above.
            Uri uri = Uri.parse("content://media/external/images/media/" + index);
            if (uri != null) {
                fileUri = uri;
            }
            AllDocsLog.debug(Tag, "uri: " + fileUri);
            Intent intent = new Intent("com.vivo.gallery.ACTION_VIEW");
            intent.setData(fileUri);
            intent.setFlags(0x10000001);
            return intent;
        }
    }

    public static String getFileNameFromUri(Uri uri) {
        if (uri == null) {
            return "";
        }
        String path = uri.getPath();
        String result = extractFileName(path);
        return result;
    }

    /**
     * Cuts everything from the first ";", then keeps the text after the last "/", then the text
     * after the last ":". Example: "/document/primary:Docs/report.pdf;x" becomes
     * "/document/primary:Docs/report.pdf" and then "report.pdf". Example:
     * "/document/primary:report.pdf" becomes "primary:report.pdf" and then "report.pdf".
     */
    public static String extractFileName(String pathAndQuery) {
        String fileName;
        if (pathAndQuery.contains(";")) {
            fileName = pathAndQuery.substring(0, pathAndQuery.indexOf(";"));
        } else {
            fileName = pathAndQuery;
        }
        if (fileName.contains("/")) {
            int index = fileName.lastIndexOf("/");
            fileName = fileName.substring(index + 1);
        }
        if (fileName.contains(":")) {
            int idx = fileName.lastIndexOf(":");
            fileName = fileName.substring(idx + 1);
        }
        return fileName;
    }

    /**
     * Returns the upper-case hex MD5 of the string's bytes in the platform default charset, 32
     * characters long. It returns "" for null or empty input, or when MD5 is unavailable.
     */
    public static String md5Hex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());
            StringBuilder out = new StringBuilder();
            for (byte b : bytes) {
                String hexString = Integer.toHexString(b & 0xff);
                // Integer.toHexString drops leading zeros, so the byte 0x0A gives "a"; it is
                // padded to "0a" to keep every byte at two digits.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                out.append(hexString);
            }
            String result = out.toString();
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the text after the last dot. "a.tar.gz" gives "gz". "name." gives "" because the dot
     * is the final character. "README" gives "" because index is -1. ".bashrc" gives "bashrc"
     * because index 0 passes the check.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf(".");
        if (index >= 0 && index < path.length() - 1) {
            String substring = path.substring(index + 1);
            return substring;
        } else {
            return "";
        }
    }

    /**
     * 创建文件
     *
     * @param file 文件
     * @return 是否创建成功
     */
    public static boolean makeFile(File file) {
        if (file == null) {
            return false;
        }
        // Anything already at the path, file or directory, counts as success and is left
        // untouched.
        if (file.exists()) {
            return true;
        }
        File parentFile = file.getParentFile();
        // A bare relative name has no parent, so there is no directory to create before
        // createNewFile.
        if (parentFile == null) {
            try {
                file.createNewFile();
                return true;
            } catch (IOException e) {
                AllDocsLog.debug(Tag, "makeFile: e = " + e.getMessage());
                return false;
            }
        }
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            file.createNewFile();
            return true;
        } catch (IOException e) {
            AllDocsLog.debug(Tag, "makeFile: 2 e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Only URIs whose path names an existing local file are scanned. A null URI yields the path
     * "", whose File does not exist, so nothing happens.
     */
    public static void scanFileUri(Uri uri) {
        String path = getFileUriPath(uri);
        File file = new File(path);
        if (file.exists()) {
            String path1 = file.getAbsolutePath();
            scanFile(path1);
        }
    }

    /**
     * Asks the media scanner to index one path with no MIME type hint; any exception is logged
     * rather than thrown.
     */
    public static void scanFile(String path) {
        try {
            Context context = VivoUiUtils.getGlobalContext();
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener());
        } catch (Exception e) {
            AllDocsLog.error(Tag, "error: " + AllDocsLog.stackTraceToString(e));
        }
    }

    /**
     * 操作文件后需要执行此方法刷新媒体库
     */
    public static void sendScanBroadcast(Uri uri) {
        // A null URI is ignored; otherwise the scan request goes out as a broadcast from the
        // Application instance, so no activity is needed.
        if (uri == null) {
            return;
        }
        AllDocsLog.debug(Tag, "scanFile: uri = " + uri);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        OfficeApplication.instance.sendBroadcast(intent);
    }

}
