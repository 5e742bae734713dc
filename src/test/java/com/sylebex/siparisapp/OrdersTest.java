/*
 * Tests the orders list reached from the profile tab and the order detail dialog. The first test
 * builds a real order through the cart and payment API calls, then compares the list row and the
 * dialog with the order the API returns; its reorder button must put both lines back in the cart.
 * The second test shows the dialog directly from parsed JSON on a bare activity to check date
 * formatting and when the reorder button is shown.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.OrdersFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;
import com.sylebex.siparisapp.Helpers.ProductDetailView;
import com.sylebex.siparisapp.Model.OrdersItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends ShopTestBase {

    /**
     * Orders are opened through the profile tab's orders entry.
     */
    OrdersFragment openOrders(MainActivity main) {
        click(main.findViewById(R.id.profileIcon));
        click(in(waitForFragment(main, ProfileFragment.class), R.id.ordersLayout));
        return waitForFragment(main, OrdersFragment.class);
    }

    @Test
    public void ordersListWithItsEmptyMessageDetailDialogAndReorder() {
        signInAsDemo();
        MainActivity main = launchToMain();
        OrdersFragment empty = openOrders(main);
        // An account without orders shows the empty view with its message.
        waitUntil(() -> in(empty, R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("Henüz siparişiniz bulunmamaktadır.", text(empty.requireView(), R.id.emptyTxt));
        click(in(empty, R.id.closeButton));

        // Two cart lines, one with a combo item and one with an option, are paid cash at the door
        // to create an order.
        call("POST", "mob_cart", "{\"product_id\":121,\"combo_items\":[9011]}");
        call("POST", "mob_cart", "{\"product_id\":141,\"option_id\":1411}");
        call("POST", "mob_pay", "{\"payment_type\":\"cash_at_door\",\"delivery_contract\":true,\"selling_contract\":true}");
        // The first order the API returns supplies the date and address the screen must show.
        JsonObject order = call("GET", "mob_orders", null).getAsJsonArray().get(0).getAsJsonObject();
        String date = order.get("complete_date").getAsString();

        click(main.findViewById(R.id.homeIcon));
        OrdersFragment list = openOrders(main);
        View row = row(in(list, R.id.recyclerView), 0);
        assertEquals(View.GONE, in(list, R.id.emptyView).getVisibility());
        assertEquals("Sipariş Alındı - 185,00 TL", text(row, R.id.orderStatusTxt));
        assertEquals("Kapıda Nakit", text(row, R.id.orderPaymentTypeTxt));
        assertEquals("Kaşarlı Pide\nSucuk\nAyran\nKüçük", text(row, R.id.orderDescTxt));
        // The date from the server has the form "2024-03-05 12:15:00". Characters 8–10 give the
        // day "05", 0–4 the year "2024", and 11–16 the time "12:15".
        assertEquals(date.substring(8, 10) + date.substring(0, 4) + date.substring(11, 16),
                text(row, R.id.dayLabel) + text(row, R.id.yearLabel) + text(row, R.id.timeLabel));

        click(row);
        // The detail dialog is recognised by its text_dialog4 view, not just by being the latest
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog4) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Teslimat Adresi: " + order.get("address").getAsString(), text(detail.getWindow().getDecorView(), R.id.text_dialog4));
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        assertEquals("Ayran", text(row(lines, 1), R.id.productNameTxt));

        // Reorder puts both lines of the order back, so the cart holds two lines.
        click(detail.findViewById(R.id.addButton5));
        waitForDialog("İşlem Başarılı Ürünler sepetinize eklendi.");
        assertEquals(2, cartLines());
    }

    @Test
    public void theDetailDialogReadsTheDateOnA24HourClockAndOffersReorderOnlyWhenAvailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON is left without its closing brace so each case can append its own ending, with
        // or without reorder_available.
        String json = "{\"id\":7,\"complete_date\":\"2024-03-05 12:15:00\",\"address\":\"Moda\",\"products\":[]";
        ProductDetailView.show(activity, new Gson().fromJson(json + ",\"reorder_available\":true}", OrdersItem.class), null);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The date is shown as day/month/year on a 24-hour clock, so 12:15 stays "12:15:00".
        assertEquals("Sipariş Tarihi: 05/03/2024 12:15:00", text(dialog.getWindow().getDecorView(), R.id.text_dialog3));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.addButton5).getVisibility());

        ProductDetailView.show(activity, new Gson().fromJson(json + "}", OrdersItem.class), null);
        idle();
        // Without the flag, the button is INVISIBLE and keeps its space, not GONE.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.addButton5).getVisibility());
    }
}
