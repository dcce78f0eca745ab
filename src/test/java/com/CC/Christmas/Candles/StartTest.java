package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Activities.Splash_cndl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainScreenOnline() {
        Splash_cndl splash = Robolectric.buildActivity(Splash_cndl.class).setup().get();
        next(splash, MainActivity_cndl.class);
    }

    @Test
    public void splashAsksForInternetOffline() {
        offline();
        Splash_cndl splash = Robolectric.buildActivity(Splash_cndl.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("No internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
