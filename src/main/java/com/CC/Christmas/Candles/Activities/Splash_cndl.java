/*
 * Shows a splash screen that opens MainActivity_cndl only when a network connection is active.
 * onCreate starts Mobile Ads, copies saved settings from the "setting" preferences into Constant
 * fields, and runs the first network check. When connected, a background thread waits about 200
 * ms, stores a two-column width in Constant.columnWidth_cndl, then opens MainActivity_cndl and
 * closes this screen. When offline, a non-cancelable dialog sends the user to Wi-Fi settings. The
 * same check then runs again at once and again on each onRestart, until a connection is found.
 */
package com.CC.Christmas.Candles.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;
import com.google.android.gms.ads.MobileAds;

public class Splash_cndl extends AppCompatActivity {

    private JsonUtils_cndl util_cndl;
    private SharedPreferences mysharedPreferences_cndl;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check returns quickly: it only starts a thread or shows a dialog, so the rest of
        // onCreate still runs after it.
        isNetworkConnectionAvailable_cndl();
        MobileAds.initialize(this, getString(R.string.app_id));
        mysharedPreferences_cndl = getSharedPreferences("setting", MODE_PRIVATE);

        // Defaults apply when a key was never saved: notifications on, colour 0xFF37A5AF, the
        // first nav background drawable and AppTheme.
        Constant.isToggle_cndl = mysharedPreferences_cndl.getBoolean("noti",true);
        Constant.color = mysharedPreferences_cndl.getInt("color",0xFF37A5AF);
        Constant.drawable = mysharedPreferences_cndl.getInt("draw",R.drawable.bg_nav_theme1_cndl);
        Constant.theme = mysharedPreferences_cndl.getInt("theme", R.style.AppTheme);
        setContentView(R.layout.splash_tgw_cndl);
    }

    /**
     * Its only button opens Wi-Fi settings as a new task, dismisses the dialog and checks again.
     * If the device is still offline, that check calls back into this method.
     */
    public void checkNetworkConnection_cndl() {
        // One dialog at a time: a check made while it still shows adds no other.
        if (alertDialog != null && alertDialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setCancelable(false);
        builder.setNegativeButton("Turn On", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
                // Runs as soon as settings open. The dialog was just dismissed and no longer
                // shows, so if the device is still offline the guard lets a new dialog appear.
                isNetworkConnectionAvail_cndl();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns whether a connection is active. On true, the thread started here opens
     * MainActivity_cndl; on false, the dialog is shown instead.
     */
    public boolean isNetworkConnectionAvailable_cndl() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isConnected = info != null && info.isConnected();
        if (isConnected) {
            Thread thread = new Thread() {

                @Override
                public void run() {
                    try {
                        int waited = 0;
                        // Two 100 ms sleeps, so the splash stays up for about 200 ms.
                        while (waited < 200) {
                            sleep(100);
                            waited += 100;
                        }
                    } catch (InterruptedException e) {
                        // do nothing
                    } finally {
                        // Sits in finally, so an interrupt only cuts the wait short and the screen
                        // switch still happens.
                        util_cndl = new JsonUtils_cndl(Splash_cndl.this);
                        // 3 dp in pixels. At a density of 2 that is 6 px, so on a 1080 px wide
                        // screen (1080 - 3*6) / 2 gives a column width of 531.
                        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                        float widthWithoutSpace = (util_cndl.getScreenWidth_cndl() - (3 * scale));
                        Constant.columnWidth_cndl = (int) (widthWithoutSpace / 2);

                        Intent i = new Intent(getApplicationContext(), MainActivity_cndl.class);
                        startActivity(i);
                        // Closing the splash means Back from the main screen does not return here.
                        finish();
                    }
                }
            };
            thread.start();
        }else {
            checkNetworkConnection_cndl();
        }
        return isConnected;
    }
    /**
     * Same check as above, but with no delay and no column width step; it relies on the width
     * already held in Constant.
     */
    public boolean isNetworkConnectionAvail_cndl() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isConnected = info != null && info.isConnected();
        if (isConnected) {
            Intent i = new Intent(getApplicationContext(), MainActivity_cndl.class);
            startActivity(i);
            finish();
        }else {
            checkNetworkConnection_cndl();
        }
        return isConnected;
    }

    @Override
    protected void onRestart() {
        // Checks again on every return to this screen, such as from Wi-Fi settings; onCreate made
        // the first check. Unlike the path from onCreate, it opens MainActivity_cndl with no delay.
        isNetworkConnectionAvail_cndl();
        super.onRestart();
    }
}
