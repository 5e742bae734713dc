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

/**
 * Lists the cart lines with count, options or gram and total, as OrderDetailAdapter does for an
 * order, plus a "+" and a "-" button on each line.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private List<CartProductItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public CartAdapter(Context context, List<CartProductItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_cart, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CartProductItem cartItem = mData.get(position);

        holder.productCountTxt.setText("Ürün Adedi: " + cartItem.getNumber());

        holder.productNameTxt.setText(cartItem.getTitle());

        holder.totalTxt.setText("Toplam: " + Helper.toPrice(cartItem.getTotal_price(), "TL"));

        // Same text as OrderDetailAdapter: combo items (a chosen option is listed among them)
        // take precedence, then a non-zero gram.
        if (cartItem.getCombo_items() != null) {

            StringBuilder options = new StringBuilder();

            for (int y = 0; y < cartItem.getCombo_items().size(); y++) {

                String opts = "";

                if (cartItem.getCombo_items().get(y).getTotal_price() != null && cartItem.getCombo_items().get(y).getTotal_price() != 0) {
                    opts = " +" + Helper.toPrice(cartItem.getCombo_items().get(y).getTotal_price(), "TL");
                }

                if (y == cartItem.getCombo_items().size() - 1) {
                    options.append("• " + cartItem.getCombo_items().get(y).getTitle() + opts);
                } else {
                    options.append("• " + cartItem.getCombo_items().get(y).getTitle() + opts).append(",\n");
                }
            }
            holder.productsTxt.setText(options);

        } else if (cartItem.getGram() != null && cartItem.getGram() != 0) {
            holder.productsTxt.setText("• " + cartItem.getGram() + " Gram");
        } else {
            holder.productsTxt.setText("");
        }
    }

    /**
     * Keeps the given list reference and rebinds every row.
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
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView productNameTxt;
        TextView productCountTxt;
        TextView totalTxt;
        TextView productsTxt;
        TextView plusButton;
        TextView minusButton;

        ViewHolder(View itemView) {
            super(itemView);
            productNameTxt = itemView.findViewById(R.id.productNameTxt);
            productCountTxt = itemView.findViewById(R.id.productCountTxt);
            productsTxt = itemView.findViewById(R.id.productsTxt);
            totalTxt = itemView.findViewById(R.id.totalTxt);
            plusButton = itemView.findViewById(R.id.cart_plusButton);
            minusButton = itemView.findViewById(R.id.cart_minusButton);

            // A row removed before the click is handled has no position, and the click is dropped.
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mClickListener.onPlusButtonClick(getAdapterPosition());
                }
            });
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mClickListener.onMinusButtonClick(getAdapterPosition());
                }
            });
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // the cart screen implements these to change a line by one unit
    public interface ItemClickListener {
        void onPlusButtonClick(int position);
        void onMinusButtonClick(int position);
    }
}
