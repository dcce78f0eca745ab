/*
 * End-to-end tests of the category screens against StubServer. The first test walks from the main
 * screen to the category list, opens one category, opens its image pager and goes back, checking
 * rows, stored data and the shared Constant list on the way. The other two tests cover showing
 * stored categories while offline and a reply that yields no data. Because one test swaps a shared
 * Constant URL, it puts the URL back in a finally block.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.CC.Christmas.Candles.Activities.CategoryItem_cndl;
import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Activities.SlideImage_cndl;
import com.CC.Christmas.Candles.Fragments.AllPhotosFragment_cndl;
import com.CC.Christmas.Candles.Model.ItemCategory;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CategoriesTest extends AppTestBase {

    @Test
    public void categoryThenItsImagesThenThePager() {
        MainActivity_cndl main = startMain();
        main.findViewById(R.id.textView_cat).performClick();
        AllPhotosFragment_cndl categories = next(main, AllPhotosFragment_cndl.class);
        RecyclerView list = categories.findViewById(R.id.recyclerView_cat);
        // The list fills asynchronously, so the test waits for all three rows to be laid out.
        waitFor(() -> list.getChildCount() == 3);
        // Each category row shows its name and then its count in parentheses.
        assertEquals(Arrays.asList("Candle Light", "(5)", "Christmas Tree", "(5)", "Red Candles", "(4)"), rowTexts(list));
        // The fetched categories are also saved in the "cat" table.
        assertEquals(3, new DBHelper(main).getAllDataCat("cat").size());

        // A real down and up touch, so a RecyclerItemClickListener on the list sees a tap on the
        // second row.
        tap(list, list.getChildAt(1));
        CategoryItem_cndl category = next(categories, CategoryItem_cndl.class);
        // The category screen's title comes from Constant.CATEGORY_TITLE_cndl.
        assertEquals("Christmas Tree", category.getTitle().toString());
        RecyclerView images = category.findViewById(R.id.recyclerView_latest);
        // Waits for the adapter to be set and more than two rows to be laid out, so that child 2
        // exists.
        waitFor(() -> images.getAdapter() != null && images.getChildCount() > 2);
        // Five images and two ad rows, all of category 2.
        assertEquals(7, images.getAdapter().getItemCount());
        // Every image in the shared list must belong to category 2.
        for (ItemPhotos photo : Constant.arrayList_cndl) {
            assertEquals("2", photo.getCid());
        }

        // Clicks the item view of the third laid-out row.
        images.getChildAt(2).findViewById(R.id.item).performClick();
        SlideImage_cndl slide = next(category, SlideImage_cndl.class);
        ViewPager pager = slide.findViewById(R.id.viewpager_slide);
        // The pager must open at the POSITION_ID the click passed, here page 1, whose image has id
        // "5".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("5", Constant.arrayList_cndl.get(pager.getCurrentItem()).getId());

        categories.findViewById(R.id.ivBack).performClick();
        next(categories, MainActivity_cndl.class);
    }

    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // Both events hit the middle of the row, 50 ms apart.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void offlineShowsStoredCategories() {
        // Writes a category row before going offline, so the screen can only show it from the
        // database.
        new DBHelper(RuntimeEnvironment.getApplication()).addtoCatList_cndl(new ItemCategory("7", "Stored", "x.png", "x.png", "2"), "cat");
        offline();
        AllPhotosFragment_cndl categories = Robolectric.buildActivity(AllPhotosFragment_cndl.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recyclerView_cat);
        // Only the stored row may appear, since the network check reports offline.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Stored", "(2)"), rowTexts(list));
    }

    @Test
    public void noDataLeavesScreenUsable() {
        String url = Constant.CATEGORY_URL_cndl;
        // Points the categories URL at a path the server does not serve, so the fetch yields no
        // data.
        Constant.CATEGORY_URL_cndl = Constant.SERVER_URL_cndl + "missing";
        try {
            AllPhotosFragment_cndl categories = Robolectric.buildActivity(AllPhotosFragment_cndl.class).setup().get();
            // The toast is the signal that the failed fetch was handled.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(categories.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
            // The list and the back button must still work after the failure, and the progress bar
            // must be hidden.
            assertEquals(View.VISIBLE, categories.findViewById(R.id.recyclerView_cat).getVisibility());
            assertEquals(View.INVISIBLE, categories.findViewById(R.id.progressBar1).getVisibility());
            categories.findViewById(R.id.ivBack).performClick();
            next(categories, MainActivity_cndl.class);
        } finally {
            // Restores the shared static so tests that run later use the real endpoint.
            Constant.CATEGORY_URL_cndl = url;
        }
    }
}
