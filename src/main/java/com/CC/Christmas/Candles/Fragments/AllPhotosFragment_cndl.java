/*
 * Shows a paged list of categories in an activity. It fetches the full category JSON from
 * Constant.CATEGORY_URL_cndl and appends ten entries per fetch, writing each entry to DBHelper
 * under "cat" as well. If there is no network at startup, it shows the rows cached under "cat"
 * instead of making the first fetch. Scrolling to the end starts another fetch after two seconds
 * until isOver is set. Tapping a row stores its id and title in Constant and opens
 * CategoryItem_cndl, showing an interstitial first when one is loaded.
 */
package com.CC.Christmas.Candles.Fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Activities.CategoryItem_cndl;
import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Adapter.AdapterCat_cndl;
import com.CC.Christmas.Candles.Model.ItemCategory;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.EndlessRecyclerViewScrollListener_cndl;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;
import com.CC.Christmas.Candles.Utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity, despite the name, that lists categories from CATEGORY_URL_cndl ten at a time.
 * When offline it falls back to the rows cached under "cat".
 */
public class AllPhotosFragment_cndl extends AppCompatActivity {

	private RecyclerView recyclerView;
	private ItemCategory itemCategory;
	private AdapterCat_cndl adapterCat;
	private ProgressBar progressBar;
	private ArrayList<ItemCategory> arrayOfAllphotos;
	private DBHelper dbHelper;
	private TextView txtNoData;
	private LinearLayoutManager layoutManager;
	/**
	 * Set when the server array has no rows beyond the page being read, or when parsing fails.
	 * After that, scroll loads only show the no_more_data toast. Nothing in this class resets it.
	 */
	private Boolean isOver =false;
	private InterstitialAd mInterstitialAd;
	ImageView ivBack_cndl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_allphotos_tgw_cndl);

		InterstitialAdmob_cndl();

		// Both banners are set visible only from onAdLoaded, so a banner whose ad fails to load
		// keeps its layout visibility.
		final AdView adView = findViewById(R.id.adView_l1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			public void onAdLoaded(){
				adView.setVisibility(View.VISIBLE);
			}

		});

		final AdView adView2 = findViewById(R.id.adView_2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView2.loadAd(adRequest2);
		adView2.setAdListener(new AdListener() {

			public void onAdLoaded(){
				adView2.setVisibility(View.VISIBLE);
			}

		});

		dbHelper = new DBHelper(this);
		txtNoData = findViewById(R.id.textView1);
		progressBar = findViewById(R.id.progressBar1);
		arrayOfAllphotos = new ArrayList<>();
		layoutManager = new LinearLayoutManager(this);
		recyclerView = findViewById(R.id.recyclerView_cat);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);

		// Shared static flag. The favourite fragments set it to true, so this screen clears it
		// when it is created.
		Constant.isFav = false;

		ivBack_cndl = findViewById(R.id.ivBack);
		ivBack_cndl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts MainActivity_cndl with a new intent instead of finishing this activity.
				Intent backIntent = new Intent(AllPhotosFragment_cndl.this, MainActivity_cndl.class); startActivity(backIntent);
			}
		});

		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, final int position) {

			    // When an interstitial is ready, it is shown and the category is opened from
			    // onAdClosed below. Otherwise the category opens at once.
			    if (mInterstitialAd.isLoaded()){

					mInterstitialAd.show();
				}else {
					// Reads the tapped row from arrayOfAllphotos. Any exception, such as a
					// position past the end of the list, is printed and the tap does nothing.
					try {
						itemCategory = arrayOfAllphotos.get(position);
						String cat_id = itemCategory.getId();
						Constant.CATEGORY_ID_cndl = itemCategory.getId();
						Log.e("cat_id", "" + cat_id);
						Constant.CATEGORY_TITLE_cndl = itemCategory.getName();

						Intent intent = new Intent(AllPhotosFragment_cndl.this, CategoryItem_cndl.class);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();

					}
				}

				// Opens the category once the interstitial has been closed
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						try {
							// This listener replaces the one set in InterstitialAdmob_cndl and
							// captures this tap's position, so it must request the next ad itself
							// before opening the category.
							requestNewInterstitial_cndl();
							itemCategory = arrayOfAllphotos.get(position);
							String cat_id = itemCategory.getId();
							Constant.CATEGORY_ID_cndl = itemCategory.getId();
							Log.e("cat_id", ""+cat_id);
							Constant.CATEGORY_TITLE_cndl = itemCategory.getName();

							Intent intent = new Intent(AllPhotosFragment_cndl.this, CategoryItem_cndl.class);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();


						}
					}
				});
			}
		}));

		recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener_cndl(layoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
                    // Each load fetches the whole category array again after a 2000 ms delay.
                    // MyTask_cndl then takes the next ten rows, starting at the current list size.
                    if (!isOver){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								new MyTask_cndl().execute(Constant.CATEGORY_URL_cndl);
							}
						}, 2000);
					}else {
						Toast.makeText(AllPhotosFragment_cndl.this,getResources().getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
					}
			}
		});

		if (JsonUtils_cndl.isNetworkAvailable_cndl(AllPhotosFragment_cndl.this)) {
			new MyTask_cndl().execute(Constant.CATEGORY_URL_cndl);
		}else {
			// Replaces the list with the cached rows. An empty cache leaves the no-data text shown
			// by setEmptyText.
			arrayOfAllphotos = dbHelper.getAllDataCat("cat");
			if (arrayOfAllphotos.size()==0){
				Toast.makeText(AllPhotosFragment_cndl.this,getResources().getString(R.string.first_load_internet),Toast.LENGTH_SHORT).show();
			}
			setAdapterToListView();
		}
	}

	/**
	 * A new adapter is set when none exists or when the list holds ten rows or fewer. For example,
	 * after the first page of 10 rows a new adapter is built, and after the second page, at 20
	 * rows, the existing adapter is only notified.
	 */
	private void setAdapterToListView() {

		// The adapter is created for the first page and only refreshed afterwards
		if (adapterCat == null || arrayOfAllphotos.size()<11) {
			adapterCat = new AdapterCat_cndl(AllPhotosFragment_cndl.this, arrayOfAllphotos);
			recyclerView.setAdapter(adapterCat);
		}else {
			adapterCat.notifyDataSetChanged();
		}

		setEmptyText();

	}

	/**
	 * Shows textView1 only when the adapter reports zero items. It must run after an adapter has
	 * been set, because it reads adapterCat.
	 */
	private void setEmptyText() {

		if (adapterCat.getItemCount()==0){
			txtNoData.setVisibility(View.VISIBLE);
		}else {
			txtNoData.setVisibility(View.INVISIBLE);
		}
	}

	private void showToast(String msg) {

		Toast.makeText(AllPhotosFragment_cndl.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Downloads the category JSON off the main thread. Then, on the main thread, it appends the
	 * next page of rows to arrayOfAllphotos and to the "cat" cache.
	 */
	private class MyTask_cndl extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The spinner appears only for the first load. Later pages only hide the list while
			// fetching.
			if (arrayOfAllphotos.size()==0){
				progressBar.setVisibility(View.VISIBLE);
			}
			recyclerView.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils_cndl.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (arrayOfAllphotos.size()==0){
				progressBar.setVisibility(View.INVISIBLE);
			}
			recyclerView.setVisibility(View.VISIBLE);

			// A null or empty response adds nothing and shows the no_more_data toast, leaving
			// isOver unchanged.
			if (result != null && result.length() != 0) {
				try {
					JSONObject mainJson = new JSONObject(result);
					JSONArray jsonArray = mainJson.getJSONArray("HD_WALLPAPER");

					// Example: with 10 rows shown and 25 in the array, 25 > 20, so paging
					// continues. With 20 rows shown, 25 <= 30, so isOver is set.
					if (jsonArray.length() <= arrayOfAllphotos.size() + 10) {
						isOver = true;
					}

					// Loads the next page of 10 categories after the ones already shown
					for (int size = arrayOfAllphotos.size(), i = size; i < size + 10; i++) {

						// When fewer than ten rows remain, getJSONObject throws past the end of
						// the array. The catch keeps the rows already added and sets isOver. In
						// the 25-row example, the loop adds rows 20 to 24 and stops at index 25.
						JSONObject objJson = jsonArray.getJSONObject(i);

						String id = objJson.getString("cid");
						String name = objJson.getString("category_name");
						String image = objJson.getString("category_image");
						String image_thumb = objJson.getString("category_image_thumb");
						String total_wallpaper = objJson.getString("total_wallpaper");

						ItemCategory objItem = new ItemCategory(id, name, image, image_thumb, total_wallpaper);
						arrayOfAllphotos.add(objItem);
						// Each parsed row is also written under "cat", the key read back when the
						// app is offline at startup.
						dbHelper.addtoCatList_cndl(objItem, "cat");

					}
				} catch (JSONException e) {
					e.printStackTrace();
					isOver = true;

				}
				setAdapterToListView();
			}else {

				showToast(getResources().getString(R.string.no_more_data));
			}
		}
	}

	/**
	 * Creates the interstitial and starts loading the first ad. onCreate calls this before
	 * registering the row click listener, which needs mInterstitialAd to be non-null.
	 */
	public void InterstitialAdmob_cndl(){



		mInterstitialAd=new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInterstitialAd.setAdListener(new AdListener(){

			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial_cndl();

			}

		});

		requestNewInterstitial_cndl();


	}

	/**
	 * Builds a fresh AdRequest for each load. It is called at setup and after each interstitial
	 * closes.
	 */
	protected void requestNewInterstitial_cndl() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);

	}

}
