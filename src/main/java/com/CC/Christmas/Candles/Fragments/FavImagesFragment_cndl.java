/*
 * Fragment that lists favourite images, the rows DBHelper returns under "fav", in a single-column
 * grid, showing textView1 when none exist. The list is loaded in onCreateView. It is reloaded with
 * a new adapter in onResume and whenever the pager marks the page visible, so changes made on
 * other screens appear when the user returns or swipes to it.
 */
package com.CC.Christmas.Candles.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CC.Christmas.Candles.Adapter.AdapterImage_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;

import java.util.ArrayList;

public class FavImagesFragment_cndl extends Fragment {

	private RecyclerView recyclerView_cndl;
	private AdapterImage_cndl adapterImage_cndl;
	private TextView txtNoData;
	private GridLayoutManager layoutManager;
	private JsonUtils_cndl util;
	private DBHelper dbHelper_cndl;
	private ArrayList<ItemPhotos> arrayList_cndl;

	/**
	 * Instance method that returns a separate new fragment, so callers create one instance only to
	 * call it.
	 */
	public FavImagesFragment_cndl newInstance() {
		return new FavImagesFragment_cndl();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fav_img_tgw_cndl, container, false);
		dbHelper_cndl = new DBHelper(getActivity());
		txtNoData = view.findViewById(R.id.textView1);
		util = new JsonUtils_cndl(getActivity());
		layoutManager = new GridLayoutManager(getActivity(),1);
		// With a span count of 1, every row is full width. The lookup reads the adapterImage_cndl
		// field at call time, so it follows each replacement adapter.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapterImage_cndl.isHeader(position) ? layoutManager.getSpanCount() : 1;
			}
		});
		// Favourite images are read with the key "fav", while the GIF list uses its own query,
		// getAllDataGIF.
		arrayList_cndl = dbHelper_cndl.getAllData("fav");
		recyclerView_cndl = view.findViewById(R.id.recyclerView_fav);
		recyclerView_cndl.setHasFixedSize(true);
		recyclerView_cndl.setLayoutManager(layoutManager);
		adapterImage_cndl = new AdapterImage_cndl(getActivity(), arrayList_cndl);
		Constant.isFav = true;
		recyclerView_cndl.setAdapter(adapterImage_cndl);
		if (arrayList_cndl.size() == 0) {
			txtNoData.setVisibility(View.VISIBLE);
		}else {
			txtNoData.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The pager can call this before onCreateView. arrayList_cndl is still null then, which
		// skips the reload because the views do not exist yet. Like onResume, it reloads even
		// when the list is empty.
		if (isVisibleToUser && arrayList_cndl != null) {
			// Replacing the adapter instead of notifying it also swaps the adapter that the span
			// lookup consults.
			arrayList_cndl = dbHelper_cndl.getAllData("fav");
			adapterImage_cndl = new AdapterImage_cndl(getActivity(), arrayList_cndl);
			recyclerView_cndl.setAdapter(adapterImage_cndl);
			if (arrayList_cndl.size() == 0) {
				txtNoData.setVisibility(View.VISIBLE);
			}else {
				txtNoData.setVisibility(View.INVISIBLE);
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		// Reloads whenever the view exists, so favourites added on another screen show here, also
		// in a list that was empty.
		if (arrayList_cndl != null) {
			// Mirrors the reload in setUserVisibleHint. Both checks rely on arrayList_cndl being
			// non-null only after onCreateView has run.
			arrayList_cndl = dbHelper_cndl.getAllData("fav");
			adapterImage_cndl = new AdapterImage_cndl(getActivity(), arrayList_cndl);
			recyclerView_cndl.setAdapter(adapterImage_cndl);
			if (arrayList_cndl.size() == 0) {
				txtNoData.setVisibility(View.VISIBLE);
			}else {
				txtNoData.setVisibility(View.INVISIBLE);
			}
		}
		super.onResume();
	}
}
