/*
 * Resolves the app's storage paths and wraps java.io.File operations for the rest of the API. The
 * path getters chain from privateDirectory, which is the Context's external files directory;
 * baseDirectory, documentDircetory and the cache folders are built on it. Static get* wrappers
 * route through shareInstance, so an instance supplied by the application context can provide its
 * own paths. setContext must run before any path that reads sContext. Deleting a directory also
 * prunes DocumentHelper's entry list, and sharing a file copies it into the public cache and
 * exposes it through FileProvider.
 */
package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;

import app.config.DocumentHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ElreVan_Api_FileManager
{
    /**
     * Folder names keep their leading slash and are joined through
     * ZWString.stringByAppendPathComponent; fonts and plot styles sit under the documents
     * directory, palettes under the base and resources directories.
     */
    public final static String sFontPath = "/Fonts";
    public final static String sPlotstyleFolderName = "/Plot Style";
    public final static String sCCPrivatePath = "/Private";
    public final static String sPaletteFolder = "/palette";
    /**
     * Extension given to palette file names, so a drawing type X becomes X.dwg.
     */
    public final static String sPaletteFileType = "dwg";
    /**
     * Unit codes for getDwtFilePath; only sMetricUnit is compared there, so any other value
     * behaves like sBritishUnit.
     */
    public final static int sMetricUnit = 0;
    public final static int sBritishUnit = 1;

    /**
     * Filled lazily by shareInstance and never reset in this class.
     */
    public static ElreVan_Api_FileManager sShareInstance = null;

    /**
     * Shared by every instance; privateDirectory and publicCacheDirectory dereference it and throw
     * NullPointerException until setContext has been called.
     */
    protected static Context sContext;

    //==============================================================================================
    //==============================================================================================
    //=============================Class Methods====================================================
    //==============================================================================================
    //==============================================================================================
    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Locks on the class so concurrent first calls fill the cache only once. It prefers the file
     * manager held by ElreVan_Api_ApplicationContext, so a subclass registered there overrides the
     * path methods, and builds a plain instance only when that returns null.
     */
    public static ElreVan_Api_FileManager shareInstance(){
        synchronized (ElreVan_Api_FileManager.class)
        {
            if (ElreVan_Api_FileManager.sShareInstance == null)
            {
                sShareInstance = ElreVan_Api_ApplicationContext.getInstance().getFileManager();
            }

            if (ElreVan_Api_FileManager.sShareInstance == null)
            {
                ElreVan_Api_FileManager.sShareInstance = new ElreVan_Api_FileManager();
            }
        }
        return ElreVan_Api_FileManager.sShareInstance;
    }

    public static boolean fileExistAtPath(String path){
        File file = new File(path);
        return file.exists();
    }

    //path
    public String baseDirectory() {
        // Hidden .Private folder under the external private directory; the palette, cache and temp
        // paths below all hang off it.
        return ZWString.stringByAppendPathComponent(privateDirectory(), "/.Private");
    }

    public String resourcesDirectory() {
        // Goes through the static getBaseDirectory, so the shared instance's baseDirectory is used
        // rather than this instance's.
        return ZWString.stringByAppendPathComponent(getBaseDirectory(), "/resources");
    }

    public String publicCacheDirectory() {
        // Lives in the internal cache directory, not the external one; the subfolder is created on
        // demand so callers can write into it directly.
        String cachePath = sContext.getCacheDir().getAbsolutePath();

        cachePath = ZWString.stringByAppendPathComponent(cachePath, "/zwCache");
        if (!ElreVan_Api_FileManager.fileExistAtPath(cachePath)) {
            ElreVan_Api_FileManager.createDirectoryAtPath(cachePath);
        }
        return cachePath;
    }

    public String privateDirectory() {
        File externalFile = sContext.getExternalFilesDir("ZWCAD");
        return externalFile.getAbsolutePath();
    }

    public String documentDircetory() {
        return ZWString.stringByAppendPathComponent(privateDirectory(), "Drawings");
    }

    public String fontDirectory() {
        // Fonts and plot styles are stored inside the drawings directory, reached through the
        // shared instance.
        return ZWString.stringByAppendPathComponent(getDocumentDircetory(), sFontPath);
    }

    public String plotStyleDirectory() {
        return ZWString.stringByAppendPathComponent(getDocumentDircetory(), sPlotstyleFolderName);
    }

    public static String getBaseDirectory(){
        return shareInstance().baseDirectory();
    }

    public static String getPaletteDirectory() {
        String paletteDirectory = ZWString.stringByAppendPathComponent(getBaseDirectory(),sPaletteFolder);
        // Logged-in users get a subfolder named by their database id, and everyone else shares the
        // guest subfolder.
        if (ElreVan_Api_User.shareInstance().isLogined())
            return ZWString.stringByAppendPathComponent(paletteDirectory, ElreVan_Api_User.shareInstance().getDatebaseId());
        else
            return ZWString.stringByAppendPathComponent(paletteDirectory,"/guest");
    }


    public static String getCacheDirectory() {
        // Unlike getTempFilePath, this folder is created if missing, which getTempImageFilePath
        // relies on.
        String cacheDirectory = ZWString.stringByAppendPathComponent(getBaseDirectory(), "/cache");
        if (!fileExistAtPath(cacheDirectory))
            createDirectoryAtPath(cacheDirectory);
        return cacheDirectory;
    }

    public static String getResourcesDirectory() {
        return shareInstance().resourcesDirectory();
    }
    public static String getDocumentDircetory() {
        return shareInstance().documentDircetory();
    }
    public static String getFontDirectory() {
        return shareInstance().fontDirectory();
    }
    public static String getPlotStyleDirectory() {
        return shareInstance().plotStyleDirectory();
    }
    public static String getPublicCacheDirectory() {
        return shareInstance().publicCacheDirectory();
    }

    public static String getTempFilePath() {
        // Only the path is built, nothing is created; getDwtFilePath returns this same path after
        // asking ElreVan_Api_CopyFileManager to copy the template.
        return ZWString.stringByAppendPathComponent(getBaseDirectory(), "/temp");
    }

    public static String getRawAudioFilePath() {
        return ZWString.stringByAppendPathComponent(getBaseDirectory(), "/raw.wav");
    }

    public static String getTempAudioFilePath() {
        return ZWString.stringByAppendPathComponent(getBaseDirectory(), "/temp.wav");
    }

    public static String getTempImageFilePath(){
        // Same temp name as getTempFilePath, but under the cache folder, so the two paths differ.
        return ZWString.stringByAppendPathComponent(getCacheDirectory(),"/temp");
    }

    public static String getTempCameraImageFilePath(){
        // Placed in the public cache that copyFileToPublicCache deletes and recreates before each
        // share.
        return ZWString.stringByAppendPathComponent(getPublicCacheDirectory(),"/camera.jpg");
    }

    public static String getDwtFilePath(int unit) {
        // Unit 0 selects the iso-named template; unit 1 or any other value keeps the default name.
        // The copy is delegated, and the returned value is the temp path in either case.
        String fileName = "zwcad.dwt";
        if (unit == sMetricUnit) {
            fileName = "zwcadiso.dwt";
        }
        ElreVan_Api_CopyFileManager.copyDwtFile(fileName);
        return getTempFilePath();
    }

    public static String getPaletteFilePath(String drawingType){
        return ZWString.stringByAppendPathComponent(getPaletteDirectory(),ZWString.stringByAppendPathExtension(drawingType,sPaletteFileType));
    }

    public static String getDefaultPaletteFilePath(String drawingType){
        // Default palettes come from resources/palette and do not depend on login state.
        return ZWString.stringByAppendPathComponent(ZWString.stringByAppendPathComponent(getResourcesDirectory(),sPaletteFolder),
                ZWString.stringByAppendPathExtension(drawingType,sPaletteFileType));
    }


    public static boolean moveItemAtPath(String from,String to){
        File file = new File(from);
        // File.renameTo reports failure by returning false instead of throwing.
        return file.renameTo(new File(to));
    }
    public static boolean createDirectoryAtPath(String path){
        File file = new File(path);
        // mkdirs also creates missing parents and returns false when the directory already exists.
        return file.mkdirs();
    }

    public static long fileSizeAtPath(String path){
        File file = new File(path);

        // length returns 0 for a missing file, so zero does not tell an absent file from an empty
        // one.
        return file.length();
    }

    public static void setModifiedDateForPath(long date,String path)
    {
        File file = new File(path);
        // Drops the millisecond part: 1234567 ms becomes 1234000 ms.
        file.setLastModified((date/1000)*1000);
    }

    public static boolean isDirectoryAtPath(String path){
        File file = new File(path);
        return file.isDirectory();
    }

    public static void deleteRecursive(File file) {
        if(!file.exists())
            return;

        // Children are deleted first because File.delete fails on a non-empty directory; if
        // listFiles returns null after an I/O error, only deletion of the directory itself is
        // attempted.
        if(file.isDirectory()) {
            if(file.listFiles() != null)
            for (File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static void deleteFileAtPath(String path){
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // For a directory, each DocumentHelper entry under it is dropped together with its side
        // file before the files go. A trailing separator is added so that /a/b does not match an
        // entry in /a/bc.
        if (ElreVan_Api_FileManager.isDirectoryAtPath(path)) {
            DocumentHelper documentHelper = DocumentHelper.getInstance();
            ArrayList<String> entries = (ArrayList<String>) documentHelper.value;
            // Iterates a copy because entries is modified inside the loop.
            ArrayList<String> deleteEntries = new ArrayList<>(entries);
            for (String entry: deleteEntries){
                if (entry.startsWith(path.endsWith(File.separator) ? path : path + File.separator)) {
                    // An entry's side file is named by ZWString.encryptBase64 of the entry path,
                    // inside the folder held in documentHelper.owner.
                    String entryPath = ZWString.encryptBase64(entry);
                    String entryCCFilePath = ZWString.stringByAppendPathComponent((String) documentHelper.owner, entryPath);
                    if (ElreVan_Api_FileManager.fileExistAtPath(entryCCFilePath)) {
                        File entryCCFile = new File(entryCCFilePath);
                        if (entryCCFile.exists())
                            entryCCFile.delete();
                    }
                    entries.remove(entry);
                }
            }
            // Persists the pruned entry list once, after the loop.
            documentHelper.saveAutoSaveFile();
        } else if (ElreVan_Api_FileTypeManager.fileType(path) == ElreVan_Api_FileTypeManager.FileType.DWG) {
            // fileType maps dwg, dxf, dws and dwt all to DWG, so deleting any of them removes its
            // DocumentHelper entry.
            DocumentHelper.getInstance().deleteEntry(path);
        }

        // Files on disk are removed last, whichever branch ran.
        deleteRecursive(file);
    }

    public static void copyItemAtPath(String path,String toPath){
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File toFile = new File(toPath);
        // An existing destination is removed before writing.
        if (toFile.exists()) {
            toFile.delete();
        }
        try {

            InputStream input = new FileInputStream(path);
            OutputStream output = new FileOutputStream(toPath);
            byte[] buffer = new byte[8192];
            int readLen;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((readLen = input.read(buffer)) > 0) {
                output.write(buffer, 0, readLen);
            }
            output.close();
            input.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openFileWithOtherApp(String filePath,String toFilePath,Activity activity){
        // The other app receives a copy in the public cache, named after the last path component
        // of toFilePath.
        Uri path = copyFileToPublicCache(filePath,toFilePath,activity);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // An unknown extension yields an empty MIME type.
        intent.setDataAndType(path, ElreVan_Api_FileTypeManager.mimeType(filePath));
        try {
            activity.startActivity(intent);
            // Reached only when startActivity found a handler.
            ElreVan_Api_ApplicationContext.getInstance().ignoreAppLockOnce(activity);
        }catch(ActivityNotFoundException e) {
            ElreVan_Api_Utility.showMessage(activity, R.string.UnfoundApp);
        }
    }

    public static Uri copyFileToPublicCache(String filePath,String toFilePath,Activity activity){
        String directoryPath = ElreVan_Api_FileManager.getPublicCacheDirectory();
        // The whole cache folder is deleted and recreated, so only the newest shared file remains
        // there.
        ElreVan_Api_FileManager.deleteFileAtPath(directoryPath);
        ElreVan_Api_FileManager.createDirectoryAtPath(directoryPath);
        String toPath = ZWString.stringByAppendPathComponent(directoryPath,ZWString.lastPathComponent(toFilePath));
        ElreVan_Api_FileManager.copyItemAtPath(filePath,toPath);
        Uri path = ElreVan_Api_FileManager.getPublicUriForFile(activity,toPath);
        return path;
    }

    public static Uri getPublicUriForFile( Context context, String filePath) {
        File file = new File(filePath);
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
        // outside that provider's configured paths.
        String authority = context.getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static long getFileSize(String path){
        File file = new File(path);
        // Returns the same value as fileSizeAtPath.
        return file.length();
    }
}
