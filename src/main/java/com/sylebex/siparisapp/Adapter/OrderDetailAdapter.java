/*
 * Lists the products of one order, each row showing title, quantity, line total and a detail line.
 * onBindViewHolder builds the detail line from the product's combo items when that list is
 * present. Otherwise it uses the gram weight, and if that is absent too it leaves the line blank.
 * Prices are formatted by Helper.toPrice with a TL suffix. Row taps report the adapter position to
 * an optional ItemClickListener.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Model.CartProductItem;
import com.sylebex.siparisapp.R;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private List<CartProductItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public OrderDetailAdapter(Context context, List<CartProductItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_order_detail, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CartProductItem orderItem = mData.get(position);

        // The quantity label is fixed Turkish text followed by the raw number.
        holder.productCountTxt.setText("Ürün Adedi: " + orderItem.getNumber());

        holder.productNameTxt.setText(orderItem.getTitle());

        holder.totalTxt.setText("Toplam: " + Helper.toPrice(orderItem.getTotal_price(), "TL"));

        // A non-null combo list wins even when it is empty. In that case the detail line becomes
        // empty text and the gram value is never consulted.
        if(orderItem.getCombo_items() != null) {

            StringBuilder options = new StringBuilder();

            for (int y=0; y < orderItem.getCombo_items().size() ; y++) {

                String opts = "";

                // The null check must come first, because comparing a null boxed price with 0
                // would throw on unboxing. Options priced at zero are listed without a surcharge.
                if(orderItem.getCombo_items().get(y).getTotal_price() != null && orderItem.getCombo_items().get(y).getTotal_price() != 0) {
                    opts = " +" + Helper.toPrice(orderItem.getCombo_items().get(y).getTotal_price(), "TL");
                }

                // Only the last combo gets no trailing separator. Example: combos Cola priced 5
                // and Fries priced 0 give "• Cola +" and the formatted 5, then ",\n• Fries".
                if(y == orderItem.getCombo_items().size()-1) {
                    options.append("• " + orderItem.getCombo_items().get(y).getTitle() + opts);
                } else {
                    options.append("• " + orderItem.getCombo_items().get(y).getTitle() + opts).append(",\n");
                }
            }
            holder.productsTxt.setText(options);

        } else if(orderItem.getGram() != null && orderItem.getGram() != 0) {
            holder.productsTxt.setText("• " + orderItem.getGram() + " Gram");
        } else {
            // Clearing explicitly matters, because a recycled row may still hold another product's
            // detail text.
            holder.productsTxt.setText("");
        }
    }

    /**
     * Swaps in the list by reference and rebinds all rows.
     */
    public void addAll(List<CartProductItem> data) {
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
        TextView productCountTxt;
        TextView totalTxt;
        TextView productsTxt;

        ViewHolder(View itemView) {
            super(itemView);
            productNameTxt = itemView.findViewById(R.id.productNameTxt);
            productCountTxt = itemView.findViewById(R.id.productCountTxt);
            productsTxt = itemView.findViewById(R.id.productsTxt);
            totalTxt = itemView.findViewById(R.id.totalTxt);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row's position is
            // being updated; the listener receives that value unchanged.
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
