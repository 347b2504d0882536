/*
 * Sends a POST request that answers with JSON and reports the result to a ResponseListener.
 * Subclasses supply the request parameters, parser, body bytes and request type. execute checks
 * the module and its switch, then runs doRequestWithRetry on NetworkExecutor. That method
 * compresses and encrypts the body as the params ask, builds the query string from the result,
 * posts it, records traffic and retries general failures up to maxRetry. The JSON "code" field
 * then chooses between the parser with onSuccess and onError. execute sets params and parser, and
 * the network path needs both.
 */
package com.vivo.vcodeimpl.http;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.ZipUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.bean.EncryptedPayload;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ConfigSwitch;
import com.vivo.vcodeimpl.event.alert.FuseManager;
import com.vivo.vcodeimpl.event.quality.TrafficStats;
import com.vivo.vcodeimpl.net.NetworkExecutor;
import com.vivo.vcodeimpl.net.NetworkExecutor.RedirectCallback;
import com.vivo.vcodeimpl.security.PayloadEncryptor;
import com.vivo.vcodeimpl.security.SecUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpRequest<T> {
    private static final String logTag = RuleUtil.genTag(BaseHttpRequest.class);
    protected String moduleId;
    protected String eventId;
    /**
     * Timeouts in milliseconds. maxRetry counts extra attempts after the first, so 0 means exactly
     * one POST.
     */
    protected int connectTimeout;
    protected int readTimeout;
    protected int maxRetry;
    /**
     * Set by execute from createParams; buildUrl, appendVersion and the request path dereference
     * it, so they only work after execute has run.
     */
    protected RequestParams params;
    /**
     * Handed to NetworkExecutor.submit together with the task.
     */
    private RedirectCallback executorCallback;
    protected ResponseListener<T> listener;
    protected ResponseParser<T> parser;

    public BaseHttpRequest(String moduleId, String eventId, @NonNull ResponseListener<T> unetListener) {
        this(moduleId, eventId, unetListener, 0);
    }

    /**
     * A negative maxRetry is replaced by 0. A null listener fails at once, because every outcome
     * is reported through it.
     */
    private BaseHttpRequest(String moduleId, String eventId, @NonNull ResponseListener<T> unetListener, int maxRetry) {
        if (unetListener == null) {
            throw new NullPointerException("Request construct unetListener cannot be null!!!");
        }
        this.moduleId = moduleId;
        this.eventId = eventId;
        connectTimeout = 20000;
        readTimeout = 10000;
        this.maxRetry = 0;
        if (maxRetry >= 0) {
            this.maxRetry = maxRetry;
        }
        executorCallback = new RedirectHandler();
        listener = unetListener;
    }

    @NonNull
    public abstract RequestParams createParams();

    @NonNull
    public abstract ResponseParser<T> createParser();

    public abstract byte[] getPostData() throws UnsupportedEncodingException;

    public abstract int getRequestType();

    /**
     * Maps getRequestType to a TrafficStats type (1→1, 2→0, 3→4, 4→5); any other type is logged
     * and not recorded. Nothing is recorded while FuseManager reports the module as fusing.
     */
    private void countTraffic(int bytes) {
        if (FuseManager.getInstance().isFusing(moduleId)) {
            LogUtil.d(logTag, moduleId + " is fusing, can not countTraffic");
            return;
        }
        int type = 0;
        switch (getRequestType()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 0;
                break;
            case 3:
                type = 4;
                break;
            case 4:
                type = 5;
                break;
            default:
                LogUtil.w(logTag, "do not support this type httpRequest yet!");
                return;
        }
        TrafficStats.record(moduleId, bytes, type);
    }

    /**
     * A null params ends the call with only a log line and no listener callback. An illegal module
     * id or a disabled switch reports code 3 on the caller's thread. Otherwise the listener is
     * called from the task run by NetworkExecutor.
     */
    public void execute() {
        params = createParams();
        if (params == null) {
            LogUtil.e(logTag, " params illegal! plz check! ");
            return;
        }
        parser = createParser();
        if (!RuleUtil.isLegalModuleId(moduleId)) {
            LogUtil.e(logTag, "moduleId illegal!");
            listener.onError(3, "moduleId illegal!");
            return;
        } else if (ConfigSwitch.isEnabled(moduleId)) {
            NetworkExecutor.submit(new Runnable() {
                public void run() {
                    try {
                        String response = BaseHttpRequest.fetchResponse(BaseHttpRequest.this);
                        // The body must be a JSON object. A missing "code" reads as 0 and goes to
                        // onError like any other non-200 value: {"code":200,...} reaches
                        // parser.parse, while {"code":500} gives onError(500, "response code is
                        // 500").
                        JSONObject object = new JSONObject(response);
                        int responseCode = object.optInt("code", 0);
                        LogUtil.i(BaseHttpRequest.getTag(), this + " response code = " + responseCode);
                        switch (responseCode) {
                            case 200:
                                listener.onSuccess(parser.parse(object));
                                return;
                            default:
                                listener.onError(responseCode, "response code is " + responseCode);
                                return;
                        }
                    } catch (NetworkException e) {
                        LogUtil.e(BaseHttpRequest.getTag(), "request error: " + e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    } catch (JSONException e2) {
                        LogUtil.e(BaseHttpRequest.getTag(), "parse response error: ", e2);
                        listener.onError(1, e2.getMessage());
                    } catch (Exception e3) {
                        LogUtil.e(BaseHttpRequest.getTag(), "request unexpected error: ", e3);
                        listener.onError(4, e3.getMessage());
                    }
                }
            }, this.executorCallback);
            return;
        } else {
            LogUtil.e(logTag, "is fusing or tracker not enable");
            listener.onError(3, "is fusing or tracker not enable");
            return;
        }
    }

    /**
     * Only addresses starting with "https" get the custom verifier and a socket factory built for
     * the URL's host. The cast relies on that prefix producing an HttpsURLConnection.
     */
    private void configureHttps(String serverAddr, HttpURLConnection connection) {
        if (!TextUtils.isEmpty(serverAddr) && serverAddr.startsWith("https")) {
            HttpsURLConnection conn = (HttpsURLConnection) connection;
            String host = conn.getURL().getHost();
            conn.setHostnameVerifier(SslHelper.createHostnameVerifier());
            conn.setSSLSocketFactory(SslHelper.createSocketFactory(host));
        }
    }

    private void applyConnectionSettings(HttpURLConnection connection) {
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        connection.setRequestProperty("Content-Type", this.params.getContentType());
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setUseCaches(false);
    }

    @NonNull
    private String appendVersion(String url, EncryptedPayload encryptedPayload) {
        if (this.params.isEncrypted()) {
            if (encryptedPayload.getIv() == null) {
                return url.concat("&ver=3");
            }
            url = url.concat("&ver=4");
            try {
                url = url.concat("&key=").concat(URLEncoder.encode(SecUtils.getEncodeKey(), "UTF-8"));
                return url.concat("&iv=").concat(URLEncoder.encode(Base64.encodeToString(encryptedPayload.getIv(), 0), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(logTag, "url encode error", e);
                // The unchecked rethrow reaches the general Exception handler in
                // doRequestWithRetry, which treats it as a retryable failure.
                throw new RuntimeException("url encode error");
            }
        }
        return url.concat("&ver=2");
    }

    public String buildUrl(String serverAddr, EncryptedPayload encryptedPayload) {
        if (serverAddr.contains("?")) {
            serverAddr = serverAddr.concat("&mid=");
        } else {
            serverAddr = serverAddr.concat("?mid=");
        }
        serverAddr = serverAddr.concat(this.moduleId);
        if (this.eventId != null) {
            serverAddr = serverAddr.concat("&eid=").concat(URLEncoder.encode(this.eventId));
        }
        if (this.params.isFastQuery()) {
            serverAddr = serverAddr.concat("&fq=1");
        }
        // Addresses under either ConfigManager prefix get ver=101 and no key or iv, even when the
        // body is encrypted.
        if (serverAddr.startsWith(ConfigManager.getUrlPrefix()) || serverAddr.startsWith(ConfigManager.getSecondaryUrlPrefix())) {
            return serverAddr.concat("&ver=").concat("101");
        }
        return appendVersion(serverAddr, encryptedPayload);
    }

    /**
     * The body is unzipped when Content-Encoding is gzip. Lines are joined without their
     * terminators, so a multi-line reply becomes one string. The logged length is -1 when the
     * server sends none. The streams are closed on both the normal and the failing path.
     */
    private String readResponse(HttpURLConnection httpURLConn) throws IOException {
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        GZIPInputStream gzipInput = null;
        InputStream input = null;
        try {
            int contentLength = httpURLConn.getContentLength();
            input = httpURLConn.getInputStream();
            if ("gzip".equalsIgnoreCase(httpURLConn.getContentEncoding())) {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(input);
                gzipInput = gZIPInputStream;
                reader = new InputStreamReader(gZIPInputStream);
            } else {
                gzipInput = null;
                reader = new InputStreamReader(input);
            }
            buffer = new BufferedReader(reader);
            StringBuilder result = new StringBuilder();
            while (true) {
                String line = buffer.readLine();
                if (line == null) {
                    break;
                }
                result.append(line);
            }
            LogUtil.i(logTag, "getResponseData, size = " + contentLength + " read size = " + result.length());
            String charSequence = result.toString();
            IoUtil.closeQuietly(buffer);
            IoUtil.closeQuietly(reader);
            IoUtil.closeQuietly(gzipInput);
            IoUtil.closeQuietly(input);
            return charSequence;
        } catch (Throwable th) {
            IoUtil.closeQuietly(buffer);
            IoUtil.closeQuietly(reader);
            IoUtil.closeQuietly(gzipInput);
            IoUtil.closeQuietly(input);
            throw th;
        }
    }

    public static String fetchResponse(BaseHttpRequest request) throws NetworkException {
        return request.doRequestWithRetry();
    }

    /**
     * Each pass rebuilds the body, URL and connection. These end the request at once: SSL failure
     * (2), empty or unreadable body (6), compression failure (7), timeout (1) and AssertionError
     * (8). Any other exception, or a status other than 200, leads to another pass until maxRetry
     * is used up, then code 1. With maxRetry 2, three POSTs run before the final error.
     */
    private String doRequestWithRetry() throws NetworkException {
        int retryTime = 0;
        while (true) {
            OutputStream rawOs = null;
            BufferedOutputStream os = null;
            HttpURLConnection urlConn = null;
            try {
                if (retryTime > 0) {
                    LogUtil.d(logTag, "request retry time: " + retryTime);
                }
                String serverAddr = this.params.getBaseUrl();
                byte[] data = getPostData();
                if (data == null || data.length == 0) {
                    throw new NetworkException(6, "GET POST DATA EMPTY!");
                }
                EncryptedPayload encryptedPayload;
                if (this.params.isCompressed()) {
                    data = ZipUtil.compress(data);
                }
                if (data == null) {
                    LogUtil.e(logTag, "compress error!!!");
                    throw new NetworkException(7, "COMPRESS ERROR!!");
                }
                // Encryption takes the already compressed bytes. buildUrl has to come after it,
                // because the version and iv parameters depend on the resulting payload.
                if (this.params.isEncrypted()) {
                    encryptedPayload = PayloadEncryptor.encrypt(data, this.moduleId);
                    data = encryptedPayload.getBody();
                } else {
                    encryptedPayload = null;
                }
                serverAddr = buildUrl(serverAddr, encryptedPayload);
                if (TestUtil.isLogSensitiveTestMode()) {
                    LogUtil.d(logTag, "request: " + serverAddr);
                }
                urlConn = (HttpURLConnection) new URL(serverAddr).openConnection();
                configureHttps(serverAddr, urlConn);
                urlConn.setRequestMethod("POST");
                applyConnectionSettings(urlConn);
                rawOs = urlConn.getOutputStream();
                os = new BufferedOutputStream(rawOs);
                os.write(data);
                os.flush();
                LogUtil.i(logTag, "traffic used " + data.length + " Bytes");
                // Counted once the body is written, so attempts that fail later are still
                // recorded.
                countTraffic(data.length);
                int responseStatusCodeValue = urlConn.getResponseCode();
                LogUtil.i(logTag, "response statusCode = " + responseStatusCodeValue);
                // any other status code falls through to the next attempt
                if (responseStatusCodeValue == 200) {
                    String response = readResponse(urlConn);
                    if (TestUtil.isLogSensitiveTestMode()) {
                        LogUtil.d(logTag, "response = " + response);
                    }
                    // Measured on the decoded string re-encoded in the default charset, not on the
                    // gzip bytes received.
                    countTraffic(response.getBytes().length);
                    return response;
                }
            } catch (SSLException e3) {
                throw new NetworkException(2, e3.getMessage());
            } catch (NetworkException e4) {
                // Rethrown unchanged so its own code reaches the caller.
                throw e4;
            } catch (UnsupportedEncodingException e5) {
                throw new NetworkException(6, "GET DATA ERROR!!");
            } catch (SocketTimeoutException e6) {
                LogUtil.e(logTag, "doRequest timeout." + e6.getMessage());
                throw new NetworkException(1, "Http timeout!!");
            } catch (AssertionError e7) {
                LogUtil.e(logTag, "doRequest AssertionError.", e7);
                throw new NetworkException(8, "Http assertion error");
            } catch (Exception e8) {
                LogUtil.e(logTag, "doRequest error.", e8);
            } finally {
                // Runs on every attempt, including the successful return, so each attempt closes
                // its streams and disconnects before the next one starts.
                IoUtil.closeQuietly(os);
                IoUtil.closeQuietly(rawOs);
                if (urlConn != null) {
                    try {
                        urlConn.disconnect();
                    } catch (Exception e9) {
                    }
                }
            }
            // retryTime is checked before it is incremented, so with maxRetry 0 the first failure
            // already throws.
            int retryTime2 = retryTime + 1;
            if (retryTime >= this.maxRetry) {
                throw new NetworkException(1, "retry max error!");
            }
            retryTime = retryTime2;
        }
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Bound to its request, so a redirect reported by NetworkExecutor reaches that request's
     * listener as error 300.
     */
    public class RedirectHandler implements RedirectCallback {
        private RedirectHandler() {
        }

        @Override
        public void onRedirect() {
            BaseHttpRequest.this.listener.onError(300, "response code is 300");
        }
    }
}
