/*
 * Tests the GIF screen reached from the drawer: its title, its first page of ten, storing a GIF as
 * a favourite, loading the next page on scroll, and the toast once no pages are left. The other
 * two tests cover a load that finishes after the screen has gone and a start without internet.
 * AsyncTask background work is held back with ShadowPausedAsyncTask so a result can be delivered
 * late.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Fragments.GIFFrag_cndl;
import com.CC.Christmas.Candles.Utils.DBHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen only 200dp tall means scrolling to the last row is what triggers the next page.
 */
@Config(qualifiers = "h200dp")
public class GifTest extends AppTestBase {

    @Test
    public void drawerOpensGifsAndScrollingLoadsTheNextPage() {
        MainActivity_cndl main = startMain();
        main.findViewById(R.id.textView_gif).performClick();
        // The fragment is looked up by its "gif" tag. The list exists only once the fragment's
        // view has been created.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("gif") instanceof GIFFrag_cndl
                && main.getSupportFragmentManager().findFragmentByTag("gif").getView() != null);
        assertEquals("GIFs", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("gif").getView().findViewById(R.id.recyclerView_latest);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // The first row shows "5", while the favourite stored from that row has id "1". The row
        // text is therefore not the id.
        assertEquals(Arrays.asList("5"), rowTexts(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.imageView_favourite).performClick();
        assertEquals("1", new DBHelper(main).getAllDataGIF().get(0).getId());

        // Scrolling to the tenth and last row loads the next page, which brings three more GIFs
        // (10 + 3 = 13).
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Reaching the end of all 13 must give the no-more-data toast instead of another load.
        list.scrollToPosition(12);
        waitFor(() -> main.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingGifsBeforeTheyLoadDoesNotCrash() {
        MainActivity_cndl main = startMain();
        List<Runnable> held = new ArrayList<>();
        // Background tasks are collected instead of run, so the GIF list cannot arrive before the
        // screen is left.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        main.findViewById(R.id.textView_gif).performClick();
        waitFor(() -> !held.isEmpty());
        main.findViewById(R.id.textView_latest).performClick();
        // Switching to the latest list must remove the fragment tagged "gif".
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("gif") == null);
        // The GIF list arrives after its screen has gone.
        held.get(0).run();
        // Idling the main looper delivers the late result. The test passes as long as nothing
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineGifsShowTheToast() {
        offline();
        MainActivity_cndl main = startMain();
        main.findViewById(R.id.textView_gif).performClick();
        waitFor(() -> main.getString(R.string.connect_net_load_gif).equals(ShadowToast.getTextOfLatestToast()));
    }
}
