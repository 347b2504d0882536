/*
 * Wraps Settings.System reads and writes so that a null resolver, an empty key or an exception
 * from the settings provider never reaches the caller. Failures are logged through
 * StringLogHelpers. Int reads then fall back to -2 and string reads to defaultString, while writes
 * silently do nothing.
 */
package com.vivo.upgradelibrary.common.utils;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.StringLogHelpers;

/**
 * 对Setting.System的一系列操作
 *
 */
public final class SystemSettingUtils {

    /**
     * Fallback for getSystemString on bad input or failure; it is null, the same value Settings
     * returns for an absent key, so callers cannot tell the two cases apart.
     */
    public static final String defaultString = null;
    
	/**
	 * 获取系统参数(int类型,Bundle)
	 * @param contentResolver 上下文
	 * @param sValue 关键字
	 * @return int,异常或sValue无效返回-2
	 */
	public static int getSystemInt(ContentResolver contentResolver, String sValue) {
	    if (contentResolver == null || TextUtils.isEmpty(sValue)) {
            return -2;
        }
		try {
		    // Because the default is -2, a missing key, a failed read and a stored value of -2 all
		    // look the same to the caller.
		    return Settings.System.getInt(contentResolver, sValue, -2);
		} catch (Exception e) {
		    StringLogHelpers.logErrorWithMessage(e, "Exception:", "SystemSettingUtils", e);
		    return -2;
		}
	}
	
	/**
	 * 写入值到系统参数(int,Bundle)
	 * @param contentResolver 上下文
	 * @param sValue 关键字
	 * @param iValue 数值
	 */
    public static void putSystemInt(ContentResolver contentResolver, String sValue, int iValue) {
        if (contentResolver == null || TextUtils.isEmpty(sValue)) {
            return;
        }
        try {
            // A write can throw, for example a SecurityException when the caller lacks permission
            // to change system settings; it is logged and swallowed, so the caller gets no failure
            // signal.
            Settings.System.putInt(contentResolver, sValue, iValue);
        } catch (Exception e) {
            StringLogHelpers.logErrorWithMessage(e, "Exception:", "SystemSettingUtils", e);
        }
    }
    
    /**
     * 写入值到系统参数(long,Bundle)
     * @param contentResolver 上下文
     * @param sValue 关键字
     * @param iValue 数值
     */
    public static void putSystemLong(ContentResolver contentResolver, String sValue, long iValue) {
        if (contentResolver == null || TextUtils.isEmpty(sValue)) {
            return;
        }
        try {
            // Same guard and swallow pattern as putSystemInt, for long values.
            Settings.System.putLong(contentResolver, sValue, iValue);
        } catch (Exception e) {
            StringLogHelpers.logErrorWithMessage(e, "Exception:", "SystemSettingUtils", e);
        }
    }
	

	/**
	 * 写入值到系统参数(String,Bundle)
	 * @param contentResolver 上下文
	 * @param sValue 关键字
	 * @param sContent 内容
	 */
	public static void putSystemString(ContentResolver contentResolver, String sValue, String sContent) {
	    // Unlike the other setters, this one also rejects empty content, so it cannot set a key to
	    // the empty string.
	    if (contentResolver == null || TextUtils.isEmpty(sValue) || TextUtils.isEmpty(sContent)) {
		    return;
		}
		try {
		    Settings.System.putString(contentResolver, sValue, sContent);
		} catch (Exception e) {
		    StringLogHelpers.logErrorWithMessage(e, "Exception:", "SystemSettingUtils", e);
		}
	}
	

	/**
	 * 获得键值对应的String值
	 * @param contentResolver 上下文
	 * @param sValue 关键字
	 * @return String值
	 */
    public static String getSystemString(ContentResolver contentResolver, String sValue) {
        if (contentResolver == null || TextUtils.isEmpty(sValue)) {
            return defaultString;
        }
        String res = null;
        try {
            res = Settings.System.getString(contentResolver, sValue);
        } catch (Exception e) {
            StringLogHelpers.logErrorWithMessage(e, "Exception:", "SystemSettingUtils", e);
            return defaultString;
        }
        return res;
    }
}
