/*
 * RecyclerView adapter for a list of ItemGIF rows, each with a favourite toggle. Each bind loads
 * the GIF through Picasso, shows its view count and sets the heart from a lookup in DBHelper's
 * "gif" table. The heart's click handler queries that table again and then adds or deletes the
 * row. The icon therefore follows the stored state rather than a flag kept in memory. The list is
 * held by reference, so the caller's later changes show up in getItemCount.
 */
package com.CC.Christmas.Candles.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CC.Christmas.Candles.Model.ItemGIF;
import com.CC.Christmas.Candles.R;
import com.CC.Christmas.Candles.Utils.DBHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * GIF list: each row shows the GIF, its views count and a heart that adds it to or removes it
 * from the favourite GIFs.
 */
public class AdapterGIF_cndl extends RecyclerView.Adapter {

    private ArrayList<ItemGIF> list;
    private Context context;
    private DBHelper dbHelper_cndl;

    public AdapterGIF_cndl(Context context, ArrayList<ItemGIF> list) {
        this.list = list;
        this.context = context;
        // One helper per adapter, opened on the context the adapter was given.
        dbHelper_cndl = new DBHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same grid item layout, which must contain the item, total-views and
        // favourite views that the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_grid_item_tgw_cndl, parent, false);
        return new MyViewHolder_cndl(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_cndl, final int position_cndl) {
        final MyViewHolder_cndl myViewHolder_cndl = (MyViewHolder_cndl) holder_cndl;
        // Final so the click listener below acts on the item this row was bound with.
        final ItemGIF item = list.get(position_cndl);
        myViewHolder_cndl.tvViews_cndl.setText(item.getTotalViews());
        Picasso.with(context).load(item.getImage().replace(" ", "%20"))
                .placeholder(R.drawable.loading)
                .into(myViewHolder_cndl.ivItem_cndl);
        // A database query runs on every bind, on the main thread.
        myViewHolder_cndl.ivFav_cndl.setImageResource(dbHelper_cndl.isFavGIF_cndl(item.getId())
                ? R.drawable.fav_ind_active_tgw : R.drawable.fav_ind_tgw);

        // Each bind replaces the previous listener, so a recycled row never acts on the item it
        // showed before.
        myViewHolder_cndl.ivFav_cndl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles, as on the images.
                if (dbHelper_cndl.isFavGIF_cndl(item.getId())) {
                    dbHelper_cndl.removeFavGIF_cndl(item.getId());
                    myViewHolder_cndl.ivFav_cndl.setImageResource(R.drawable.fav_ind_tgw);
                    Toast.makeText(context, context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
                } else {
                    // Writing an id that is already stored replaces its row, so the table holds at
                    // most one row per GIF id.
                    dbHelper_cndl.addtoFavGIF_cndl(item);
                    myViewHolder_cndl.ivFav_cndl.setImageResource(R.drawable.fav_ind_active_tgw);
                    Toast.makeText(context, context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * True only one past the last item, as in AdapterImage_cndl.
     */
    public boolean isHeader(int position) {
        // With 4 items, position 4 gives true and positions 0 to 3 give false.
        return position == list.size();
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
}
