/*
 * Stores module payload bytes as files under the app's files directory and cleans up that
 * directory. copyToModuleFile writes the bytes, but first checks whether the last cleanup, stored
 * in CommonPrefs, is more than eight hours old. If so, it calls deleteInvalidFile, which records
 * the new cleanup time and then, through deleteExpiredFiles, deletes files older than seven days
 * and then any beyond a 1000-file limit. buildFileName and getFileName form and split the
 * "moduleId_time_uriId" naming scheme.
 */
package com.vivo.vcodeimpl.support;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.io.FileUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.store.prefs.CommonPrefs;
import com.vivo.vcodeimpl.event.quality.QualityReporter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

public final class ModuleFileManager {
    private static final String tag = RuleUtil.genTag(ModuleFileManager.class);

    private ModuleFileManager() {
    }

    public static String getModuleDir() {
        return TrackerConfigImpl.getInstance().getContext().getFilesDir() + "/vcode/module_file";
    }

    public static String buildFileName(String moduleId, String uriId) {
        // The timestamp keeps names unique when the same module and uriId are saved more than
        // once.
        return moduleId + "_" + System.currentTimeMillis() + "_" + uriId;
    }

    // The file name is everything after the second '_'
    public static String getFileName(String name) {
        // For example, "m1_123_uri_x" gives "uri_x". Because only the second underscore counts,
        // the uriId is recovered only when the module id itself contains no underscore.
        char[] chars = name.toCharArray();
        int index = 0;
        int m = 0;
        for (; index < chars.length; index++) {
            if (chars[index] == '_') {
                m++;
            }
            if (m == 2) {
                break;
            }
        }
        index++;
        String fileName;
        // When no second underscore exists, or it is the last character, index reaches or passes
        // the length and the fixed fallback name is used.
        if (index < name.length()) {
            fileName = name.substring(index);
        } else {
            fileName = "temp_get_name_error";
        }
        LogUtil.d(tag, "getFileName = " + fileName);
        return fileName;
    }

    /**
     * Returns whatever FileUtil.copyFile reports. It returns "" when space is short or any
     * exception occurs, and each failure path sends its own quality report.
     */
    public static String copyToModuleFile(String moduleId, byte[] uriBytes, String fileName, String uriId) {
        ByteArrayInputStream resourceInputStream = null;
        String saveResult = "";
        try {
            // 8 * 60 * 60 * 1000 is 28,800,000 ms. The absolute difference also triggers a cleanup
            // when the stored time is in the future, for example after the clock was moved back.
            if (Math.abs(CommonPrefs.FileClearTime.getFileClearTime() - System.currentTimeMillis()) > 8 * 60 * 60 * 1000) {
                deleteInvalidFile(moduleId);
            }
            if (!ConfigManager.getInstance().hasEnoughSpace()) {
                QualityReporter.getInstance().reportCopyFileError(moduleId, 1, uriId);
                LogUtil.e(tag, "copyFile error no left space < 300M");
                return "";
            }
            resourceInputStream = new ByteArrayInputStream(uriBytes);
            String saveFilePath = getModuleDir();
            saveResult = FileUtil.copyFile(resourceInputStream, new File(saveFilePath), fileName);
        } catch (SecurityException ex01) {
            QualityReporter.getInstance().reportCopyFileError(moduleId, 5, uriId);
            LogUtil.e(tag, "copyFile error " + ex01.getMessage());
        } catch (IOException ex02) {
            QualityReporter.getInstance().reportError(moduleId, 53);
            LogUtil.e(tag, "copyFile error " + ex02.getMessage());
        } catch (Exception ex03) {
            QualityReporter.getInstance().reportCopyFileError(moduleId, 100, uriId);
            LogUtil.e(tag, "copyFile error " + ex03.getMessage());
        } finally {
            IoUtil.closeQuietly(resourceInputStream);
        }

        LogUtil.i(tag, "copyFile saveResult = " + saveResult);
        return saveResult;
    }

    private static void deleteInvalidFile(String moduleId) {
        try {
            int deletesFile = 0;
            String storePath = getModuleDir();
            File storePathFile = new File(storePath);
            if (!storePathFile.exists()) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The time is saved before deleting, so the next eight hours of copies skip the
            // cleanup even if it fails below.
            CommonPrefs.FileClearTime.setFileClearTime(currentTimeMillis);
            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which is small enough for int arithmetic
            // before widening to long.
            long invalidTimeMillis = 7 * 24 * 60 * 60 * 1000;
            long maxFileCount = 1000;
            deletesFile = deleteExpiredFiles(storePathFile, currentTimeMillis, invalidTimeMillis, (int) maxFileCount);
            QualityReporter.getInstance().reportDeletedFileCount(moduleId, 1, deletesFile);
        } catch (Exception e) {
            LogUtil.e(tag, "deleteInvalidFile error ", e);
        }
    }

    /**
     * The count it returns is the number of delete calls made, whether or not each call succeeded.
     * If an exception occurs, the count reached so far is returned.
     */
    private static int deleteExpiredFiles(File dir, long nowTimeMillis, long invalidTimeMillis, int maxFileCount) {
        if (dir != null && dir.exists()) {
            int deletesFile = 0;
            try {
                LogUtil.d(tag, "invalidTime = " + invalidTimeMillis + ", maxSize = " + maxFileCount);
                File[] files = dir.listFiles();
                if (files == null) {
                    return 0;
                }

                for (int i = 0; i < files.length; ++i) {
                    File file = files[i];
                    long lastModify = file.lastModified();
                    LogUtil.d(tag, "lastModified = " + lastModify + ", fileName = " + file.getName());
                    // The absolute value means files dated more than seven days in the future are
                    // deleted too.
                    if (Math.abs(nowTimeMillis - lastModify) > invalidTimeMillis) {
                        file.delete();
                        ++deletesFile;
                    }
                }

                // The directory is listed again so that files removed by the age pass are not
                // counted toward the limit.
                File[] currentFiles = dir.listFiles();
                if (currentFiles != null && currentFiles.length != 0) {
                    int fileCount = currentFiles.length;
                    if (fileCount <= maxFileCount) {
                        return deletesFile;
                    }

                    // Files past the first maxFileCount entries are deleted.
                    // java.io.File.listFiles gives no guaranteed order, so which files survive is
                    // not chosen by age.
                    for (int i = maxFileCount; i < fileCount; ++i) {
                        currentFiles[i].delete();
                        ++deletesFile;
                    }

                    return deletesFile;
                } else {
                    return deletesFile;
                }
            } catch (Exception e) {
                LogUtil.e(tag, "deleteFileByCreateDate error! " + e.getMessage());
            }

            return deletesFile;
        } else {
            LogUtil.e(tag, "deleteFileByCreateDate: invalid parameters");
            return 0;
        }
    }
}
