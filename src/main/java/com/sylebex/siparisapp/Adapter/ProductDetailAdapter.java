package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.R;

import java.util.List;

/**
 * Lists a product's option pickers. Each row shows the option title, the chosen value's title or a
 * placeholder, and a marker when the option is required.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ViewHolder> {

    private List<DropDownItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ProductDetailAdapter(Context context, List<DropDownItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_combo, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        DropDownItem row = mData.get(position);

        holder.titleLabel.setText(row.title);
        // A null value means nothing has been chosen yet, so the placeholder text is shown
        // instead.
        holder.valueLabel.setText(row.value == null ? "Seçiniz" : row.value.title);
        // INVISIBLE keeps the marker's space, so rows line up whether or not they are required.
        holder.requiredLabel.setVisibility(row.required ? View.VISIBLE : View.INVISIBLE);
    }

    public void addAll(List<DropDownItem> data) {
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
        TextView titleLabel;
        TextView valueLabel;
        TextView requiredLabel;

        ViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            // valueLabel is bound to the view with id deliveryPriceTxt in row_combo.
            valueLabel = itemView.findViewById(R.id.deliveryPriceTxt);
            requiredLabel = itemView.findViewById(R.id.requiredLabel);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition is the position within this adapter, or NO_POSITION (-1)
            // if the row is no longer bound.
            if (mClickListener != null) mClickListener.onItemClick(view, getBindingAdapterPosition());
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
