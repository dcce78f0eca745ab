/*
 * Activity that hosts the two favourite lists in a ViewPager, with page 0 showing
 * FavImagesFragment_cndl and page 1 showing FavGIFsFragment_cndl. It also loads a banner ad that
 * is set visible once the ad loads. Its back button starts MainActivity_cndl instead of finishing.
 */
package com.CC.Christmas.Candles.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavoriteFragment_cndl extends AppCompatActivity {

	private ViewPager viewPager_cndl;
	ImageView ivBack_cndl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_favorite_tgw_cndl);

		final AdView adView = findViewById(R.id.adView_fav);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			public void onAdLoaded(){
				adView.setVisibility(View.VISIBLE);
			}

		});

		viewPager_cndl = findViewById(R.id.viewpager_fav);
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		// A limit of 2 covers both pages, so the pager keeps both fragments alive once they are
		// created instead of destroying the off-screen one.
		viewPager_cndl.setOffscreenPageLimit(2);
		viewPager_cndl.setAdapter(adapter);

		ivBack_cndl = findViewById(R.id.ivBack);
		ivBack_cndl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent backIntent = new Intent(FavoriteFragment_cndl.this, MainActivity_cndl.class); startActivity(backIntent);
			}
		});

	}

	/**
	 * Builds pages on demand. getItem creates a new fragment each time the pager asks, and any
	 * position other than 0 yields the GIF list. Page titles come from the wallpapers and gifs
	 * string resources.
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {

		ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position==0){
				return new FavImagesFragment_cndl().newInstance();
			}else {
				return new FavGIFsFragment_cndl().newInstance();
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0)
				return getResources().getString(R.string.wallpapers);
			else
				return getResources().getString(R.string.gifs);
		}

		@Override
		public int getCount() {
			// Must stay in step with getItem and getPageTitle, which treat every non-zero position
			// as the GIF page.
			return 2;
		}
	}
}
