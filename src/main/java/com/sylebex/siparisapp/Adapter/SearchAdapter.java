/*
 * Shows product search results as rows with name, formatted price, slogan as description and a
 * thumbnail. Unlike ProductsAdapter, it hands every thumbnail value to Glide without checking for
 * null or empty, and relies on the splash placeholder and error images. It also keeps the slogan
 * in its own TextView rather than appending it to the name. Taps report the adapter position to an
 * optional ItemClickListener, and addAll swaps the list and rebinds all rows.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Model.ProductItem;
import com.sylebex.siparisapp.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<ProductItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public SearchAdapter(Context context, List<ProductItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_search, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ProductItem item = mData.get(position);

        holder.productTitleTxt.setText(item.getName());
        // The suffix passed here starts with a space, " TL". The price text can therefore differ
        // from the one ProductsAdapter builds with "TL".
        holder.productPriceTxt.setText(Helper.toPrice(item.getPrice()," TL"));
        // The slogan is set as it is. A null slogan shows as empty text, since TextView.setText
        // treats null as empty.
        holder.productDescTxt.setText(item.getSlogan());

        // The load uses the full disk cache and skips the memory cache. The splash drawable is
        // shown while loading and whenever loading fails.
        Glide.with(mInflater.getContext())
                .load(item.getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.splash)
                .error(R.drawable.splash)
                .into(holder.productImageView);

    }

    /**
     * Replaces the result list by reference and rebinds every row.
     */
    public void addAll(List<ProductItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView productImageView;
        TextView productTitleTxt;
        TextView productPriceTxt;
        TextView productDescTxt;

        ViewHolder(View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.productImageView);
            productTitleTxt = itemView.findViewById(R.id.productTitleTxt);
            productPriceTxt = itemView.findViewById(R.id.productPriceTxt);
            productDescTxt = itemView.findViewById(R.id.productDescTxt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) if the row is tapped while its
            // position is being updated.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
