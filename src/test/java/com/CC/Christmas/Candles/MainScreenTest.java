/*
 * Checks the main screen's drawer and keys. These include the developer name and privacy policy
 * taken from the about data, the store links, and the back key leading to the quit screen and
 * back. They also include the storage permission request made at start-up and the internet dialog
 * for drawer items when offline. Constant.itemAbout is static, so a test clears it when a later
 * start must not reuse it.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Activities.QuitActivity_cndl;
import com.CC.Christmas.Candles.Utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void developerShownOnlineThenFromStoreOffline() {
        TextView developer = startMain().findViewById(R.id.textView_developedby);
        // The name comes from the about data loaded online, so the test waits for it.
        waitFor(() -> "Candle Studio".equals(developer.getText().toString()));
        // Clearing the static copy means the offline start has to show the name it stored earlier.
        Constant.itemAbout = null;
        offline();
        TextView stored = startMain().findViewById(R.id.textView_developedby);
        assertEquals("Candle Studio", stored.getText().toString());
    }

    @Test
    public void privacyDialogShowsThePolicy() {
        MainActivity_cndl main = startMain();
        // The privacy dialog reads the about data, so the test waits until that data has arrived.
        waitFor(() -> Constant.itemAbout != null);
        main.findViewById(R.id.textView_privacy).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // The policy is loaded into the dialog's WebView as data, not from a URL.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("We store your favourites on your phone only."));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        MainActivity_cndl main = startMain();
        main.findViewById(R.id.textView_rate).performClick();
        // Rate must open the store page for the app's own package.
        assertEquals("market://details?id=com.CC.Christmas.Candles", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.textView_more).performClick();
        // More-apps must open the link held in the play_more_apps string.
        assertEquals(main.getString(R.string.play_more_apps), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyBackAsksToQuitAndNoReturns() {
        MainActivity_cndl main = startMain();
        // The storage permission request, started at start-up.
        shadowOf(main).getNextStartedActivity();
        // A key other than back must start nothing.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back starts the quit screen instead of closing straight away.
        QuitActivity_cndl quit = next(main, QuitActivity_cndl.class);
        // Answering no on the quit screen must start the main screen again.
        quit.findViewById(R.id.button_no).performClick();
        next(quit, MainActivity_cndl.class);
    }

    @Test
    public void refusedStorageShowsToast() {
        MainActivity_cndl main = startMain();
        // The first permission requested at start-up is storage write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is fed back as if the user had refused the request.
        main.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.cannot_use_save), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDrawerItemsAskForInternet() {
        offline();
        MainActivity_cndl main = startMain();
        // The dialogs recorded so far are cleared, so the dialog checked below is the one the
        // click opened.
        ShadowAlertDialog.reset();
        // The storage permission request, started at start-up.
        shadowOf(main).getNextStartedActivity();
        // Offline, opening categories must show the no-internet dialog and start no screen.
        main.findViewById(R.id.textView_cat).performClick();
        assertEquals("No internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
