/*
 * Runs the app's main screen: a navigation drawer beside a frame that shows one fragment at a
 * time, starting with the latest-items fragment. One click method handles every drawer label. The
 * latest, category and favorite entries first check connectivity, then either show a loaded
 * interstitial ad and navigate from its close listener, or navigate at once when no ad is ready.
 * On startup a background task fetches about data, stores it in the shared Constant.itemAbout and
 * the local database, and fills the developed-by label. The single interstitial is created in
 * onCreate and reloaded after each close, and each path that uses it swaps in its own listener.
 */
package com.CC.Christmas.Candles.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Fragments.AllPhotosFragment_cndl;
import com.CC.Christmas.Candles.Fragments.FavoriteFragment_cndl;
import com.CC.Christmas.Candles.Fragments.GIFFrag_cndl;
import com.CC.Christmas.Candles.Fragments.Latest_cndl;
import com.CC.Christmas.Candles.Model.ItemAbout;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, so the seven drawer labels registered in onCreate all land in
 * onClick; the view fields stay null until onCreate has found them.
 */
public class MainActivity_cndl extends AppCompatActivity implements View.OnClickListener {
    private NavigationView navigationView;
    private DrawerLayout drawer_cndl;
    private ActionBarDrawerToggle toggle_cndl;
    private Toolbar toolbar_cndl;
    private FragmentManager fm_cndl;

    private TextView tvLatest_cndl, tvCat_cndl, tvFav_cndl, tvRate_cndl, tvMore_cndl, tvPrivacy_cndl, tvGif, tvAbout, tvDevelopedby;
    private LinearLayout ll_latest_cndl, ll_cat_cndl, ll_fav_cndl, ll_gif;

    private JsonUtils_cndl utils_cndl;
    private DBHelper dbHelper_cndl;
    private ProgressDialog pbar_cndl;

    /**
     * One interstitial shared by the latest, category, favorite and back-key paths; each replaces
     * its listener, so the one that runs on close belongs to whichever path set it last.
     */
    private InterstitialAd mInterstitialAd_cndl;


