/*
 * Fragment that lists the favourite GIFs stored in DBHelper in a single-column grid, showing
 * textView1 when there are none. The list is built from the database in onCreateView and rebuilt
 * with a fresh adapter in onResume.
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

import com.CC.Christmas.Candles.Adapter.AdapterGIF_cndl;
import com.CC.Christmas.Candles.Model.ItemGIF;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;

import java.util.ArrayList;

public class FavGIFsFragment_cndl extends Fragment {

	private RecyclerView recyclerView_cndl;
	private AdapterGIF_cndl adapterGIF_cndl;
	private TextView txt_no_cndl;
	private GridLayoutManager layoutManager;
	private JsonUtils_cndl util;
	private DBHelper dbHelper_cndl;
	private ArrayList<ItemGIF> arrayList_cndl;

	/**
	 * Instance method that returns a separate new fragment, so callers create one instance only to
	 * call it.
	 */
	public FavGIFsFragment_cndl newInstance() {
		return new FavGIFsFragment_cndl();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fav_img_tgw_cndl, container, false);
		dbHelper_cndl = new DBHelper(getActivity());
		txt_no_cndl = view.findViewById(R.id.textView1);
		util = new JsonUtils_cndl(getActivity());

		layoutManager = new GridLayoutManager(getActivity(),1);
		// With a span count of 1, every position takes the full width. The lookup reads the
		// adapterGIF_cndl field at call time, so it always consults the adapter currently
		// installed, including one replaced in onResume.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapterGIF_cndl.isHeader(position) ? layoutManager.getSpanCount() : 1;
			}
		});

		arrayList_cndl = dbHelper_cndl.getAllDataGIF();
		recyclerView_cndl = view.findViewById(R.id.recyclerView_fav);
		recyclerView_cndl.setHasFixedSize(true);
		recyclerView_cndl.setLayoutManager(layoutManager);

		adapterGIF_cndl = new AdapterGIF_cndl(getActivity(), arrayList_cndl);
		// Shared static flag set to true on the favourite screens. AllPhotosFragment_cndl sets it
		// back to false.
		Constant.isFav = true;
		recyclerView_cndl.setAdapter(adapterGIF_cndl);

		if (arrayList_cndl.size() == 0) {
			txt_no_cndl.setVisibility(View.VISIBLE);
		}else {
			txt_no_cndl.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public void onResume() {

		// Reloads whenever the view exists, so favourites added on another screen show here, also
		// in a list that was empty.
		if (arrayList_cndl != null) {

			// A new adapter is built from the fresh query instead of updating the old one. On
			// first display, onResume follows onCreateView, so the database is queried twice.
			arrayList_cndl = dbHelper_cndl.getAllDataGIF();

			adapterGIF_cndl = new AdapterGIF_cndl(getActivity(), arrayList_cndl);
			recyclerView_cndl.setAdapter(adapterGIF_cndl);

			if (arrayList_cndl.size() == 0) {
				txt_no_cndl.setVisibility(View.VISIBLE);
			}else {
				txt_no_cndl.setVisibility(View.INVISIBLE);
			}
		}
		super.onResume();
	}
}
