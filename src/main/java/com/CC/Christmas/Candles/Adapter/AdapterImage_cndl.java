/*
 * Photos are read by list index, while the grid is counted in rows. Row math in getItemCount and
 * onBindViewHolder places an ad before each run of three photos. Favourite state comes from
 * DBHelper rows of type "fav" and is reversed on each heart tap. A tap on a photo increments the
 * shared Constant.adCount counter. When the count is a multiple of Constant.adShow and an
 * interstitial is loaded, the ad is shown first and closing it opens the viewer. Opening the
 * viewer copies this list into Constant.arrayList_cndl and passes the index as POSITION_ID. The
 * constructor also writes Constant.columnWidth_cndl.
 */
package com.CC.Christmas.Candles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Activities.SlideImage_cndl;
import com.CC.Christmas.Candles.Model.ItemPhotos;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.Constant;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.CC.Christmas.Candles.Utils.JsonUtils_cndl;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Photo grid with a banner ad at every position divisible by 4, followed by up to three photos.
 * A tap opens SlideImage_cndl, sometimes after an interstitial.
 */
public class AdapterImage_cndl extends RecyclerView.Adapter {

    private ArrayList<ItemPhotos> list;
    private Context context;
    /**
     * A new instance replaces this one each time an ad is closed.
     */
    private InterstitialAd mInterstitial_cndl;

    private DBHelper dbHelper_cndl;

    private final int VIEW_PROG = 0;

