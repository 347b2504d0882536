/*
 * Small file helpers: one extracts the last segment of a path string, the other reads a text file
 * into one string.
 */
package com.vivo.vcodetransfer.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import vivo.util.VLog;

public class FileUtil {

    /**
     * Returns the text after the last "/". "a/b.txt" gives "b.txt", a path with no slash is
     * returned whole, and "a/b/" (slash at the end) or an empty path gives null.
     */
    public static String getFileName(String filePath) {
        String fileName = null;

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        int index = filePath.lastIndexOf("/");
        if (index < filePath.length() - 1) {
            fileName = filePath.substring(index + 1);
        }

        return fileName;
    }

    /**
     * Lines are joined with no separators, so "x\ny" reads as "xy". A missing file or any read
     * error yields null, and file must be non-null.
     */
    public static String readFile(String tag, File file) {
        String res = null;
        FileReader fileReader = null;
        BufferedReader reader = null;

        if (!file.exists()) {
            return res;
        }
        try {
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            res = builder.toString();

        } catch (Exception e) {
            VLog.i(tag, "", e);
        } finally {
            IoUtils.closeQuietly(tag, reader);
            IoUtils.closeQuietly(tag, fileReader);
        }

        return res;
    }
}
