package com.CC.Christmas.Candles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.Utils.DBHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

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

        list.scrollToPosition(13);
        waitFor(() -> list.getAdapter().getItemCount() == 19);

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
        assertEquals(14, rows.size());
        assertEquals(14, ids.size());
        assertEquals(19, stored.getAdapter().getItemCount());
    }
}
