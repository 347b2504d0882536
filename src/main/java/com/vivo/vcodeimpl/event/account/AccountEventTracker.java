/*
 * Reports account sign-in and sign-out events and keeps the signed-in account in
 * CommonPrefs.AccountStore between the two calls. beginEvent encrypts the id through
 * PayloadEncryptor, stores it with the type and reports a sign-in. endEvent reads the stored id
 * back, decrypts it with the stored IV, reports a sign-out and clears the store. While an account
 * is stored, a further beginEvent is ignored, so calls must alternate begin then end. Both methods
 * are synchronized on the single instance, so neither sees the store half-written by the other.
 */
package com.vivo.vcodeimpl.event.account;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.bean.EncryptedPayload;
import com.vivo.vcodeimpl.store.prefs.CommonPrefs;
import com.vivo.vcodeimpl.security.PayloadEncryptor;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class AccountEventTracker {
    private static final String TAG = RuleUtil.genTag(AccountEventTracker.class);

    private AccountEventTracker() {
    }

    public static AccountEventTracker getInstance() {
        return AccountEventTrackerHolder.getInstance();
    }

    public synchronized void beginEvent(String accountId, int accountType, long ts) {
        // A positive type and timestamp and a non-null id are required; a stored type of 0 is what
        // the check below reads as signed out.
        if (accountType <= 0 || accountId == null || ts <= 0) {
            LogUtil.e(TAG, "AccountEvent begin invalid params");
            return;
        }
        String id = CommonPrefs.AccountStore.getAccountId();
        int type = CommonPrefs.AccountStore.getAccountType();
        if (!TextUtils.isEmpty(id) && type != 0) {
            LogUtil.w(TAG, StringUtil.concat("AccountEvent has signed in [id:", id, ", type:", type, "]"));
            return;
        }
        EncryptedPayload result = PayloadEncryptor.encryptId(accountId);
        if (result == null) {
            LogUtil.e(TAG, "encrypted Id error, discard");
        } else {
            // Without an encoded id, the raw id and IV bytes are stored as Base64; with one, only
            // that id and the type are stored and no IV is written.
            if (TextUtils.isEmpty(result.getEncodedId())) {
                try {
                    CommonPrefs.AccountStore.setAccountId(Base64.encodeToString(result.getIdBytes(), Base64.DEFAULT));
                    CommonPrefs.AccountStore.setAccountType(accountType);
                    CommonPrefs.AccountStore.setAccountIv(Base64.encodeToString(result.getIvBytes(), Base64.DEFAULT));
                } catch (Exception exception) {
                    LogUtil.e(TAG, " base error", exception);
                    // If storing fails, the raw bytes go to encryptLegacy as UTF-8 strings, and
                    // the sign-in is still reported below.
                    PayloadEncryptor.encryptLegacy("2", new String(result.getIdBytes(), StandardCharsets.UTF_8), new String(result.getIvBytes(), StandardCharsets.UTF_8));
                }
            } else {
                CommonPrefs.AccountStore.setAccountId(result.getEncodedId());
                CommonPrefs.AccountStore.setAccountType(accountType);
            }
            report(accountId, accountType, true, ts);
        }
    }

    public synchronized void endEvent(long ts) {
        int type = CommonPrefs.AccountStore.getAccountType();
        if (type <= 0) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got type is " + type);
            return;
        }
        String id = CommonPrefs.AccountStore.getAccountId();
        if (TextUtils.isEmpty(id)) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got id is empty");
            return;
        }
        String decodedId = PayloadEncryptor.decrypt(id, CommonPrefs.AccountStore.getAccountIv());
        if (TextUtils.isEmpty(decodedId)) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused id decrypt fail");
        } else {
            report(decodedId, type, false, ts);
        }
        // The store is cleared even when decryption fails, so a failed sign-out does not block the
        // next beginEvent; the earlier returns leave the store untouched.
        CommonPrefs.AccountStore.clearAccount();
    }

    public static class AccountEventTrackerHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static final AccountEventTracker INSTANCE = new AccountEventTracker();

        public static AccountEventTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Sends a SingleEvent under the module's account event id whose map holds v=1, the id, in=1
     * for sign-in or 0 for sign-out, and tp=type. beginEvent passes the plain id and endEvent the
     * decrypted one.
     */
    private void report(String accountId, int accountType, boolean isIn, long ts) {
        String moduleId = TrackerConfigImpl.getInstance().getModuleId();
        String eventId = CommonEventUtil.getAccountEventId(moduleId);
        HashMap<String, String> map = new HashMap<>(4);
        map.put("v", "1");
        map.put("id", accountId);
        map.put("in", isIn ? "1" : "0");
        map.put("tp", String.valueOf(accountType));
        SingleEvent singleEvent = new SingleEvent(moduleId, eventId, ts, 0L, map);
        TrackerImpl.getInstance().onSingleEvent(singleEvent);
    }
}
