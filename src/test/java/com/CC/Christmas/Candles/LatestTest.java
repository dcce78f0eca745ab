/*
 * Tests the latest list: the first page, paging on scroll while the shown list stays unchanged
 * until the new page is delivered, and the list kept in the database for an offline start. The row
 * counts follow from one ad row per started group of three images. 10 images give 10 + 4 = 14
 * rows, and 14 images give 14 + 5 = 19. A final test swaps the shared static URL to a path the
 * server does not know, to check that a failed load after the screen has gone does not crash.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A screen only 200dp tall keeps few rows laid out, so scrolling to the last row is what starts
 * the next page.
 */
@Config(qualifiers = "h200dp")
public class LatestTest extends AppTestBase {

    @Test
    public void pagesFromServerThenShowsStoredListOffline() {
        MainActivity_cndl main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_latest);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Ten images, one ad row ahead of every three; newest first.
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list).contains("98"));

        List<Runnable> held = new ArrayList<>();
        // The next page's background work is captured so it can be run by hand.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        list.scrollToPosition(13);
        waitFor(() -> !held.isEmpty());
        // The default executor is restored so the tasks that follow run normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The next page is read off the UI thread; the shown list must not change under it.
        held.get(0).run();
        assertEquals(14, list.getAdapter().getItemCount());
        // Four more images arrive, giving 14 images and 19 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 19);

        // A second online start fetches the first page again. The stored list must not gain
        // duplicates from it.
        RecyclerView again = startMain().findViewById(R.id.recyclerView_latest);
        waitFor(() -> again.getAdapter() != null);
        offline();
        MainActivity_cndl offlineMain = startMain();
        RecyclerView stored = offlineMain.findViewById(R.id.recyclerView_latest);
        waitFor(() -> stored.getAdapter() != null);
        List<ItemPhotos> rows = new DBHelper(main).getAllData("latest");
        HashSet<String> ids = new HashSet<>();
        for (ItemPhotos row : rows) {
            ids.add(row.getId());
        }
        // Ten images from the first page plus four from the second, each stored once.
        assertEquals(14, rows.size());
        assertEquals(14, ids.size());
        // Offline, the stored 14 images come back with their 5 ad rows.
        assertEquals(19, stored.getAdapter().getItemCount());
    }

    @Test
    public void leavingLatestBeforeAFailedLoadDoesNotCrash() {
        // The URL is a static shared by every test, so its value is kept here and put back in
        // finally.
        String url = Constant.LATEST_URL_cndl;
        // The stub server answers 404 to a path it does not know, so the latest load fails.
        Constant.LATEST_URL_cndl = Constant.SERVER_URL_cndl + "missing";
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            MainActivity_cndl main = startMain();
            // The test leaves for the GIF screen while the failing load is still held.
            main.findViewById(R.id.textView_gif).performClick();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("gif") != null);
            // The latest list fails to arrive after its screen has gone.
            for (Runnable task : held) {
                task.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Constant.LATEST_URL_cndl = url;
        }
    }
}