    public AdapterImage_cndl(Context context, ArrayList<ItemPhotos> list) {
        this.list = list;
        this.context = context;
        dbHelper_cndl = new DBHelper(context);
        loadInter_cndl();

        JsonUtils_cndl jUtils_cndl = new JsonUtils_cndl(context);

        // Same width rule as the splash screen: screen width minus 3 times 3 dp, halved. For
        // example, with 1080 px and a density of 2 the result is 531.
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        float widthWithoutSpace = (jUtils_cndl.getScreenWidth_cndl() - (3 * scale));
        Constant.columnWidth_cndl = (int) (widthWithoutSpace / 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_view_layout_nwc_cndl, null, false);
            return new AdsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_grid_item_tgw_cndl, null, false);
            return new MyViewHolder_cndl(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder_cndl, final int row_cndl) {
        // Rows 0, 4, 8 and so on are ads, so a photo row maps to the list index without them.
        final int position_cndl = row_cndl - row_cndl / 4 - 1;
        // For ad rows the computed index is unused; at row 0 it would be -1. For example, row 6
        // gives 6 - 1 - 1 = 4, the fifth photo.
        if (getItemViewType(row_cndl) != 1) {
            final MyViewHolder_cndl myViewHolder_cndl = (MyViewHolder_cndl) holder_cndl;

            // Holders are reused, so the heart icon is reset from the database on every bind.
            FirstFav(position_cndl, myViewHolder_cndl.ivFav_cndl);
            myViewHolder_cndl.tvViews_cndl.setText(list.get(position_cndl).getTotalViews());
            Picasso.with(context).load(list.get(position_cndl).getImageThumb().replace(" ", "%20"))
                    .placeholder(R.drawable.loading)
                    .into(myViewHolder_cndl.ivItem_cndl);

            // The index is captured at bind time, so the tap acts on the photo shown when the row
            // was bound.
            myViewHolder_cndl.ivFav_cndl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = list.get(position_cndl).getId();

                    // No row for this id means it is not a favourite, so it is added. Otherwise it
                    // is removed only when the first row's id equals this id.
                    ArrayList<ItemPhotos> data_cndl = dbHelper_cndl.getFavRow(id, "fav");
                    if (data_cndl.size() == 0) {
                        AddtoFav_cndl(position_cndl);
                        myViewHolder_cndl.ivFav_cndl.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_ind_active_tgw));
                    } else {
                        if (data_cndl.get(0).getId().equals(id)) {
                            RemoveFav_cndl(position_cndl);
                            myViewHolder_cndl.ivFav_cndl.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_ind_tgw));
                        }
                    }
                }
            });

            myViewHolder_cndl.ivItem_cndl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInter_cndl(position_cndl);
                }
            });
        } else {
            ((AdsViewHolder) holder_cndl).adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * For example, 7 photos give 7 + 9/3 = 10 rows, with ads at rows 0, 4 and 8. The last row, 9,
     * maps to index 9 - 2 - 1 = 6. An empty list gives no rows at all.
     */
    @Override
    public int getItemCount() {
        // One ad row ahead of every three photos.
        return list.size() + (list.size() + 2) / 3;
    }

    /**
     * Chooses the empty or filled heart by whether the database holds a "fav" row for the photo's
     * id.
     */
    private void FirstFav(int pos_cndl, ImageView iv_cndl) {
        ArrayList<ItemPhotos> data_cndl = dbHelper_cndl.getFavRow(list.get(pos_cndl).getId(), "fav");

        if (data_cndl.size() == 0) {
            iv_cndl.setImageResource(R.drawable.fav_ind_tgw);
        } else {
            iv_cndl.setImageResource(R.drawable.fav_ind_active_tgw);
        }
    }
    private void RemoveFav_cndl(int pos_cndl) {
        dbHelper_cndl.removeFav_cndl(list.get(pos_cndl).getId());
        Toast.makeText(context, context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
    }
    private void AddtoFav_cndl(int pos_cndl) {
        dbHelper_cndl.addtoFavorite_cndl(list.get(pos_cndl), "fav");
        Toast.makeText(context, context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
    }

    private class MyViewHolder_cndl extends RecyclerView.ViewHolder {
        private ImageView ivItem_cndl, ivFav_cndl;
        private TextView tvViews_cndl;

        private MyViewHolder_cndl(View itemView) {
            super(itemView);
            ivItem_cndl = itemView.findViewById(R.id.item);
            tvViews_cndl = itemView.findViewById(R.id.textView_totviews);
            ivFav_cndl = itemView.findViewById(R.id.imageView_favourite);

        }
    }

    private class AdsViewHolder extends RecyclerView.ViewHolder {
        AdView adView;

        public AdsViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adViewLayoutItem);
        }
    }
    /**
     * Called from the constructor and again after each close, so a fresh ad is requested before
     * the next one is due.
     */
    private void loadInter_cndl() {
        mInterstitial_cndl = new InterstitialAd(context);
        mInterstitial_cndl.setAdUnitId(context.getString(R.string.admob_intertestial_id));
        mInterstitial_cndl.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The counter lives in Constant, so taps in every instance of this adapter add to the same
     * count. For example, with adShow at 3, taps 3, 6, 9 and so on try to show an ad. If no ad is
     * loaded at that moment, the viewer opens at once and that turn is skipped.
     */
    private void showInter_cndl(final int pos) {
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow== 0) {
            if (mInterstitial_cndl.isLoaded()) {
                mInterstitial_cndl.show();
                // The listener is set right after show and opens the viewer only when the ad
                // closes, so the viewer does not open on top of the ad.
                mInterstitial_cndl.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadInter_cndl();
                        slideIntent_cndl(pos);
                        super.onAdClosed();
                    }
                });
            } else {
                slideIntent_cndl(pos);
            }
        } else {
            slideIntent_cndl(pos);
        }
    }

    private void slideIntent_cndl(int pos_cndl) {
        // SlideImage_cndl reads this shared list. POSITION_ID is the list index.
        Constant.arrayList_cndl.clear();
        Constant.arrayList_cndl.addAll(list);

        Intent intent = new Intent(context, SlideImage_cndl.class);
        intent.putExtra("POSITION_ID", pos_cndl);
        context.startActivity(intent);
    }

    private static class ProgressViewHolder_cndl extends RecyclerView.ViewHolder {
        private static ProgressBar progressBar_cndl;

        private ProgressViewHolder_cndl(View v) {
            super(v);
            progressBar_cndl = v.findViewById(R.id.progressBar);
        }

    }


    public void hideHeader() {
        ProgressViewHolder_cndl.progressBar_cndl.setVisibility(View.GONE);
    }

    public boolean isHeader(int position) {
        return position == getItemCount();
    }

    @Override
    public int getItemViewType(int position_cndl) {

        // Rows 0, 4, 8 and so on get type 1, which onCreateViewHolder turns into an ad holder;
        // every other row is type 2, a photo.
        if (position_cndl % 4 == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row numbers, ad rows included, so they shift whenever the list changes size.
        return position;
    }
}
