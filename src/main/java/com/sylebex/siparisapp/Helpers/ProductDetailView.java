/*
 * Shows one past order in a dialog with a transparent background. The dialog contains the
 * reformatted completion date, the delivery address, the list of products, a close button and a
 * reorder button that is visible only when the order allows reordering. The static show posts all
 * of its work to the main looper, so callers on any thread get their views built on the UI thread.
 * Pressing reorder calls the delegate and leaves the dialog open.
 */
package com.sylebex.siparisapp.Helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Adapter.OrderDetailAdapter;
import com.sylebex.siparisapp.Model.OrdersItem;
import com.sylebex.siparisapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ProductDetailView {

    /**
     * The callback is invoked on every press of the reorder button. The dialog stays open, so the
     * delegate must dismiss or replace the screen itself if needed.
     */
    public interface ProductDetailDelegate {
        void onReorderButtonPressed();
    }
    static public void show(final Context context, final OrdersItem order, final ProductDetailDelegate listener) {
        // A delay of 0 still defers the work to a later main-thread message instead of running it
        // inline.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                final Dialog dialog = new Dialog(context);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_orderdetail);
                Window window= dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final ImageView closeButton = dialog.findViewById(R.id.closeButton2);
                final TextView addButton = dialog.findViewById(R.id.addButton5);
                final TextView dateText = dialog.findViewById(R.id.text_dialog3);
                final TextView addressText = dialog.findViewById(R.id.text_dialog4);
                final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
                // The stored date must match "yyyy-MM-dd HH:mm:ss". It is shown again as
                // "dd/MM/yyyy HH:mm:ss". If parsing fails, the stack trace is printed and the date
                // view keeps its layout text.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                try {
                    dateText.setText("Sipariş Tarihi: " + DateFormat.format("dd/MM/yyyy HH:mm:ss", parser.parse(order.getComplete_date())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                addressText.setText("Teslimat Adresi: " + order.getAddress());
                // A null reorder flag is treated the same as false. INVISIBLE hides the button but
                // keeps its space in the layout.
                if (order.getReorder_available() != null ) {
                    addButton.setVisibility( (order.getReorder_available()) ? View.VISIBLE : View.INVISIBLE);
                } else {
                    addButton.setVisibility(View.INVISIBLE);

                }

                OrderDetailAdapter adapter = new OrderDetailAdapter(context, order.getProducts());
                // A grid with a span count of 1 lays the products out in a single column.
                RecyclerView.LayoutManager lm = new GridLayoutManager(context, 1);
                recyclerView.setLayoutManager(lm);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                // Up to 20 off-screen item views are kept ready, so scrolling back does not rebind
                // them.
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The listener fires on each press, and nothing here dismisses the dialog or
                // blocks repeated taps.
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReorderButtonPressed();
                    }
                });
                dialog.show();
            }
        }, 0);
    }
}
