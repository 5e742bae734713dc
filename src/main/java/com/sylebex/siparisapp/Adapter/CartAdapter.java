package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylebex.siparisapp.Model.CartProductItem;
import com.sylebex.siparisapp.R;

import java.util.List;

/**
 * Lists the cart lines as OrderDetailAdapter lists an order's products (count, options or gram,
 * total), in a row that adds a "+" and a "-" button.
 */
public class CartAdapter extends OrderDetailAdapter {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public CartAdapter(Context context, List<CartProductItem> data) {
        super(context, data);
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the cart row, which holds the order row's views, and wires its buttons
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_cart, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.findViewById(R.id.cart_plusButton).setOnClickListener(button -> mClickListener.onPlusButtonClick(holder.getAdapterPosition()));
        view.findViewById(R.id.cart_minusButton).setOnClickListener(button -> mClickListener.onMinusButtonClick(holder.getAdapterPosition()));
        return holder;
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
