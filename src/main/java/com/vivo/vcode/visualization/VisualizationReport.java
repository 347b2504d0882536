/*
 * Sends a subclass-supplied byte payload as a JSON POST over HTTPS and logs the status code and,
 * on 200, the response text. The target comes from a system property, falling back to the URL
 * constant, with a fixed port and path appended. Subclasses supply the payload, the stream-closing
 * helper and whether request details are logged. doRequest reports nothing back, and every failure
 * ends as a log line.
 */
package com.vivo.vcode.visualization;

import androidx.annotation.Keep;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import vivo.util.VLog;

@Keep
public abstract class VisualizationReport {

    public static final String TAG = "VCode/VisualizationReport";

    /**
     * Socket connect timeout.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 5000;
    /**
     * Socket read timeout.
     */
    public static final int DEFAULT_READ_TIMEOUT = 5000;

    /**
     * 响应的状态码(HTTP Response code)
     */
    public static final int STATUS_CODE_OK = 200;


    /**
     * 可视化接口地址
     */
    public static final String URL = "https://visual-report.example";

    /**
     * POST请求
     */
    public static final String POST = "POST";

    /**
     * 返回消息的字符编码
     */
    public static final String DEFAULT_ENCODED = "UTF-8";

    /**
     * 可视化报告协议类型
     */
    public static final String CONTENT_TYPE_OCTET = "application/json";


    /**
     * When true, doRequest also logs the request URL and the elapsed time.
     */
    public abstract boolean isLogSensitiveTestMode();

    /**
     * doRequest and getResponseData pass streams that may still be null, so implementations must
     * accept null.
     */
    public abstract void closeQuietly(AutoCloseable closeable);

    /**
     * A null or empty result makes doRequest open no connection and send nothing.
     */
    public abstract byte[] getPostData() throws UnsupportedEncodingException;

    public void doRequest() {
        OutputStream os = null;
        HttpsURLConnection connection = null;
        BufferedOutputStream bos = null;
        long startTime = System.currentTimeMillis();
        byte[] postData;
        try {
            postData =  getPostData();
            if (postData != null && postData.length != 0) {
                // If the property is missing, empty or unreadable, the URL constant is used with
                // ":10280/postData" appended.
                String url = getSystemProperties("vcode.visual.url", URL) + ":10280/postData";
                if (isLogSensitiveTestMode()) {
                    VLog.d(TAG, "request: "+ url);
                }
                connection = (HttpsURLConnection) (new java.net.URL(url)).openConnection();
                connection.setRequestMethod(POST);
                connection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
                connection.setReadTimeout(DEFAULT_READ_TIMEOUT);
                connection.setRequestProperty("Content-type", CONTENT_TYPE_OCTET);
                // Redirects are not followed, so a 3xx status is only logged and its body is not
                // read.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setUseCaches(false);
                os = connection.getOutputStream();
                bos = new BufferedOutputStream(os);
                bos.write(postData);
                bos.flush();

                // Waits for the server's reply. Only a 200 status has its body read and logged.
                int statusCode = connection.getResponseCode();
                VLog.i(TAG, "response statusCode = " + statusCode);
                if (statusCode == STATUS_CODE_OK) {
                    String response = getResponseData(connection);
                    VLog.d(TAG, "response = " + response);
                }
                if (isLogSensitiveTestMode()) {
                    long timeSpend = System.currentTimeMillis();
                    VLog.d(TAG, "get response spend:" + (timeSpend - startTime));
                }
                // Returning inside try still runs the finally block, so streams and the connection
                // are closed on success too.
                return;
            }
        } catch (Exception e) {
        	//network exception.
            if (e instanceof UnknownHostException) {
                // A host lookup failure is logged as a single line without a stack trace. Every
                // other exception is logged with its trace.
                VLog.e(TAG, "doRequest error." + e);
            } else {
                VLog.e(TAG, "doRequest error.", e);
            }
            return;
        } finally {
            //close resources.
            closeQuietly(bos);
            closeQuietly(os);
            // Errors from disconnect() are swallowed so the finally block cannot replace the
            // method's normal return.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignored) { /* do nothing */ }
            }
        }
    }

    /**
     * Reads the body line by line and joins the lines without separators, so a body of "a\nb"
     * becomes "ab". The reader has no explicit charset, so decoding uses the platform default.
     */
    private String getResponseData(HttpsURLConnection connection) throws IOException {
        // 定义BufferedReader输入流来读取URL的响应
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        String response = "";
        try {
            // getContentLength() gives -1 when the server sends no length.
            VLog.i(TAG, "getResponseData, size = " + connection.getContentLength());
            is = connection.getInputStream();
            isr = new InputStreamReader(is);
            String line = "";
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            response = sb.toString();
        } finally {
            closeQuietly(br);
            closeQuietly(isr);
            closeQuietly(is);
        }

        return response;
    }

    /**
     * Calls android.os.SystemProperties.get(String) through reflection. defaultValue is returned
     * when reflection fails, the call throws, or the result is null or empty. For example, an
     * unset property reads as empty and yields defaultValue.
     */
    public static String getSystemProperties(String p, String defaultValue) {
        String str;
        try {
            Class<?> SystemPropertiesClass4Instrumentation =
                    Class.forName("android.os.SystemProperties");
            Method method = SystemPropertiesClass4Instrumentation
                    .getMethod("get", new Class[] { String.class });
            str = (String)method.invoke(null, new Object[]{ p });
        } catch (Exception e) {
            VLog.e(TAG, "getSystemProperties key = " + p + " error ", e);
            return defaultValue;
        }

        return str == null || str.length() == 0 ? defaultValue : str;
    }
}
