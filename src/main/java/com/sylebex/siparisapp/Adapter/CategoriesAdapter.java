/*
 * Feeds a RecyclerView with category rows, each showing the upper-cased name and an image, and
 * tracks one selected row. A tap in ViewHolder.onClick stores the row's layout position in
 * selectedIndex. It then rebinds every row through notifyDataSetChanged, so onBindViewHolder
 * repaints the highlight. Only after that does it forward the position to the registered
 * ItemClickListener. addAll swaps in a new list and triggers a full rebind, but it does not reset
 * selectedIndex.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylebex.siparisapp.Model.CategoryItem;
import com.sylebex.siparisapp.R;

import java.util.List;
import java.util.Locale;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private List<CategoryItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap. Callers may set it directly, but a change only shows once the rows are rebound.
     */
    public int selectedIndex = 0;

    // data is passed into the constructor
    public CategoriesAdapter(Context context, List<CategoryItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_categories, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CategoryItem row = mData.get(position);

        // Upper-casing follows the device's default locale, so the case rules of that locale
        // apply.
        holder.categoryTxt.setText(row.getName().toUpperCase(Locale.getDefault()));

        // Both branches set a background because holders are recycled: a holder that was
        // highlighted for an earlier position must be reset to the default colour.
        if (selectedIndex == position) {
            holder.itemRow.setBackgroundResource(R.color.ky_light);
        } else {
            holder.itemRow.setBackgroundResource(R.color.default_background);
        }

        // A category whose id equals 100203 gets the bundled favicon drawable. Every other row
        // loads its thumbnail through Glide, using the inflater's context.
        if(row.getId().equals(100203)) {
            holder.categoryImageView.setImageResource(R.drawable.favicon);
        } else {
            Glide.with(mInflater.getContext()).load(row.getThumbnail()).into(holder.categoryImageView);
        }
    }

    /**
     * Stores the given list reference instead of a copy, then rebinds all rows.
     */
    public void addAll(List<CategoryItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    CategoryItem getItem(int position) {
        return mData.get(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView categoryTxt;
        ImageView categoryImageView;
        RelativeLayout itemRow;

        ViewHolder(View itemView) {
            super(itemView);
            categoryImageView = itemView.findViewById(R.id.categoryImageView);
            categoryTxt = itemView.findViewById(R.id.categoryTxt);
            itemRow = itemView.findViewById(R.id.itemRow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Recording the tap before the full rebind lets a single pass of onBindViewHolder
            // paint the new highlight and clear the old one.
            selectedIndex = getLayoutPosition();
            notifyDataSetChanged();

            // The listener is optional; with none set, a tap still moves the highlight.
            if (mClickListener != null) mClickListener.onItemClick(view, getLayoutPosition());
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
