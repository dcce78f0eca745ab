/*
 * Checks the splash screen's start-up choices. Online, it starts exactly one main screen. Offline,
 * it shows the no-internet dialog and starts nothing. When it is resumed after the network has
 * come back, it starts the main screen and finishes itself. The last test keeps the network info
 * from before going offline and puts it back to simulate coming back online.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Activities.Splash_cndl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensOneMainScreenOnline() {
        Splash_cndl splash = Robolectric.buildActivity(Splash_cndl.class).setup().get();
        // The splash finishes only after starting the main screen, so the test waits for that.
        waitFor(splash::isFinishing);
        assertEquals(MainActivity_cndl.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started intent would mean the main screen was opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAsksForInternetOffline() {
        offline();
        Splash_cndl splash = Robolectric.buildActivity(Splash_cndl.class).setup().get();
        // Offline, nothing must be started at all, and only the dialog appears.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("No internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void splashOpensMainScreenAndClosesWhenBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the offline setup.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        ActivityController<Splash_cndl> controller = Robolectric.buildActivity(Splash_cndl.class).setup();
        // The network is back before the splash sees it again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Back from Wi-Fi settings.
        controller.pause().stop().restart().start().resume();
        // The screen started on resume must be the main screen.
        next(controller.get(), MainActivity_cndl.class);
        // The splash also closes itself after starting it.
        assertTrue(controller.get().isFinishing());
    }
}
