/*
 * Static fields shared by all screens rather than true constants. Most are mutable, so one screen
 * writes a value such as the category id or the image list and the next screen reads it. The
 * endpoint URLs are built from SERVER_URL_cndl once, when the class loads. They can be reassigned,
 * as a test does, and whoever changes one must put it back.
 */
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
    public static final String SERVER_URL_cndl = "http://localhost:8321/";
    public static String LATEST_URL_cndl = SERVER_URL_cndl + "latest";
    public static String CATEGORY_URL_cndl = SERVER_URL_cndl + "categories";
    /**
     * CategoryItem_cndl appends the category id after "id=".
     */
    public static String CATEGORY_ITEM_URL_cndl = SERVER_URL_cndl + "category?id=";
    public static String URL_GIFS_LIST_cndl = SERVER_URL_cndl + "gifs";
    public static String URL_ABOUT_US_cndl = SERVER_URL_cndl + "about";

    public static boolean isToggle_cndl = true;
    public static int color = 0xFF37A5AF;
    public static int drawable = R.drawable.bg_nav_theme1_cndl;
    public static int theme = R.style.AppTheme;
    public static int columnWidth_cndl;

    // Every adShow-th tap on an image tries the interstitial.
    public static int adCount = 0;
    public static int adShow = 3;

    public static boolean isFav = false;
    public static ItemAbout itemAbout;

    /**
     * Both this and the title below are read in CategoryItem_cndl's onCreate, so they must be set
     * before that screen starts.
     */
    public static String CATEGORY_ID_cndl;
    public static String CATEGORY_TITLE_cndl;
    // The images SlideImage_cndl pages through.
    public static ArrayList<ItemPhotos> arrayList_cndl = new ArrayList<>();
}
