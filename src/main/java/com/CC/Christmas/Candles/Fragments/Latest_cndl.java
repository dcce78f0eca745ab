/*
 * Shows a one-column list of latest images from Constant.LATEST_URL_cndl, loaded ten at a time and
 * cached in the database under the "latest" tag. Online, MyTask downloads the full JSON on a
 * worker thread and slices the next ten entries of the HD_WALLPAPER array, starting at
 * latestImages.size(). It writes each entry to the database and collects the page in its own list.
 * onPostExecute then appends that page to latestImages and refreshes the adapter. Offline, the
 * cached rows are read back and shown once, with no request made. The endless scroll listener
 * starts the next fetch at once until isOver is set.
 */
package com.CC.Christmas.Candles.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Adapter.AdapterImage_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.EndlessRecyclerViewScrollListener_cndl;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Latest_cndl extends Fragment {

    private RecyclerView recyclerView;
    private AdapterImage_cndl adapterImage;
    private ProgressBar progressBar;
    private ArrayList<ItemPhotos> latestImages;
    private GridLayoutManager layoutManager;
    private DBHelper dbHelper;
    private TextView emptyText;
    /**
     * Set when the last page is read or parsing fails. Scrolling to the end then only shows a
     * toast.
     */
    private Boolean isOver = false;

    public Latest_cndl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_latest_tgw_cndl, container, false);
        progressBar = rootView.findViewById(R.id.progressBar1);
        dbHelper = new DBHelper(getContext());
        latestImages = new ArrayList<>();
        layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions span the full row. With a span count of 1, every row is full
                // width anyway.
                return adapterImage.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        emptyText = rootView.findViewById(R.id.textView1);
        emptyText.setText(getResources().getString(R.string.no_latest));

        recyclerView = rootView.findViewById(R.id.recyclerView_latest);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Clears the shared static flag each time this view is built.
        Constant.isFav = false;

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener_cndl(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isOver) {
                    // Starts the next fetch immediately, with no delay.
                    new MyTask().execute(Constant.LATEST_URL_cndl);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_more_data),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (JsonUtils_cndl.isNetworkAvailable_cndl(getActivity())) {
            new MyTask().execute(Constant.LATEST_URL_cndl);
        } else {
            // Offline: show the images cached in the database
            latestImages = dbHelper.getAllData("latest");
            if (latestImages.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.first_load_internet),
                        Toast.LENGTH_SHORT).show();
            } else {
                adapterImage = new AdapterImage_cndl(getActivity(), latestImages);
                recyclerView.setAdapter(adapterImage);
            }
        }
        return rootView;
    }

    private void setAdapterToListview() {
        // Up to ten items means the first page, so a new adapter is built. Both blocks run in that
        // case, and the second just refreshes the new adapter again. getContext() is null once the
        // fragment is detached, and then neither block touches the views.
        if (latestImages.size() < 11 && getContext() != null) {
            adapterImage = new AdapterImage_cndl(getContext(), latestImages);
            recyclerView.setAdapter(adapterImage);
            setEmptyTextView();
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (getContext() != null) {
            adapterImage.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
            setEmptyTextView();
        }
    }

    private void setEmptyTextView() {
        if (adapterImage.getItemCount() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        // Refreshes rows when returning to this screen, but only once items exist.
        if (adapterImage != null && adapterImage.getItemCount() > 0) {
            adapterImage.notifyDataSetChanged();
            setEmptyTextView();
        }
        super.onResume();
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        // The page read on the worker thread. It joins latestImages on the UI thread.
        private final ArrayList<ItemPhotos> pageImages = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown only for the first load; later pages load without it.
            if (latestImages.size() == 0)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Parsing and writing to the database run on the worker thread. The page is appended to
            // latestImages and the adapter notified later, in onPostExecute.
            String result = JsonUtils_cndl.getJSONString(params[0]);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("HD_WALLPAPER");
                    // The whole array comes back on each fetch. Example: with 20 items loaded and
                    // 25 entries, 25 <= 30, so this is the last page.
                    if (jsonArray.length() <= latestImages.size() + 10) {
                        isOver = true;
                    }
                    JSONObject objJson;
                    ItemPhotos objItem;
                    // Append the next page of ten items and cache each one
                    int size = latestImages.size();
                    // Continuing that example, i runs from 20 to 29. Entries 20 to 24 are cached
                    // and collected, then getJSONObject(25) throws JSONException, which sets
                    // isOver and keeps those five.
                    for (int i = size; i < size + 10; i++) {
                        objJson = jsonArray.getJSONObject(i);
                        objItem = new ItemPhotos(objJson.getString("id"),
                                objJson.getString("cid"),
                                objJson.getString("wallpaper_image"),
                                objJson.getString("wallpaper_image_thumb"),
                                objJson.getString("category_name"),
                                objJson.getString("total_views"));
                        // Each item is written to the database as soon as it is parsed, so part of
                        // a page stays cached even if a later entry fails.
                        dbHelper.addtoFavorite_cndl(objItem, "latest");
                        pageImages.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isOver = true;
                }
            } else {
                // No data; reported on the UI thread in onPostExecute
                return null;
            }
            // An empty string marks a response that arrived, as opposed to null for no data.
            // onPostExecute only checks for null.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pageImages is empty when nothing was parsed, which leaves latestImages unchanged.
            latestImages.addAll(pageImages);
            // Hides the spinner here only if the list is still empty; otherwise
            // setAdapterToListview hides it.
            if (latestImages.size() == 0)
                progressBar.setVisibility(View.INVISIBLE);
            if (result == null && getContext() != null) {
                showToast(getResources().getString(R.string.no_data_found));
            }
            // Called even when no data arrived, so a first load with nothing builds an empty
            // adapter and shows the empty-text view.
            setAdapterToListview();
        }
    }

}
