/*
 * Base for the Robolectric tests. Before each test it starts StubServer, which serves the app's
 * endpoints. The helpers start activities, follow the intent an activity fired, and pump the main
 * looper until the app's background work has shown up in the views.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperserver.StubServer;

/**
 * Starts the stand-in server and lets the main looper run until the app's background work shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each test can reach the server.
        StubServer.start();
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, JsonUtils_cndl.isNetworkAvailable_cndl returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static MainActivity_cndl startMain() {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity_cndl.class).setup().get();
    }

    /** The activity that the given one started last, created and shown. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the last started activity is not of the expected class, before the new
        // activity is built.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The timeout uses the real clock, not the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances the main looper's clock by 100 ms and runs what falls due, such as posted
            // results of background tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Gives work on other threads real time to finish between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the TextViews in a view, such as a list's shown rows, top to bottom. */
    public static List<String> rowTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and EditTexts are TextViews too, so their texts are included. Groups are walked
        // depth first, in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
