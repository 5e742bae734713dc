package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.R;

import java.util.List;

/**
 * Lists the user's addresses with their name and full address. The active one (active == 1) has a
 * checked radio mark. A row tap selects the address and the edit button opens it for editing.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private List<AddressItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public AddressAdapter(Context context, List<AddressItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_address, parent, false);
        return new ViewHolder(view);
    }

    // binds the name, the full address and the active mark of each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressItem address = mData.get(position);

        holder.addressTitleTxt.setText(address.getAddress_type2());
        holder.addressTxt.setText(address.getNew_full_address());
        holder.checkView.setImageResource(address.getActive() != null && address.getActive() == 1 ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked);
    }

    /**
     * Keeps the given list reference and rebinds every row, so the active mark follows the list.
     */
    public void addAll(List<AddressItem> data) {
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
        ImageView checkView;
        TextView addressTitleTxt;
        TextView addressTxt;
        TextView editButton;

        ViewHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.address_checkView);
            addressTitleTxt = itemView.findViewById(R.id.address_titleTxt);
            addressTxt = itemView.findViewById(R.id.address_fullTxt);
            editButton = itemView.findViewById(R.id.address_editButton);

            itemView.setOnClickListener(this);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) mClickListener.onEditButtonClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent fragment will implement these methods to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onEditButtonClick(int position);
    }
}
