/*
 * Keeps the per-user list of block palettes, the current palette name and a map of uploaded file
 * info, all on one lazily created shared instance. Per-user state lives in a private
 * SharedPreferences file named from "PaletteList_" and the user's database id. In that file,
 * "CurrentPalette" holds the chosen name and "FileInfoList" holds a Base64 text of the serialized
 * info map. reloadPaletteList and resolveCurrentPalette apply the same fallback order when the
 * stored name is not listed. showProgress and hideProgress flip busy while posting
 * PaletteUiRunnable work to a host.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import app.base.TaskHolder;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_CopyFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PaletteManager {

    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    public static PaletteManager instance;

    /**
     * Palette names without their dwg extension, rebuilt by reloadPaletteList and left empty when
     * no user is logged in.
     */
    public ArrayList paletteNames;
    public String currentPalette;
    /**
     * True after showProgress and false after hideProgress; it changes at once, before the posted
     * UI work runs.
     */
    public boolean busy;
    /**
     * Maps a palette name to its ZcPaletteManager.FileInfo. PaletteUploadCallback adds entries
     * while holding this instance's lock, and saveFileInfo persists the whole map.
     */
    public Map fileInfoMap;
    /**
     * Every preference access goes through this context. getInstance and setCurrentPalette use it
     * only when a user is logged in, while resolveCurrentPalette and saveFileInfo always use it,
     * so it must be set first.
     */
    public static Context appContext;

    /**
     * Posts the kind 0 Uploading view to the host first, then passes the name and source path to
     * the API palette manager's shared instance. Its PaletteUploadCallback moves the file into
     * place, records its info and calls the listener when the upload ends.
     */
    public static void uploadPalette(final PaletteManager paletteManager, final TaskHolder host, final String sourcePath, final String paletteName, final PaletteCompleteListener callback) {
        host.runOnUiThread2(new PaletteUiRunnable(host, 0));
        ElreVan_Api_PaletteManager.shareInstance().uploadPalette(paletteName, sourcePath, new PaletteUploadCallback(host, sourcePath, callback));
    }

    /**
     * Starts the instance with an empty list, an empty current name and an empty map. For a
     * logged-in user it then Base64-decodes and deserializes "FileInfoList"; an empty stored
     * string skips the read. The map is loaded only here, so an instance first created while
     * logged out keeps an empty map.
     */
    public static PaletteManager getInstance() {
        if (instance == null) {
            final PaletteManager manager = new PaletteManager();
            manager.paletteNames = new ArrayList();
            manager.currentPalette = "";
            manager.busy = false;
            manager.fileInfoMap = new HashMap();
            instance = manager;
            manager.fileInfoMap = new HashMap();
            if (ElreVan_Api_User.shareInstance().isLogined()) {
                final String s = androidx.activity.result.StringLogHelpers.concat("PaletteList_", ElreVan_Api_User.shareInstance().getDatebaseId());
                final SharedPreferences sharedPreferences = appContext.getSharedPreferences(s, Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    final byte[] bytes = sharedPreferences.getString("FileInfoList", "").getBytes();
                    if (bytes.length != 0) {
                        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                        // Flag 0 is the same flag saveFileInfo encodes with.
                        final Base64InputStream base64InputStream = new Base64InputStream(byteArrayInputStream, 0);
                        try {
                            final ObjectInputStream objectInputStream = new ObjectInputStream(base64InputStream);
                            manager.fileInfoMap = (Map) objectInputStream.readObject();
                        }
                        catch (IOException | ClassNotFoundException ex) {
                            // an unreadable stored list leaves the map empty
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Clears busy immediately; the view is hidden only when the posted kind 2 runnable runs on the
     * host.
     */
    public final void hideProgress(final TaskHolder host) {
        busy = false;
        host.runOnUiThread2(new PaletteUiRunnable(host, 2));
    }

    /**
     * Compares names case-insensitively, so "mechanical" after "Mechanical" returns at once
     * without saving or reopening. A new name is stored as "CurrentPalette" only for a logged-in
     * user. The palette is opened only if its file exists, and ZWDwgJni.openPalette runs on the
     * calling thread between the show post and the hide post.
     */
    public final void setCurrentPalette(final String s) {
        if (s.compareToIgnoreCase(currentPalette) == 0) {
            return;
        }
        currentPalette = s;
        if (ElreVan_Api_User.shareInstance().isLogined()) {
            final String key = androidx.activity.result.StringLogHelpers.concat("PaletteList_", ElreVan_Api_User.shareInstance().getDatebaseId());
            final SharedPreferences.Editor edit = appContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
            edit.putString("CurrentPalette", currentPalette);
            edit.commit();
        }
        final String paletteFilePath = ElreVan_Api_FileManager.getPaletteFilePath(s);
        if (!ElreVan_Api_FileManager.fileExistAtPath(paletteFilePath)) {
            return;
        }
        final TaskHolder sharedPicker = ZWBlockPickerActivity.sharedPicker;
        this.showProgress(sharedPicker);
        ZWDwgJni.openPalette(paletteFilePath);
        this.hideProgress(sharedPicker);
    }

    /**
     * Returns a name without storing it or changing currentPalette. It picks the stored
     * "CurrentPalette" if paletteNames holds it, else the first of Mechanical, Architecture and
     * Electrical whose file exists, else the first listed name, else "". For example, a stored
     * "Plumbing" that is not listed, no Mechanical file and an existing Architecture file give
     * "Architecture". It reads paletteNames as last loaded, so it matches the directory only after
     * reloadPaletteList.
     */
    public final String resolveCurrentPalette() {
        final String s = androidx.activity.result.StringLogHelpers.concat("PaletteList_", ElreVan_Api_User.shareInstance().getDatebaseId());
        final SharedPreferences sharedPreferences = appContext.getSharedPreferences(s, Context.MODE_PRIVATE);
        String string;
        if (sharedPreferences != null) {
            string = sharedPreferences.getString("CurrentPalette", "");
        }
        else {
            string = null;
        }
        String s2;
        if (string != null && paletteNames.contains(string)) {
            s2 = string;
        }
        else if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Mechanical"))) {
            s2 = "Mechanical";
        }
        else if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Architecture"))) {
            s2 = "Architecture";
        }
        else if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Electrical"))) {
            s2 = "Electrical";
        }
        else {
            if (paletteNames.size() == 0) {
                s2 = "";
            }
            else {
                s2 = (String) paletteNames.get(0);
            }
        }
        return s2;
    }

    /**
     * Sets busy at once; the view appears when the posted kind 1 runnable runs on the host.
     */
    public final void showProgress(final TaskHolder host) {
        busy = true;
        host.runOnUiThread2(new PaletteUiRunnable(host, 1));
    }

    /**
     * Starts from an empty list, so a logged-out user or a directory that cannot be listed leaves
     * it empty. A missing directory is created and filled with the default palettes before the
     * scan. Only files whose extension is dwg, in any case, are kept: "Mechanical.DWG" becomes
     * "Mechanical", and "notes.txt" is skipped. File.listFiles guarantees no order, so the
     * first-listed fallback depends on the file system.
     */
    public final void reloadPaletteList() {
        paletteNames = new ArrayList();
        if (!ElreVan_Api_User.shareInstance().isLogined()) {
            return;
        }
        final String paletteDirectory = ElreVan_Api_FileManager.getPaletteDirectory();
        if (!ElreVan_Api_FileManager.fileExistAtPath(paletteDirectory)) {
            ElreVan_Api_FileManager.createDirectoryAtPath(paletteDirectory);
            ElreVan_Api_CopyFileManager.copyDefaultPalettes();
        }
        final File file = new File(paletteDirectory);
        if (file.exists()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (final File file2 : listFiles) {
                final String deletePathExtension = ZWString.deletePathExtension(ZWString.lastPathComponent(file2.getPath()));
                if (ZWString.pathExtension(file2.getPath()).compareToIgnoreCase("dwg") == 0) {
                    paletteNames.add(deletePathExtension);
                }
            }
            final String s = androidx.activity.result.StringLogHelpers.concat("PaletteList_", ElreVan_Api_User.shareInstance().getDatebaseId());
            final SharedPreferences sharedPreferences = appContext.getSharedPreferences(s, Context.MODE_PRIVATE);
            String string;
            if (sharedPreferences != null) {
                string = sharedPreferences.getString("CurrentPalette", null);
            }
            else {
                string = null;
            }
            // When the stored name is absent or no longer listed, the resolveCurrentPalette
            // fallback order picks a name and writes it back to "CurrentPalette"; the
            // currentPalette field is left as it was.
            if (string == null || !paletteNames.contains(string)) {
                String s2;
                if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Mechanical"))) {
                    s2 = "Mechanical";
                }
                else if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Architecture"))) {
                    s2 = "Architecture";
                }
                else if (ElreVan_Api_FileManager.fileExistAtPath(ElreVan_Api_FileManager.getPaletteFilePath("Electrical"))) {
                    s2 = "Electrical";
                }
                else {
                    if (paletteNames.size() == 0) {
                        s2 = "";
                    }
                    else {
                        s2 = (String) paletteNames.get(0);
                    }
                }
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("CurrentPalette", s2);
                edit.commit();
            }
        }
    }

    /**
     * Serializes fileInfoMap with Java serialization, Base64-encodes the bytes with flag 0 and
     * commits the text under "FileInfoList", the key getInstance reads back. An IOException is
     * printed and nothing is committed. The preference file is picked from the current database id
     * without checking login.
     */
    public final void saveFileInfo() {
        final String key = androidx.activity.result.StringLogHelpers.concat("PaletteList_", ElreVan_Api_User.shareInstance().getDatebaseId());
        final SharedPreferences.Editor edit = appContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        if (edit != null) {
            try {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(fileInfoMap);
                final byte[] byteArray = byteArrayOutputStream.toByteArray();
                objectOutputStream.close();
                byteArrayOutputStream.close();
                final ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                final Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream2, 0);
                base64OutputStream.write(byteArray);
                base64OutputStream.close();
                byteArrayOutputStream2.close();
                edit.putString("FileInfoList", new String(byteArrayOutputStream2.toByteArray()));
                edit.commit();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
