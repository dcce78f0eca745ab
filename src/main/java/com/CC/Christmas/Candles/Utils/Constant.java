package com.CC.Christmas.Candles.Utils;

import com.CC.Christmas.Candles.Model.ItemAbout;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.R;

import java.util.ArrayList;

/**
 * Shared state and the server's URLs. The defaults match the ones Splash_cndl reads from the
 * "setting" file.
 */
public class Constant {

    // The wallpaper server; the stand-in in stubs/server listens on this port of this machine.
    public static final String SERVER_URL_sCw_nW_cndl = "http://localhost:8321/";
    public static String LATEST_URL_sCw_nW_cndl = SERVER_URL_sCw_nW_cndl + "latest";
    public static String CATEGORY_URL_sCw_nW_cndl = SERVER_URL_sCw_nW_cndl + "categories";
    public static String CATEGORY_ITEM_URL_sCw_nW_cndl = SERVER_URL_sCw_nW_cndl + "category?id=";
    public static String URL_GIFs_lIST_sCw_nW_cndl = SERVER_URL_sCw_nW_cndl + "gifs";
    public static String URL_ABOUT_US_sCw_nW_cndl = SERVER_URL_sCw_nW_cndl + "about";

    public static boolean isToggle_sCw_nW_cndl = true;
    public static int color = 0xFF37A5AF;
    public static int drawable = R.drawable.bg_nav_theme1_cndl;
    public static int theme = R.style.AppTheme;
    public static int columnWidth_sCw_cndl;

    // Every adShow-th tap on an image tries the interstitial.
    public static int adCount = 0;
    public static int adShow = 3;

    public static boolean isFav = false;
    public static ItemAbout itemAbout_sCw;

    public static String CATEGORY_ID_sCw_nW_cndl;
    public static String CATEGORY_TITLE_sCw_nW_cndl;
    // The images SlideImage_cndl pages through.
    public static ArrayList<ItemPhotos> arrayList_sCw_nW_cndl = new ArrayList<>();
}
