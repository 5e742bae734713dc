/*
 * Shows one row per city, with the city name above a nested RecyclerView of that city's branches.
 * Each bind builds a fresh BranchListAdapter from the city's branch list. It wires that adapter's
 * clicks so a tapped branch position is turned back into its BranchItem and passed to this
 * adapter's ItemClickListener. The forwarding code calls mClickListener directly, so a listener is
 * expected to be set before any branch can be tapped.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Model.BranchItem;
import com.sylebex.siparisapp.Model.City;
import com.sylebex.siparisapp.R;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<City> cityList;

    private static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameTextView;
        RecyclerView branchRecyclerView;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameTextView = itemView.findViewById(R.id.branch_city_cell_text);
            branchRecyclerView = itemView.findViewById(R.id.recyclerView);
            // Each city holder gets its own vertical LinearLayoutManager once, at creation. A
            // later bind only has to swap the nested adapter.
            branchRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            branchRecyclerView.setHasFixedSize(true);
        }
    }

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cityList = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_branch_city, parent,false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CityViewHolder cHolder = (CityViewHolder) holder;

        City city = cityList.get(position);

        cHolder.cityNameTextView.setText(city.getCity());

        // A new nested adapter is created on every bind. It replaces whatever adapter the recycled
        // holder showed for a previous city.
        BranchListAdapter adapter = new BranchListAdapter(context, city.getBranches());
        cHolder.branchRecyclerView.setAdapter(adapter);

        adapter.setClickListener(new BranchListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the branch index inside the nested list and shadows the city
                // position. It is mapped through the captured city to the BranchItem that is
                // handed upward.
                mClickListener.onItemClick(view, city.getBranches().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Replaces the city list by reference and rebinds every row, which also rebuilds every nested
     * branch adapter.
     */
    public void addAll(List<City> data) {
        cityList = data;
        notifyDataSetChanged();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public ItemClickListener mClickListener;

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, BranchItem item);
    }
}
