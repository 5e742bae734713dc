/*
 * Fills a product list where each row shows the name, a formatted price and a thumbnail; the
 * slogan is appended to the name when present. onBindViewHolder chooses between the bundled splash
 * drawable and a Glide load for the image. ViewHolder clicks hand the adapter position to an
 * optional ItemClickListener. addAll replaces the backing list and redraws every row.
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

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    private List<ProductItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ProductsAdapter(Context context, List<ProductItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_products, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ProductItem item = mData.get(position);

        // The slogan is appended after " / " only when it is non-null and not empty. Example: name
        // Burger with slogan Spicy gives "Burger / Spicy", while an empty slogan leaves just
        // "Burger".
        if(item.getSlogan() != null && !item.getSlogan().equals("")) {
            holder.productNameTxt.setText(item.getName() + " / " + item.getSlogan());
        } else {
            holder.productNameTxt.setText(item.getName());
        }

        // The suffix passed to Helper.toPrice here is "TL", with no leading space.
        holder.productPriceTxt.setText(Helper.toPrice(item.getPrice(),"TL"));

        // Null or empty thumbnails skip Glide and show the splash drawable directly.
        if (item.getThumb() == null || item.getThumb().equals("")) {
            holder.productImageView.setImageResource(R.drawable.splash);
        } else {
            // Glide caches both the source and the transformed image on disk and bypasses the
            // memory cache. It shows the splash image while loading and when the load fails, so
            // the image is always replaced.
            Glide.with(mInflater.getContext())
                    .load(item.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.splash)
                    .error(R.drawable.splash)
                    .into(holder.productImageView);
        }
    }

    /**
     * Stores the new list by reference and rebinds all rows, so the caller's list becomes the
     * adapter's backing data.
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
        TextView productNameTxt;
        TextView productPriceTxt;
        ImageView productImageView;

        ViewHolder(View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.productImageView);
            productNameTxt = itemView.findViewById(R.id.productTitleTxt);
            productPriceTxt = itemView.findViewById(R.id.product_cell_price);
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
