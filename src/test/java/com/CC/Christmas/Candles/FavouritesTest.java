/*
 * Tests the favourites feature from both ends: the heart on a latest-list row writes to and
 * deletes from the DBHelper store, and the favourites screen reads that store into two pages. One
 * test seeds the database before the screen is built. Another seeds it after the screen is built
 * and then pauses and resumes it, so the stored rows must be read again on resume. The last test
 * drives AdapterImage_cndl by hand, without any layout, so every row is bound.
 */
package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Adapter.AdapterImage_cndl;
import com.CC.Christmas.Candles.Fragments.FavoriteFragment_cndl;
import com.CC.Christmas.Candles.Model.ItemGIF;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.Utils.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen only 200dp tall keeps the number of rows laid out at once small.
 */
@Config(qualifiers = "h200dp")
public class FavouritesTest extends AppTestBase {

    @Test
    public void heartAddsThenRemovesAFavourite() {
        MainActivity_cndl main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_latest);
        // Row 1 is read next, so the test waits until the adapter is set and at least two children
        // exist.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        // Row 0 is an ad; row 1 is the newest image, id 14.
        ImageView heart = list.getChildAt(1).findViewById(R.id.imageView_favourite);
        DBHelper db = new DBHelper(main);

        // First click on a heart that is not yet active: id 14 gets one row under the "fav" kind.
        heart.performClick();
        assertEquals(1, db.getFavRow("14", "fav").size());
        // The icon is identified by the resource id its drawable was created from, because the
        // drawable objects themselves cannot be compared.
        assertEquals(R.drawable.fav_ind_active_tgw, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(main.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());

        // A second click on the same view must toggle back, which undoes both the row and the
        // icon.
        heart.performClick();
        assertEquals(0, db.getFavRow("14", "fav").size());
        assertEquals(R.drawable.fav_ind_tgw, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(main.getString(R.string.removed_fav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesScreenShowsImagesAndGifs() {
        // The database is seeded through the application context before any screen exists, so the
        // screen finds the entries when it is created.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addtoFavorite_cndl(new ItemPhotos("3", "3", "red.png", "red.png", "Red Candles", "21"), "fav");
        db.addtoFavGIF_cndl(new ItemGIF("4", "snow.gif", "20"));
        // FavoriteFragment_cndl is built and set up as an activity here.
        FavoriteFragment_cndl favourites = Robolectric.buildActivity(FavoriteFragment_cndl.class).setup().get();
        ViewPager pager = favourites.findViewById(R.id.viewpager_fav);
        // The pager holds three children, and the two pages are children 1 and 2, which is how the
        // assertions below index them.
        waitFor(() -> pager.getChildCount() == 3);
        assertEquals("Wallpapers", pager.getAdapter().getPageTitle(0));
        assertEquals("GIFs", pager.getAdapter().getPageTitle(1));
        // Each page shows one row whose text is the last value of the stored item: "21" for the
        // photo and "20" for the GIF.
        assertEquals(Arrays.asList("21"), rowTexts(pager.getChildAt(1).findViewById(R.id.recyclerView_fav)));
        assertEquals(Arrays.asList("20"), rowTexts(pager.getChildAt(2).findViewById(R.id.recyclerView_fav)));
    }

    @Test
    public void favouritesAddedElsewhereShowOnReturn() {
        // The screen is created while the database holds no favourites. The entries are added only
        // after this point.
        ActivityController<FavoriteFragment_cndl> controller = Robolectric.buildActivity(FavoriteFragment_cndl.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager_fav);
        waitFor(() -> pager.getChildCount() == 3);
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addtoFavorite_cndl(new ItemPhotos("3", "3", "red.png", "red.png", "Red Candles", "21"), "fav");
        db.addtoFavGIF_cndl(new ItemGIF("4", "snow.gif", "20"));
        // The screen has to pick up the new rows when it resumes.
        controller.pause().resume();
        // The test waits for the GIF page, because reloading may finish after resume() returns.
        waitFor(() -> !rowTexts(pager.getChildAt(2).findViewById(R.id.recyclerView_fav)).isEmpty());
        assertEquals(Arrays.asList("21"), rowTexts(pager.getChildAt(1).findViewById(R.id.recyclerView_fav)));
        assertEquals(Arrays.asList("20"), rowTexts(pager.getChildAt(2).findViewById(R.id.recyclerView_fav)));
        // Once the GIF page has a row, its textView1 must be hidden.
        assertEquals(View.INVISIBLE, pager.getChildAt(2).findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void everyPhotoOfAShortListIsShown() {
        List<ItemPhotos> photos = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Every photo gets a distinct last value, "views 1" to "views 4", so the order shown
            // can be checked.
            photos.add(new ItemPhotos("" + i, "1", "a.png", "a.png", "Candle Light", "views " + i));
        }
        AdapterImage_cndl adapter = new AdapterImage_cndl(RuntimeEnvironment.getApplication(), new ArrayList<>(photos));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> shown = new ArrayList<>();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            // Each holder is created for the view type of its own row, as RecyclerView would do.
            // Every position is bound regardless of screen height.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(row));
            adapter.onBindViewHolder(holder, row);
            shown.addAll(rowTexts(holder.itemView));
        }
        // All four photos must appear exactly once and in list order.
        assertEquals(Arrays.asList("views 1", "views 2", "views 3", "views 4"), shown);
    }
}
