/*
 * Connectivity checks through ConnectivityManager, and blocking HTTP GET and form POST calls that
 * return the body as text. Both calls go through open, which sets 15-second timeouts and the app's
 * User-Agent, then read, which returns null for a status of 400 or above and disconnects on every
 * path. Failures are logged and turned into null, so callers only test for null. The calls block
 * the calling thread, and Android refuses network access on the main thread.
 */
package com.obmebex.grawroclaw.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.obmebex.grawroclaw.core.Constants;
import com.thefinestartist.utils.content.Ctx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class InternetHelper {

    private static final String TAG = "InternetHelper";

    public static boolean isInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInternet() {
        // Uses the application context that the Ctx utility holds, for callers with no Context at
        // hand.
        return isInternet(Ctx.getApplicationContext());
    }

    public static boolean isInternetWithToast(Context context) {
        if (isInternet(context))
            return true;
        // The toast appears only on failure; the returned false lets the caller stop at once.
        Toast.makeText(context, "Brak połączenia z internetem!", Toast.LENGTH_LONG).show();
        return false;
    }

    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi network counts; mobile data returns false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return the body as UTF-8 text, or null on any failure or error status
     */
    public static String downloadTextFile(String url) {
        try {
            // open only configures the connection; the request goes out when read asks for the
            // response code.
            return read(open(url));
        } catch (Exception ex) {
            Log.e(TAG, "downloadTextFile " + url, ex);
            return null;
        }
    }

    /**
     * Sends params form-encoded and returns the body; null on any failure or error status.
     */
    public static String performPostCall(String url, HashMap<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            // HashMap has no order, so the pairs may appear in any order. Each key and value is
            // URL-encoded, e.g. a=1 and b="x y" give a=1&b=x+y or b=x+y&a=1.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = open(url);
            // The method, output flag and content type must be set before getOutputStream, which
            // connects and sends the headers.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // Closing the stream ends the body before read asks for the response.
            out.close();
            return read(connection);
        } catch (Exception ex) {
            Log.e(TAG, "performPostCall " + url, ex);
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The 15000 ms limits apply to connecting and to each read; a timeout throws, and the
        // caller returns null.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("User-Agent", Constants.USER_AGENT);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try {
            // For such statuses getInputStream throws; returning null gives callers the same
            // result without reading the error body.
            if (connection.getResponseCode() >= 400)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KiB chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) != -1; )
                bytes.write(buffer, 0, n);
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the server names.
            return bytes.toString("UTF-8");
        } finally {
            // Runs also when reading throws, so the connection is released before the exception
            // reaches the caller's catch.
            connection.disconnect();
        }
    }
}
