/*
 * Full-screen image pager over the shared Constant.arrayList_cndl, which the screen that opens
 * this one must fill first. The adapter builds a plain ImageView for each page on demand and loads
 * the full image into it through Picasso. The pager opens at the "POSITION_ID" extra, or at page 0
 * when the extra is absent.
 */
package com.CC.Christmas.Candles.Activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.squareup.picasso.Picasso;

/**
 * Pages through Constant.arrayList_cndl at full size, starting at the extra POSITION_ID.
 */
public class SlideImage_cndl extends AppCompatActivity {

    private ViewPager viewPager_cndl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image_cndl);
        viewPager_cndl = findViewById(R.id.viewpager_slide);
        viewPager_cndl.setAdapter(new ImagePagerAdapter_cndl());
        viewPager_cndl.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
    }

    private class ImagePagerAdapter_cndl extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the shared list directly, so an empty list gives a pager with
            // no pages.
            return Constant.arrayList_cndl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its ImageView itself, so the key returned by instantiateItem is the
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SlideImage_cndl.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Spaces become %20, so "red candle.jpg" loads as "red%20candle.jpg". The placeholder
            // shows until the download finishes.
            Picasso.with(SlideImage_cndl.this).load(Constant.arrayList_cndl.get(position).getImage().replace(" ", "%20"))
                    .placeholder(R.drawable.loading)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops a page's view once the pager lets it go; instantiateItem builds it again when
            // it comes back.
            container.removeView((View) object);
        }
    }
}
