package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Model.BranchItem;
import com.sylebex.siparisapp.R;

import java.util.List;

/**
 * Lists the branches of one city (nested in a CityListAdapter row) with their name and address. A
 * tap reports the position within this city's branches.
 */
public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.ViewHolder> {

    private List<BranchItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public BranchListAdapter(Context context, List<BranchItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_branch, parent, false);
        return new ViewHolder(view);
    }

    // binds the name and the address of each branch
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BranchItem branch = mData.get(position);

        holder.branchTitleTxt.setText(branch.getTitle());
        holder.branchAddressTxt.setText(branch.getAddress());
    }

    /**
     * Keeps the given list reference and rebinds every row.
     */
    public void addAll(List<BranchItem> data) {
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
        TextView branchTitleTxt;
        TextView branchAddressTxt;

        ViewHolder(View itemView) {
            super(itemView);
            branchTitleTxt = itemView.findViewById(R.id.branch_titleTxt);
            branchAddressTxt = itemView.findViewById(R.id.branch_addressTxt);

            itemView.setOnClickListener(this);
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

    // the city row will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
