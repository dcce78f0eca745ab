/*
 * Shows a one-column scrolling list of GIF entries fetched from Constant.URL_GIFS_LIST_cndl, ten
 * at a time. Each fetch runs MyTask, which downloads the full JSON and takes the next ten entries
 * of the HD_WALLPAPER array, starting at gifList.size(). It appends them to gifList, the list the
 * adapter is built on. When the end of the list is reached, the endless scroll listener starts
 * another fetch two seconds later, until isOver is set. setAdapterToListview builds the adapter on
 * the first page, only refreshes it afterwards, and then shows or hides the empty-text view.
 */
package com.CC.Christmas.Candles.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Adapter.AdapterGIF_cndl;
import com.CC.Christmas.Candles.Model.ItemGIF;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.EndlessRecyclerViewScrollListener_cndl;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GIFFrag_cndl extends Fragment {

    private RecyclerView recyclerView;
    private AdapterGIF_cndl adapterGif;
    private ProgressBar progressBar;
    private ArrayList<ItemGIF> gifList;
    private GridLayoutManager layoutManager;
    private DBHelper dbHelper;
    /**
     * Set once the last page has been read or parsing has failed. After that, scrolling to the end
     * shows a no-more-data toast instead of fetching.
     */
    private Boolean isOver = false;
    private TextView emptyText;

    public GIFFrag_cndl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_latest_tgw_cndl, container, false);
        dbHelper = new DBHelper(getActivity());
        progressBar = rootView.findViewById(R.id.progressBar1);
        gifList = new ArrayList<>();
        layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions the adapter reports as headers take the whole row. With a span count
                // of 1, every row is full width either way.
                return adapterGif.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        emptyText = rootView.findViewById(R.id.textView1);
        emptyText.setText(getResources().getString(R.string.no_gif));

        recyclerView = rootView.findViewById(R.id.recyclerView_latest);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Clears the shared static flag each time this view is built.
        Constant.isFav = false;
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener_cndl(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isOver) {
                    // Fetch the next page after a short delay
                    Handler handler = new Handler();
                    // The Handler is created on the UI thread in the scroll callback, so the task
                    // is started from that thread 2000 ms later.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            new MyTask().execute(Constant.URL_GIFS_LIST_cndl);
                        }
                    }, 2000);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_more_data),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only the first page is requested here; later pages come from the scroll listener.
        if (JsonUtils_cndl.isNetworkAvailable_cndl(getActivity())) {
            new MyTask().execute(Constant.URL_GIFS_LIST_cndl);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.connect_net_load_gif),
                    Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    private void setAdapterToListview() {
        // After the first page gifList holds at most ten items, so the adapter is created then. At
        // 20, 30 and so on, the existing adapter is only refreshed.
        if (gifList.size() < 11) {
            adapterGif = new AdapterGIF_cndl(getActivity().getBaseContext(), gifList);
            recyclerView.setAdapter(adapterGif);
        } else {
            adapterGif.notifyDataSetChanged();
        }
        setEmptyText();
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void setEmptyText() {
        if (adapterGif.getItemCount() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Refreshes rows when returning to this screen, but only once items exist.
        if (adapterGif != null && adapterGif.getItemCount() > 0) {
            adapterGif.notifyDataSetChanged();
            setEmptyText();
        }
        super.onResume();
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown only for the first load; later pages load without it.
            if (gifList.size() == 0)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns the raw response body; parsing is left to onPostExecute on the UI thread.
            return JsonUtils_cndl.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Once the fragment has left its screen there is nothing to show the result on.
            if (getActivity() == null) return;
            if (gifList.size() == 0)
                progressBar.setVisibility(View.INVISIBLE);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("HD_WALLPAPER");
                    // Each fetch returns the whole array, and the page is sliced from it. Example:
                    // with 20 items loaded and 25 in the array, 25 <= 30, so this is the last
                    // page.
                    if (jsonArray.length() <= gifList.size() + 10) {
                        isOver = true;
                    }
                    JSONObject objJson;
                    ItemGIF objItem;
                    // Append the next page of ten items
                    int size = gifList.size();
                    // Continuing that example, i runs from 20 to 29. Entries 20 to 24 are added,
                    // then getJSONObject(25) throws JSONException, which also ends paging. Items
                    // added before the throw stay in gifList.
                    for (int i = size; i < size + 10; i++) {
                        objJson = jsonArray.getJSONObject(i);
                        objItem = new ItemGIF(objJson.getString("id"),
                                objJson.getString("gif_image"),
                                objJson.getString("total_views"));
                        gifList.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isOver = true;
                }
                // Runs even after a parse failure, so whatever was appended is shown.
                setAdapterToListview();
            } else {
                showToast(getResources().getString(R.string.no_data_found));
            }
        }
    }

}
