/*
 * Tracks, per module, whether reporting is fused for the current day, with a general fuse and a
 * narrower file fuse. Each fuse lives in an in-memory ConcurrentHashMap and is persisted in
 * CommonPrefs.FuseDay as the day it was set, so a stored fuse counts only if that day equals
 * today. init loads both maps from preferences and registers for day changes. It must run before
 * the start and reset methods, which write into the maps it creates. startFusing and
 * startFileFusing set a fuse, and onAnotherDay clears every module's fuses when the date changes.
 * A general fuse also counts as a file fuse.
 */
package com.vivo.vcodeimpl.event.alert;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.ModuleTypes;
import com.vivo.vcodeimpl.store.prefs.CommonPrefs;
import com.vivo.vcodeimpl.date.AnotherDayListener;
import com.vivo.vcodeimpl.date.AnotherDayManager;
import com.vivo.vcodeimpl.support.JsonMapUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class FuseManager implements AnotherDayListener {
    private final static String TAG = RuleUtil.genTag(FuseManager.class);
    /**
     * Maps a module id to its general fuse flag; a missing entry reads as not fused.
     */
    private Map<String, Boolean> mIsFusingMap;
    private Map<String, Boolean> mIsFileFusingMap;

    private FuseManager() {

    }


    public boolean isFusing() {
        // A caller whose current module id is not legal is treated as fused.
        String module = ModuleTypes.getCurrentModule();
        if (RuleUtil.isLegalModuleId(module)) {
            return isFusing(module);
        }

        return true;
    }

    public boolean isFusing(String module) {
        String active = ModuleTypes.getActiveModule();
        // When a different module is active, a fuse on either module counts: with A active and
        // fused, a query for B returns true.
        if (active != null && !active.equals(module)) {
            return JsonMapUtil.getOrDefault(mIsFusingMap, active, Boolean.FALSE) || JsonMapUtil.getOrDefault(mIsFusingMap, module, Boolean.FALSE);
        } else {
            return JsonMapUtil.getOrDefault(mIsFusingMap, module, Boolean.FALSE);
        }
    }

    public static FuseManager getInstance() {
        return FuseManagerHolder.getInstance();
    }

    private boolean isFileFusingInternal(String module) {
        // A day stored yesterday fails the comparison with today's formatted date and so reads as
        // not fused.
        String day = CommonPrefs.FuseDay.getFileFusedDay(module);
        if (!TextUtils.isEmpty(day)) {
            return day.equals(AnotherDayManager.getInstance().formatToday());
        }
        return false;
    }

    private boolean isFusingInternal(String module) {
        String day = CommonPrefs.FuseDay.getFusedDay(module);
        if (!TextUtils.isEmpty(day)) {
            return day.equals(AnotherDayManager.getInstance().formatToday());
        }
        return false;
    }

    private void setFileFusingInternal(String module, boolean isFusing) {
        boolean isCurrentFuse = JsonMapUtil.getOrDefault(mIsFileFusingMap, module, Boolean.FALSE);
        // Only a change of state touches the map and preferences, and it writes today's date
        // together with the new flag.
        if (isCurrentFuse != isFusing) {
            LogUtil.i(TAG, "set file fuse state: " + isFusing);
            mIsFileFusingMap.put(module, isFusing);
            CommonPrefs.FuseDay.setFileFusedDay(module, AnotherDayManager.getInstance().formatToday(), isFusing);
        }
    }

    private void setFusingInternal(String module, boolean isFusing) {
        boolean isCurrentFuse = JsonMapUtil.getOrDefault(mIsFusingMap, module, Boolean.FALSE);
        if (isCurrentFuse != isFusing) {
            LogUtil.i(TAG, "set fuse state: " + isFusing);
            mIsFusingMap.put(module, isFusing);
            CommonPrefs.FuseDay.setFusedDay(module, AnotherDayManager.getInstance().formatToday(), isFusing);
        }
    }

    public void init() {
        AnotherDayManager.getInstance().registerAnotherDayListener(this);
        // Both maps are created here, after the listener is registered; modules with illegal ids
        // get no entry and so read as not fused.
        mIsFusingMap = new ConcurrentHashMap<>();
        mIsFileFusingMap = new ConcurrentHashMap<>();
        List<String> modules = ModuleTypes.getAllModules();
        if (modules == null || modules.isEmpty()) {
            return;
        }

        for (String moduleId : modules) {
            if (!RuleUtil.isLegalModuleId(moduleId)) {
                continue;
            }
            boolean isFusing = isFusingInternal(moduleId);
            mIsFusingMap.put(moduleId, isFusing);
            // A module fused for the day is also marked file-fused, without reading its file-fuse
            // day.
            if (isFusing) {
                mIsFileFusingMap.put(moduleId, true);
            } else {
                mIsFileFusingMap.put(moduleId, isFileFusingInternal(moduleId));
            }
        }

        LogUtil.d(TAG, "FuseManager init end");
    }

    public boolean isFileFusing(String module) {
        // A general fuse implies a file fuse.
        return isFusing(module) ||
                JsonMapUtil.getOrDefault(mIsFileFusingMap, module, Boolean.FALSE);
    }

    @Override
    public void onAnotherDay(String formatToday) {
        LogUtil.i(TAG, "stop fusing on " + formatToday);
        List<String> modules = ModuleTypes.getAllModules();
        if (modules == null || modules.isEmpty()) {
            return;
        }

        for (String moduleId : modules) {
            // Because the setters act only on a change, modules that are already unfused are not
            // rewritten in preferences.
            setFusingInternal(moduleId, false);
            setFileFusingInternal(moduleId, false);
        }
    }

    public void startFileFusing(String module) {
        // The check reads the persisted day, not the map, so a second start on the same day only
        // logs a warning.
        if (!isFileFusingInternal(module)) {
            setFileFusingInternal(module, true);
            LogUtil.i(TAG, "start file fusing " + module);
        } else {
            LogUtil.w(TAG, module + " file fusing has triggered");
        }
    }

    public void startFusing(String module) {
        if (!isFusingInternal(module)) {
            setFusingInternal(module, true);
            LogUtil.i(TAG, "start fusing " + module);
        } else {
            LogUtil.w(TAG, module + " fusing has triggered");
        }
    }

    public static class FuseManagerHolder {
        /**
         * Created when the holder class is first loaded, on the first getInstance call.
         */
        private static final FuseManager INSTANCE = new FuseManager();

        public static FuseManager getInstance() {
            return INSTANCE;
        }
    }
}