    /**
     * Request code linking the storage permission request in checkPer_cndl to the case matched in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_cndl = 102;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cndl);


        // Startup connectivity check: no active network, or one that is not connected, shows the
        // Wi-Fi dialog, but the rest of setup still runs.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            AlertDialogMessag_cndl();

        }


        // Must run before any drawer click or back press, because those paths call isLoaded and
        // setAdListener on this field.
        InterstitialAdmob_cndl();

        utils_cndl = new JsonUtils_cndl(MainActivity_cndl.this);

        utils_cndl.forceRTLIfSupported_cndl(getWindow());

        toolbar_cndl = findViewById(R.id.toolbar);
        toolbar_cndl.setTitle(getString(R.string.app_name));

        setSupportActionBar(toolbar_cndl);

        // The database has to be created before getAbout reads it below or the about loader writes
        // to it; an IOException is only printed, so startup carries on.
        dbHelper_cndl = new DBHelper(this);
        try {
            dbHelper_cndl.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Shared with MyTask_cndl, which shows it before the fetch and dismisses it afterwards;
        // since it cannot be cancelled, the user waits until the fetch ends.
        pbar_cndl = new ProgressDialog(MainActivity_cndl.this);
        pbar_cndl.setMessage(getResources().getString(R.string.loading));
        pbar_cndl.setCancelable(false);

// ad_view_top
        AdView mAdViewTop = findViewById(R.id.adView);
        // Each banner gets its own request, so the top and second ad views load independently.
        AdRequest adRequestTop = new AdRequest.Builder().build();
        mAdViewTop.loadAd(adRequestTop);

        AdView mAdViewTwo = findViewById(R.id.adViewTwo);
        AdRequest adRequestTwo = new AdRequest.Builder().build();
        mAdViewTwo.loadAd(adRequestTwo);


        fm_cndl = getSupportFragmentManager();

        drawer_cndl = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState makes the icon
        // match whether the drawer is open or closed right now.
        toggle_cndl = new ActionBarDrawerToggle(this, drawer_cndl, toolbar_cndl, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_cndl.setDrawerListener(toggle_cndl);
        toggle_cndl.syncState();

        // Asks for storage write access at startup; the user's answer arrives later in
        // onRequestPermissionsResult.
        checkPer_cndl();


        navigationView = findViewById(R.id.nav_view);

        findViewById(R.id.ll_nav).setBackgroundDrawable(getResources().getDrawable(Constant.drawable));

        tvLatest_cndl = findViewById(R.id.textView_latest);
        tvCat_cndl = findViewById(R.id.textView_cat);
        tvFav_cndl = findViewById(R.id.textView_fav);
        tvRate_cndl = findViewById(R.id.textView_rate);
        tvMore_cndl = findViewById(R.id.textView_more);
        tvPrivacy_cndl = findViewById(R.id.textView_privacy);
        tvDevelopedby = findViewById(R.id.textView_developedby);
        tvGif = findViewById(R.id.textView_gif);

        ll_latest_cndl = findViewById(R.id.ll_latest);
        ll_cat_cndl = findViewById(R.id.ll_cat);
        ll_fav_cndl = findViewById(R.id.ll_fav);

        tvLatest_cndl.setOnClickListener(this);
        tvCat_cndl.setOnClickListener(this);
        tvFav_cndl.setOnClickListener(this);
        tvRate_cndl.setOnClickListener(this);
        tvMore_cndl.setOnClickListener(this);
        tvPrivacy_cndl.setOnClickListener(this);
        tvGif.setOnClickListener(this);


        // The first latest fragment is tagged with the localized label, while the drawer click
        // tags it with the literal "latest"; this class never looks a fragment up by tag.
        loadFrag(new Latest_cndl(), getResources().getString(R.string.latest), fm_cndl);
        toolbar_cndl.setTitle(getResources().getString(R.string.latest));

        // createFromAsset throws when the asset is missing, so lator.ttf has to ship in assets for
        // startup to finish.
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "lator.ttf");

        tvLatest_cndl.setTypeface(typeface1);
        tvCat_cndl.setTypeface(typeface1);
        tvFav_cndl.setTypeface(typeface1);
        tvRate_cndl.setTypeface(typeface1);
        tvMore_cndl.setTypeface(typeface1);
        tvPrivacy_cndl.setTypeface(typeface1);
        tvGif.setTypeface(typeface1);

        // Online, the about data is fetched and stored. Offline, the toast appears only when
        // getAbout() is false, and otherwise setDevelopedBy runs.
        if (JsonUtils_cndl.isNetworkAvailable_cndl(MainActivity_cndl.this)) {
            new MyTask_cndl().execute(Constant.URL_ABOUT_US_cndl);
        } else {
            if (!dbHelper_cndl.getAbout()) {
                Toast.makeText(MainActivity_cndl.this, getResources().getString(R.string.first_load_internet), Toast.LENGTH_SHORT).show();
            } else {
                setDevelopedBy();
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Every case falls through to closing the drawer at the end; rate, more, privacy and gif
        // skip the connectivity check and the interstitial.
        switch (view.getId()) {
            case R.id.textView_latest:
                ConnectivityManager cmm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo nii = cmm.getActiveNetworkInfo();
                if (nii != null && nii.isConnected()) {

                    // When an ad is ready, it is shown and navigation waits for the close listener
                    // set just below, which is in place before the user can close the ad;
                    // otherwise the screen changes at once.
                    if (mInterstitialAd_cndl.isLoaded()) {
                        mInterstitialAd_cndl.show();
                    } else {
                        try {
                            // Clears the back stack first so the replaced frame does not sit on
                            // top of older entries.
                            removeAll();
                            loadFrag(new Latest_cndl(), "latest", fm_cndl);
                            toolbar_cndl.setTitle(getResources().getString(R.string.latest));
                            changeNavItemBG("latest");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Replaces the reload-only listener from InterstitialAdmob_cndl. This one also
                    // reloads, so the next click can show an ad again, and then opens the latest
                    // screen. It stays in place until another path sets its own.
                    mInterstitialAd_cndl.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                requestNewInterstitial_cndl();
                                removeAll();
                                Latest_cndl f = new Latest_cndl();
                                loadFrag(f, "latest", fm_cndl);
                                toolbar_cndl.setTitle(getResources().getString(R.string.latest));
                                changeNavItemBG("latest");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    AlertDialogMessag_cndl();
                }
                break;
            case R.id.textView_cat:
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) {
                    if (mInterstitialAd_cndl.isLoaded()) {
                        mInterstitialAd_cndl.show();
                    } else {
                        try {
                            // AllPhotosFragment_cndl is started through an Intent, so it has to be
                            // an activity declared to the system, not a fragment placed in the
                            // frame.
                            startActivity(new Intent(this, AllPhotosFragment_cndl.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Same pattern as the latest entry: reload the ad, then open the photos screen
                    // once the ad is closed.
                    mInterstitialAd_cndl.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                requestNewInterstitial_cndl();
                                startActivity(new Intent(MainActivity_cndl.this, AllPhotosFragment_cndl.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    AlertDialogMessag_cndl();
                }

                break;
            case R.id.textView_fav:
                ConnectivityManager cm1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo ni1 = cm1.getActiveNetworkInfo();
                if (ni1 != null && ni1.isConnected()) {
                    if (mInterstitialAd_cndl.isLoaded()) {
                        mInterstitialAd_cndl.show();
                    } else {
                        try {
                            // The favorites entry follows the same ad-then-navigate order as the
                            // category entry.
                            startActivity(new Intent(this, FavoriteFragment_cndl.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mInterstitialAd_cndl.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                requestNewInterstitial_cndl();
                                startActivity(new Intent(MainActivity_cndl.this, FavoriteFragment_cndl.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    AlertDialogMessag_cndl();
                }

                break;
            case R.id.textView_rate:
                String package_name = getPackageName();
                Log.e("package:", package_name);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
                }
                break;
            case R.id.textView_more:

                // The more-apps address comes from a string resource and opens in whatever app
                // handles that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
                startActivity(intent);
                break;
            case R.id.textView_privacy:
                openPrivacyDialog_cndl();
                break;
            case R.id.textView_gif:
                // The GIF screen loads without a connectivity check, an ad or clearing the back
                // stack, and changeNavItemBG("gif") clears all three row highlights.
                loadFrag(new GIFFrag_cndl(), "gif", fm_cndl);
                toolbar_cndl.setTitle(getResources().getString(R.string.gifs));
                changeNavItemBG("gif");
                break;
        }
        // Runs for every id, including ones no case matches, so any drawer tap closes the drawer.
        drawer_cndl.closeDrawer(GravityCompat.START);
    }


    /**
     * Swaps whatever is in frame_layout for f1 under tag name. The transaction is never added to
     * the back stack, so back does not return to the previous fragment. commit schedules the
     * change to run later on the main thread.
     */
    private void loadFrag(Fragment f1, String name, FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.frame_layout, f1, name);
        ft.commit();
    }

    /**
     * Highlights one of three drawer rows with the white background and clears the other two; for
     * example "cat" highlights ll_cat_cndl only. "gif" clears all three, and any other string
     * changes nothing. setBackground needs API 16, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeNavItemBG(String currentFragment) {
        if (currentFragment.equals("latest")) {
            ll_latest_cndl.setBackgroundResource(R.drawable.bg_nav_text_white_cndl);
            ll_cat_cndl.setBackground(null);
            ll_fav_cndl.setBackground(null);
        } else if (currentFragment.equals("cat")) {
            ll_cat_cndl.setBackgroundResource(R.drawable.bg_nav_text_white_cndl);
            ll_latest_cndl.setBackground(null);
            ll_fav_cndl.setBackground(null);
        } else if (currentFragment.equals("fav")) {
            ll_fav_cndl.setBackgroundResource(R.drawable.bg_nav_text_white_cndl);
            ll_latest_cndl.setBackground(null);
            ll_cat_cndl.setBackground(null);
        } else if (currentFragment.equals("gif")) {
            ll_latest_cndl.setBackground(null);
            ll_cat_cndl.setBackground(null);
            ll_fav_cndl.setBackground(null);
        }
    }

    /**
     * Opens a title-less dialog holding a WebView, using the Material light alert theme on
     * Lollipop and newer. When Constant.itemAbout is still null, because about data has not been
     * fetched or set, the dialog shows an empty WebView.
     */
    private void openPrivacyDialog_cndl() {
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(MainActivity_cndl.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(MainActivity_cndl.this);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_privacy_tgw_cndl);
        WebView webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Constant.itemAbout != null) {
            String mimeType = "text/html;charset=UTF-8";
            String encoding = "utf-8";
            String htmlText = Constant.itemAbout.getPrivacy();
            // The privacy HTML is wrapped in a page that forces black, left-aligned body text, so
            // it stays readable on the light dialog.
            String text = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>" + htmlText + "</body></html>";
            webView.loadData(text, mimeType, encoding);
        }
        dialog.show();
        // The size is set after show, when the dialog window exists, so it fills the screen width
        // and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics tracking starts here and stops in onStop, so only the time the screen is
        // visible is counted.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(MainActivity_cndl.this).activityStop(MainActivity_cndl.this);
    }

    @Override
    protected void onDestroy() {
        // Closes the about loader's dialog with its screen; a later dismiss in onPostExecute then
        // does nothing.
        pbar_cndl.dismiss();
        super.onDestroy();
    }

    private void checkPer_cndl() {
        // Asks only when access is not granted and the device is on API 23 or newer, where runtime
        // permissions exist; older versions grant it at install.
        if ((ContextCompat.checkSelfPermission(MainActivity_cndl.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_cndl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_cndl: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, nothing to do
                } else {
                    // permission denied: saving is not available
                    Toast.makeText(MainActivity_cndl.this, getResources().getString(R.string.cannot_use_save), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back asks to quit; other keys keep their default handling. An interstitial, or
        // QuitActivity_cndl when none is loaded, is started before the default key handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        if (mInterstitialAd_cndl.isLoaded()) {
            mInterstitialAd_cndl.show();
        } else {
            try {
                startActivity(new Intent(getBaseContext(), QuitActivity_cndl.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh listener is set on every back press; after the ad closes, it reloads the ad and
        // opens the quit screen.
        mInterstitialAd_cndl.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestNewInterstitial_cndl();
                    startActivity(new Intent(getBaseContext(), QuitActivity_cndl.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return super.onKeyDown(keyCode, event);
    }

    private void removeAll() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once. loadFrag adds
        // nothing to the back stack, so this only clears entries added elsewhere; on an empty
        // stack it does nothing.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }


    /**
     * The dialog cannot be cancelled, so the only way out is Turn On. It opens Wi-Fi settings in a
     * new task and dismisses the dialog, and every failed check builds a new one.
     */
    public void AlertDialogMessag_cndl() {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity_cndl.this);
        alert.setTitle("No internet Connection");
        alert.setMessage("Please turn on internet connection to continue");
        alert.setCancelable(false);
        alert.setNegativeButton("Turn On", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent myIntent = new Intent(
                        Settings.ACTION_WIFI_SETTINGS);
                myIntent .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);

                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    /**
     * Creates the single interstitial and starts its first load; until a click or back press
     * replaces it, the listener here only reloads after a close.
     */
    public void InterstitialAdmob_cndl() {
        mInterstitialAd_cndl = new InterstitialAd(MainActivity_cndl.this);
        mInterstitialAd_cndl.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd_cndl.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial_cndl();
            }
        });
        requestNewInterstitial_cndl();
    }

    /**
     * An interstitial can be shown once per load, so after each close this call has to run before
     * isLoaded returns true again.
     */
    protected void requestNewInterstitial_cndl() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd_cndl.loadAd(adRequest);
    }

    private void setDevelopedBy() {
        // Reads the shared Constant.itemAbout, so that field has to be set before this runs; the
        // loader sets it just before calling here.
        tvDevelopedby.setText(Constant.itemAbout.getDeveloper());
    }

    /**
     * Fetches about data off the main thread. onPreExecute and onPostExecute run on the main
     * thread, around the progress dialog, and the raw response string is parsed only after the
     * dialog is dismissed.
     */
    private class MyTask_cndl extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbar_cndl.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the single URL passed to execute in onCreate.
            Log.v("url", params[0]);
            return JsonUtils_cndl.getJSONString(params[0]);
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before parsing, so a bad response cannot leave it on screen.
            pbar_cndl.dismiss();

            // A null or empty response skips parsing and shows the no-data toast instead.
            if (s != null && !s.isEmpty() && s.length() != 0) {
                Log.v("url", s);

                JSONObject mainJson = null;
                try {
                    mainJson = new JSONObject(s);
                    // Expects an object whose HD_WALLPAPER key holds an array of about records. A
                    // missing key throws JSONException, which is printed and stops parsing, so
                    // records stored earlier in the loop are kept.
                    JSONArray jsonArray = mainJson.getJSONArray("HD_WALLPAPER");

                    JSONObject c;

                    // Each element overwrites Constant.itemAbout, so the last one wins. An
                    // empty array stores nothing.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        c = jsonArray.getJSONObject(i);

                        // All ten keys are required; getString throws if any record lacks one,
                        // ending the loop at that record.
                        String name = c.getString("app_name");
                        String logo = c.getString("app_logo");
                        String description = c.getString("app_description");
                        String version = c.getString("app_version");
                        String author = c.getString("app_author");
                        String contact = c.getString("app_contact");
                        String email = c.getString("app_email");
                        String website = c.getString("app_website");
                        String privacy = c.getString("app_privacy_policy");
                        String developer = c.getString("app_developed_by");

                        // Argument order matters: privacy feeds the privacy dialog and developer
                        // feeds the developed-by label.
                        Constant.itemAbout = new ItemAbout(name, logo, description, version, author, contact, email, website, privacy, developer);
                        // Runs after the shared field is set and before the label update, once for
                        // each record in the array.
                        dbHelper_cndl.addtoAbout_cndl();

                        setDevelopedBy();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MainActivity_cndl.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
