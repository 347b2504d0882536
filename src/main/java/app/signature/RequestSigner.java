/*
 * Signs requests for an HTTP gateway with HMAC-SHA256 and resolves server paths against a base URL
 * set by a system property. createSignedHeaders calls signRequest, which strips the query, scheme
 * and host from the URL and passes the path to fillSignatureHeaders. That method makes a random
 * nonce and a timestamp in seconds, renders the sorted query map and a fixed header set through
 * buildParamString, joins everything into one newline-separated string, signs it and writes five
 * gateway headers into the caller's map. Failures are logged, not thrown, so a caller can get a
 * map without these headers.
 */
package app.signature;

import android.text.TextUtils;
import android.util.Base64;

import app.base.KindSwitchHandler;

import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.auth.AuthSigException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class RequestSigner {
    /**
     * Lowercase names joined by ";", in the same order as the header block signed in
     * fillSignatureHeaders; the two lists must stay in step.
     */
    public static final String signedHeaderNames = join(";", "X-AI-GATEWAY-APP-ID".toLowerCase(), "X-AI-GATEWAY-TIMESTAMP".toLowerCase(), "X-AI-GATEWAY-NONCE".toLowerCase());
    public static final KindSwitchHandler headerEncoder = new KindSwitchHandler(13, null);
    public static final KindSwitchHandler queryEncoder = new KindSwitchHandler(14, null);
    /**
     * The one setting for the conversion server: every path the client calls is resolved against
     * this base URL (system property "docs.server.url", loopback by default).
     */
    public static String serverBase = System.getProperty("docs.server.url", "http://127.0.0.1:8765/");

    public static String serverUrl(String path) {
        return serverBase.endsWith("/") ? serverBase + path : serverBase + "/" + path;
    }

    public static void signRequest(String method, String url, HashMap<String, String> queryParams, HashMap<String, String> outHeaders) {
        try {
            String[] split = url.split("\\?");
            // Everything after the first '?' is dropped; query values come only from queryParams
            // and are never parsed from the URL.
            String uri = (split == null || split.length == 0) ? "/" : split[0];
            String replaceFirst = uri.replaceFirst("(http|https)://([^/])*","");
            AllDocsLog.debug("signer","uriuriuri = " + replaceFirst);
            long currentTimeMillis = System.currentTimeMillis();
            fillSignatureHeaders(method, replaceFirst, queryParams, outHeaders, currentTimeMillis);
        }catch (AuthSigException e){
            AllDocsLog.error("signer","cloudSignature AuthSigException,e = " + e.getMessage());
        }catch (Exception e){
            AllDocsLog.error("signer","cloudSignature Exception,e =  " + e.getMessage());
        }
    }

    /**
     * With sort true the map is copied into a TreeMap so keys come out in natural order, and null
     * becomes empty; with sort false the map's own iteration order is kept and null yields "".
     * Each key and value passes through the handler's encodeValue, each pair is joined by spilter
     * and the pairs by split: {b=2, a=1} sorted with "&" and "=" gives "a=1&b=2" when both encode
     * unchanged.
     */
    public static String buildParamString(boolean sort, String split, String spilter, HashMap<String, String> hashMap, KindSwitchHandler kindSwitchHandler) throws AuthSigException {
        Map<String, String> treeMap = hashMap;
        if (sort) {
            if (hashMap == null) {
                treeMap = Collections.emptyMap();
            } else if ((Object) hashMap instanceof TreeMap) {
                treeMap = hashMap;
            } else {
                treeMap = new TreeMap<>(hashMap);
            }
        }

        ArrayList<String> paramList = new ArrayList<>();
        if (treeMap != null) {
            String encodeValue;
            String encodeValue1;

            for (Map.Entry<String, String> stringStringEntry : treeMap.entrySet()) {
                switch (kindSwitchHandler.kind) {
                    case 13:
                        encodeValue1 = kindSwitchHandler.encodeValue(stringStringEntry.getKey());
                        break;
                    default:
                        encodeValue1 = kindSwitchHandler.encodeValue(stringStringEntry.getKey());
                }

                switch (kindSwitchHandler.kind) {
                    case 13:
                        encodeValue = kindSwitchHandler.encodeValue(stringStringEntry.getValue());
                        break;
                    default:
                        encodeValue = kindSwitchHandler.encodeValue(stringStringEntry.getValue());
                }

                String singleParam = join(spilter, encodeValue1, encodeValue);
                paramList.add(singleParam);
            }
        }

        StringBuilder builder = new StringBuilder();
        int count = 0;
        for(String s : paramList){
            if(count > 0){
                builder.append(split);
            }
            builder.append(s);
            count++;
        }

        return builder.toString();
    }

    public static void fillSignatureHeaders(String method, String uri, HashMap<String, String> params, HashMap<String, String> outHeaders, long currentTimeMillis) throws AuthSigException {
        byte[] signatureBytes;
        // ten random letters or digits as nonce
        Random random = SignerRandom.random;
        int remaining = 10;
        StringBuilder nonceSb = new StringBuilder(10);
        while (true) {
            int next = remaining - 1;
            if (remaining == 0) {
                break;
            }
            // nextInt(91) yields 0 to 90, so code points run from 32 to 122; only letters and
            // digits are kept, each takes one char, so every accepted draw lowers remaining by one
            // until ten are appended, while rejected draws cost nothing.
            int codePoint = random.nextInt(91) + 32;
            int type = Character.getType(codePoint);
            if (type != 0 && type != 18 && type != 19) {
                int charCount = Character.charCount(codePoint);
                if (next == 0 && charCount > 1 || !Character.isLetter(codePoint) && !Character.isDigit(codePoint)) {
                    continue;
                }
                nonceSb.appendCodePoint(codePoint);
                if (charCount == 2) {
                    remaining -= 2;
                    continue;
                }
                remaining = next;
            }
        }
        String nonceStr = nonceSb.toString();
        String appSecret = "YOUR_APP_KEY";
        String appId = "YOUR_APP_ID";
        // Checks run in this order and the first empty value throws AuthSigException before
        // anything is signed or written to outHeaders.
        if (TextUtils.isEmpty(appId)) {
            throw new AuthSigException("empty appId");
        } else {
            if (TextUtils.isEmpty(appSecret)) {
                throw new AuthSigException("empty appKey");
            } else if (TextUtils.isEmpty(uri)) {
                throw new AuthSigException("empty uri");
            } else if (TextUtils.isEmpty(nonceStr)) {
                throw new AuthSigException("empty nonceStr");
            } else {
                String requestQueryString = buildParamString(true, "&", "=", params, queryEncoder);
                // Milliseconds become whole seconds, truncated: 12345678 ms gives "12345".
                String timestamp = Long.toString(currentTimeMillis / 1000);
                // Insertion order fixes the header block as app id, timestamp, nonce, one
                // "name:value" per line, since buildParamString is called unsorted here.
                LinkedHashMap<String, String> headerEntries = new LinkedHashMap<>();
                headerEntries.put("X-AI-GATEWAY-APP-ID".toLowerCase(), appId);
                headerEntries.put("X-AI-GATEWAY-TIMESTAMP".toLowerCase(), timestamp);
                headerEntries.put("X-AI-GATEWAY-NONCE".toLowerCase(), nonceStr);
                HashMap<String, String> headerParam = headerEntries;
                String requestHeaderString = buildParamString(false, "\n", ":", headerParam, headerEncoder);
                // Six fields, one per line: method, path, query string, app id, timestamp and
                // header block; any change in order or separators changes the signature.
                String signedTarget = join("\n", method, uri, requestQueryString, appId, timestamp, requestHeaderString);
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    // Key and message are turned into bytes with the platform default charset.
                    mac.init(new SecretKeySpec(appSecret.getBytes(), "HmacSHA256"));
                    signatureBytes = mac.doFinal(signedTarget.getBytes());
                } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                    throw new AuthSigException(e);
                }

                // Flag 2 is Base64.NO_WRAP, so the signature carries no line breaks.
                String signedString = Base64.encodeToString(signatureBytes, 2);
                // Header names keep their upper-case form here, while the signed header block and
                // signedHeaderNames use lower case.
                outHeaders.put("X-AI-GATEWAY-APP-ID", appId);
                outHeaders.put("X-AI-GATEWAY-TIMESTAMP", timestamp);
                outHeaders.put("X-AI-GATEWAY-NONCE", nonceStr);
                outHeaders.put("X-AI-GATEWAY-SIGNED-HEADERS", signedHeaderNames);
                outHeaders.put("X-AI-GATEWAY-SIGNATURE", signedString);
            }
        }
    }

    /**
     * A null part is appended as "null" by StringBuilder; no parts give "" and one part gets no
     * separator.
     */
    public static String join(String separator, CharSequence... parts) {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < parts.length; ++index) {
            if (index > 0) {
                builder.append(separator);
            }

            builder.append(parts[index]);
        }

        return builder.toString();
    }

    public static HashMap<String, String> createSignedHeaders(String url) {
        HashMap<String, String> headerMap = new HashMap<>();
        // Always signed as POST with no query parameters, so the query line is empty; on failure
        // the map comes back empty.
        signRequest("POST", url, null, headerMap);
        return headerMap;
    }
}
