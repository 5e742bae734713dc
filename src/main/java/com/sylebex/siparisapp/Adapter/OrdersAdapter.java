/*
 * Binds past orders to rows showing several fields. These are the status message with total price,
 * the payment type and a status image. A row also shows a multi-line list of products with their
 * combo titles, and the completion date split into day, month name, year and time.
 * onBindViewHolder reads the nested fields of an OrdersItem directly, so the order status, the
 * product list and each product's combo list are expected to be non-null. A completion date that
 * does not parse blanks all four date labels instead of stopping the bind. Taps pass the adapter
 * position to an optional ItemClickListener.
 */
package com.sylebex.siparisapp.Adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Model.CartProductItem;
import com.sylebex.siparisapp.Model.OrdersItem;
import com.sylebex.siparisapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {

    private List<OrdersItem> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public OrdersAdapter(Context context, List<OrdersItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_orders, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        OrdersItem order = mData.get(position);

        // The status text and the formatted total share one label, joined by a spaced dash.
        String status = order.getOrder_status().getMessage() + " - " + Helper.toPrice(order.getTotal_price(), "TL");

        holder.orderStatusTxt.setText(status);
        holder.orderPaymentTypeTxt.setText(order.getPayment_type());

        // The status image URL comes from the order status, and Glide loads it asynchronously into
        // the recycled ImageView.
        Glide.with(mInflater.getContext()).load(order.getOrder_status().getImage()).into(holder.statusImageView);

        String productsText = "";

        // Builds one text block: each product title, then a line of its combo titles joined by
        // comma and newline. Example: product A with combos x and y, then product B with none,
        // gives "A\nx,\ny\nB\n".
        for (CartProductItem item: order.getProducts()) {

            // The ternary keeps a newline from being added before the first title.
            productsText = productsText.isEmpty() ? item.getTitle() : productsText + "\n" + item.getTitle();
            StringBuilder options = new StringBuilder();

            for (int i=0; i < item.getCombo_items().size(); i++) {
                if(i == item.getCombo_items().size()-1) {
                    options.append(item.getCombo_items().get(i).getTitle());
                } else {
                    options.append(item.getCombo_items().get(i).getTitle()).append(",\n");
                }
            }
            // The newline is added even when options is empty, which is where the final newline in
            // the example comes from.
            productsText = productsText+"\n"+options.toString();
        }

        holder.orderDescTxt.setText(productsText);

        // Date formatter
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


        try {
            // The parse uses the device's default locale and time zone. SimpleDateFormat.parse
            // reads from the start of the string, so text after the seconds field is ignored. A
            // string that does not match throws ParseException and falls into the catch below.
            Date date = formatter.parse(order.getComplete_date());

            // Formatlama işlemi yapın
            String day = (String) DateFormat.format("dd", date);
            // MMMM gives the full month name in the device's language, not a number.
            String month = (String) DateFormat.format("MMMM", date);
            String year = (String) DateFormat.format("yyyy", date);
            String time = (String) DateFormat.format("HH:mm", date);

            // UI'da göstermek için TextView'a ayarlama
            holder.dayLabel.setText(day);
            holder.monthLabel.setText(month);
            holder.yearLabel.setText(year);
            holder.timeLabel.setText(time);
        } catch (ParseException e) {
            // Hata işleme
            e.printStackTrace();
            // All four labels are cleared so a recycled row never keeps another order's date.
            holder.dayLabel.setText("");
            holder.monthLabel.setText("");
            holder.yearLabel.setText("");
            holder.timeLabel.setText("");
        }
    }

    /**
     * Replaces the order list by reference and rebinds every row.
     */
    public void addAll(List<OrdersItem> data) {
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
        ImageView statusImageView;
        TextView orderStatusTxt;
        TextView orderPaymentTypeTxt;
        TextView orderDescTxt;

        TextView dayLabel;
        TextView monthLabel;
        TextView yearLabel;
        TextView timeLabel;

        ViewHolder(View itemView) {
            super(itemView);
            statusImageView = itemView.findViewById(R.id.statusImageView);
            monthLabel = itemView.findViewById(R.id.monthLabel);
            dayLabel = itemView.findViewById(R.id.dayLabel);
            yearLabel = itemView.findViewById(R.id.yearLabel);
            timeLabel = itemView.findViewById(R.id.timeLabel);

            orderStatusTxt = itemView.findViewById(R.id.orderStatusTxt);
            orderPaymentTypeTxt = itemView.findViewById(R.id.orderPaymentTypeTxt);
            orderDescTxt = itemView.findViewById(R.id.orderDescTxt);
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
