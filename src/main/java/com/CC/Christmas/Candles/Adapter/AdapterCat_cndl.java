/*
 * Fills a RecyclerView list with categories. Each row shows the category name, its total wallpaper
 * count in parentheses and its image, which Picasso loads with a placeholder. There is one view
 * type and one holder class, and the list given to the constructor is read on every bind.
 */
package com.CC.Christmas.Candles.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CC.Christmas.Candles.Model.ItemCategory;
import com.CC.Christmas.Candles.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCat_cndl  extends RecyclerView.Adapter{
    private ArrayList<ItemCategory> list_cndl;
    private Context context;

    public AdapterCat_cndl(Context context, ArrayList<ItemCategory> jsonArray) {
        // The list is stored as given, so changes made by the caller show up on the next bind or
        // count.
        this.list_cndl = jsonArray;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view_cndl = LayoutInflater.from(parent.getContext()).inflate(R.layout.allphotos_lsv_item_tgw_cndl, parent, false);
        return new MyViewHolder_cndl(view_cndl);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_cndl, final int position_cndl) {
        // There is only one view type, so this check always passes for holders this adapter
        // creates.
        if (holder_cndl instanceof MyViewHolder_cndl) {
            MyViewHolder_cndl mholder_cndl = (MyViewHolder_cndl) holder_cndl;
            mholder_cndl.tvCat_cndl.setText(list_cndl.get(position_cndl).getName());
            mholder_cndl.tvTotwall_cndl.setText("(" + list_cndl.get(position_cndl).getTotalWallpaper() + ")");
            // Spaces in the image address become %20 before loading. The loading drawable shows
            // until the image arrives or if it fails.
            Picasso.with(context).load(list_cndl.get(position_cndl).getImage().replace(" ", "%20"))
                    .placeholder(R.drawable.loading)
                    .into(mholder_cndl.iv_cndl);
        }
    }

    @Override
    public int getItemCount() {
        return list_cndl.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed type, so every row uses MyViewHolder_cndl.
        return 1;
    }

    private class MyViewHolder_cndl extends RecyclerView.ViewHolder {
        private ImageView iv_cndl;
        private TextView tvCat_cndl,tvTotwall_cndl;

        private MyViewHolder_cndl(View itemView) {
            super(itemView);
            iv_cndl = itemView.findViewById(R.id.image_category);
            tvCat_cndl = itemView.findViewById(R.id.txt_allphotos_categty);
            tvTotwall_cndl = itemView.findViewById(R.id.textView_totwall);
        }
    }

}
