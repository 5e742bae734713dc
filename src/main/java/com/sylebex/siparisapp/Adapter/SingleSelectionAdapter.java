/*
 * Shows a list of drop-down values as rows with a title and a radio icon, and checks the row whose
 * id equals the selected item's id. The list and the selection are replaced together through
 * addAll, which redraws every row. A row click only forwards its adapter position to the
 * registered listener, so the check mark moves only when the caller passes a new selection back in
 * through addAll.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Helpers.DropDownValueItem;
import com.sylebex.siparisapp.R;

import java.util.List;

public class SingleSelectionAdapter extends RecyclerView.Adapter<SingleSelectionAdapter.ViewHolder> {

    private List<DropDownValueItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Matched against rows by id, not by reference or position; null means no row is checked.
     */
    private DropDownValueItem selectedItem;

    // data is passed into the constructor
    public SingleSelectionAdapter(Context context, List<DropDownValueItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_single_selection, parent, false);
        return new ViewHolder(view);
    }

    // binds the title and the radio state of each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DropDownValueItem item = mData.get(position);

        holder.titleTextView.setText(item.title);
        // With no selection, or a selection without an id, every row shows unchecked; otherwise
        // each row's id must be non-null, since equals is called on it.
        if (selectedItem == null || selectedItem.id == null)
            holder.checkView.setImageResource(R.drawable.ic_radio_unchecked);
        else
            holder.checkView.setImageResource(item.id.equals(selectedItem.id) ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked);

    }

    public void addAll(List<DropDownValueItem> data, DropDownValueItem selectedItem) {
        // Keeps the given list itself, not a copy, so later changes to that list show up on the
        // next bind.
        this.mData = data;
        this.selectedItem = selectedItem;
        this.notifyDataSetChanged();
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView checkView;
        TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.checkView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or the data has just changed, and the listener receives that value as is.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
