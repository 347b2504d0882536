package web.bridge;

import android.text.TextUtils;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VivoDomainChecker {
    /**
     * Captures the label before a two-part suffix such as com.cn or co.uk, together with that
     * suffix.
     */
    public static final Pattern domainPattern = Pattern.compile("([^.]+\\.(com\\.cn|net\\.cn|gov\\.cn|org\\.cn|co\\.uk|org\\.uk))$");

    public static boolean isVivoDomain(String str) {
        String group;
        boolean z = true;
        if (TextUtils.isEmpty(".vivo.com.cn") || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (!str.toLowerCase().startsWith("http://") && !str.toLowerCase().startsWith("https://")) {
                str = "http://" + str;
            }
            str = new URL(str).getHost();
        } catch (Exception e) {
            str = null;
        }
        if (str != null) {
            Matcher matcher = domainPattern.matcher(str);
            group = (!matcher.find() || matcher.group(1) == null) ? null : matcher.group(1);
            // For m.vivo.com.cn the pattern gives vivo.com.cn, which becomes .vivo.com.cn and
            // passes the check.
            if (group != null) {
                if (!group.startsWith(".")) {
                    group = ".".concat(group);
                }
            } else {
                // Other hosts keep their last two labels, so a.example.com gives example.com. The
                // result has no leading dot and cannot end with .vivo.com.cn.
                String[] split = str.split("\\.");
                group = split.length > 2 ? split[split.length - 2] + "." + split[split.length - 1] : str;
            }
        } else {
            group = null;
        }
        if (group == null) {
            z = false;
        } else if (!group.endsWith(".vivo.com.cn")) {
            z = false;
        }
        return z;
    }
}
