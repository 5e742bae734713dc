package com.sylebex.siparisapp;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;
import com.sylebex.siparisapp.Model.UserItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers shared by the address, cart, checkout and orders tests (a signed-in demo user). */
abstract class ShopTestBase extends AppTestBase {
    UserItem user;

    /** Calls the stand-in as the demo user, to arrange state or read it back; not the path under test. */
    JsonElement call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + user.getToken());
            c.setRequestProperty("Authorizer", "Id " + user.getId());
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    void signedIn() {
        user = signInAsDemo();
    }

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
