package com.sylebex.siparisapp;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;


/** Helpers shared by the address, cart, checkout and orders tests (a signed-in demo user). */
abstract class ShopTestBase extends AppTestBase {
    int cartLines() {
        return call("GET", "mob_cart", null).getAsJsonObject().getAsJsonArray("products").size();
    }

    /** The row view at a position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of these views, joined by "|". */
    static String texts(View parent, int... ids) {
        String[] all = new String[ids.length];
        for (int i = 0; i < ids.length; i++) all[i] = text(parent, ids[i]);
        return String.join("|", all);
    }

    /** Picks the value with this title in the newest selection sheet and presses its done button. */
    static void pick(FragmentActivity activity, String title) {
        SingleSelectionFragment sheet = waitForFragment(activity, SingleSelectionFragment.class);
        RecyclerView list = in(sheet, R.id.recyclerView);
        int i = 0;
        while (!text(row(list, i), R.id.titleTextView).equals(title)) i++;
        click(row(list, i));
        click(in(sheet, R.id.addButton3));
    }
}
