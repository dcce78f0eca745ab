/*
 * Fetches one category's image list from the server on a background task and shows it in a
 * one-column grid. onCreate reads Constant.CATEGORY_TITLE_cndl and Constant.CATEGORY_ID_cndl, so
 * both must be set before this screen opens. It then starts the task with the category URL plus
 * that id. The task's onPostExecute runs back on the main thread, parses the "HD_WALLPAPER" array
 * into categoryImages_cndl and hands that list to AdapterImage_cndl.
 */
package com.CC.Christmas.Candles.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Adapter.AdapterImage_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the images of the category in Constant.CATEGORY_ID_cndl, titled with its name.
 */
public class CategoryItem_cndl extends AppCompatActivity {

    private RecyclerView recyclerView_cndl;
    private ProgressBar progressBar_cndl;
    private TextView txtNoData_cndl;
    /**
     * Filled only by the task's onPostExecute, then passed to the adapter as is.
     */
    private ArrayList<ItemPhotos> categoryImages_cndl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_latest_tgw_cndl);
        setTitle(Constant.CATEGORY_TITLE_cndl);

        progressBar_cndl = findViewById(R.id.progressBar1);
        txtNoData_cndl = findViewById(R.id.textView1);
        txtNoData_cndl.setText(getResources().getString(R.string.no_data_found));
        recyclerView_cndl = findViewById(R.id.recyclerView_latest);
        // A span count of 1 makes the grid a single column.
        recyclerView_cndl.setLayoutManager(new GridLayoutManager(this, 1));

        // The id is appended as is, so an id of "2" asks the server for "category?id=2".
        new MyTask_cndl().execute(Constant.CATEGORY_ITEM_URL_cndl + Constant.CATEGORY_ID_cndl);
    }

    private class MyTask_cndl extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar_cndl.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and returns null when the request fails or the reply is not
            // HTTP 200.
            return JsonUtils_cndl.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar_cndl.setVisibility(View.INVISIBLE);
            // A null or empty reply only shows a toast. No adapter is set, and the no-data text
            // keeps its layout visibility.
            if (result == null || result.length() == 0) {
                Toast.makeText(CategoryItem_cndl.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // A malformed object or a missing key stops the loop at that entry. Items parsed
            // before it are kept and still shown.
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("HD_WALLPAPER");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    categoryImages_cndl.add(new ItemPhotos(objJson.getString("id"),
                            objJson.getString("cid"),
                            objJson.getString("wallpaper_image"),
                            objJson.getString("wallpaper_image_thumb"),
                            objJson.getString("category_name"),
                            objJson.getString("total_views")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            recyclerView_cndl.setAdapter(new AdapterImage_cndl(CategoryItem_cndl.this, categoryImages_cndl));
            // Visible only when nothing was parsed, for example an empty "HD_WALLPAPER" array or a
            // failure on its first entry.
            txtNoData_cndl.setVisibility(categoryImages_cndl.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
