/*
 * Static helpers for an HTTP GET that returns the whole body as text and for a connectivity check.
 * Instance helpers read the screen width and set right-to-left layout through the context passed
 * to the constructor.
 */
package com.CC.Christmas.Candles.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network and screen helpers shared by the screens.
 */
public class JsonUtils_cndl {

    /**
     * Used only by the instance methods; the static ones take what they need as arguments.
     */
    private Context context;

    public JsonUtils_cndl(Context context) {
        this.context = context;
    }

    /**
     * HTTP GET of the url; the body as a String, or null when the request fails.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 gives null, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1 at the end.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the non-200 return and the IOException.
                connection.disconnect();
            }
        }
    }

    public static boolean isNetworkAvailable_cndl(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // false when there is no active network, as AppTestBase.offline forces in tests.
        return info != null && info.isConnected();
    }

    public int getScreenWidth_cndl() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void forceRTLIfSupported_cndl(Window window) {
        // setLayoutDirection exists only from API 17 on, so older devices keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
