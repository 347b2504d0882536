package com.ElreVan.Api.publicApi;

import android.content.Context;
import android.content.res.AssetManager;

import com.ElreVan.Api.Utilities.ZWString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the engine's resources that ship in the app's assets (folders "resources", "Fonts" and
 * "Plot Style") into the file manager's directories, and the drawing templates and default
 * palettes from there to where a new drawing or a palette list takes them.
 */
public class ElreVan_Api_CopyFileManager {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /** Copies each asset folder whose target directory does not exist yet. */
    public static synchronized void checkNessasaryResource() {
        if (sContext == null) {
            return;
        }
        copyAssetFolder("resources", ElreVan_Api_FileManager.getResourcesDirectory());
        copyAssetFolder("Fonts", ElreVan_Api_FileManager.getFontDirectory());
        copyAssetFolder("Plot Style", ElreVan_Api_FileManager.getPlotStyleDirectory());
    }

    /** The template of the resources directory becomes the temp file that a new drawing opens. */
    public static void copyDwtFile(String fileName) {
        String template = ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getResourcesDirectory(), fileName);
        ElreVan_Api_FileManager.copyItemAtPath(template, ElreVan_Api_FileManager.getTempFilePath());
    }

    /** The palettes of the resources directory into the user's palette directory. */
    public static void copyDefaultPalettes() {
        String from = ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getResourcesDirectory(), ElreVan_Api_FileManager.sPaletteFolder);
        File[] palettes = new File(from).listFiles();
        if (palettes == null) {
            return;
        }
        String to = ElreVan_Api_FileManager.getPaletteDirectory();
        ElreVan_Api_FileManager.createDirectoryAtPath(to);
        for (File palette : palettes) {
            ElreVan_Api_FileManager.copyItemAtPath(palette.getPath(), ZWString.stringByAppendPathComponent(to, palette.getName()));
        }
    }

    private static void copyAssetFolder(String assetPath, String targetPath) {
        if (new File(targetPath).exists()) {
            return;
        }
        AssetManager assets = sContext.getAssets();
        try {
            String[] children = assets.list(assetPath);
            if (children == null || children.length == 0) {
                return;
            }
            ElreVan_Api_FileManager.createDirectoryAtPath(targetPath);
            for (String child : children) {
                String childAsset = assetPath + "/" + child;
                String childTarget = ZWString.stringByAppendPathComponent(targetPath, child);
                String[] grandChildren = assets.list(childAsset);
                if (grandChildren != null && grandChildren.length > 0) {
                    copyAssetFolder(childAsset, childTarget);
                    if (!new File(childTarget).exists()) {
                        throw new IOException("Could not copy " + childAsset);
                    }
                } else {
                    try (InputStream in = assets.open(childAsset); OutputStream out = new FileOutputStream(childTarget)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            deleteRecursively(new File(targetPath));
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
