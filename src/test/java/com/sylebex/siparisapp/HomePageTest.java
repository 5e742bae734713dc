package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.AddressFragment;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomePageTest extends AppTestBase {

    @Test
    public void categoriesProductsSliderAndAddressBar() {
        signInAsDemo();
        MainActivity main = launchToMain();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        RecyclerView categories = in(home, R.id.categoriesRecyclerView);
        RecyclerView products = in(home, R.id.productsRecyclerView);

        assertEquals(upper("Favori Lezzetler", "Kebaplar", "Pideler", "Tatlılar", "İçecekler"), texts(categories, R.id.categoryTxt));
        assertEquals(Arrays.asList("Adana Kebap", "Kaşarlı Pide", "Künefe"), names(products));
        clickRow(categories, 2);
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), names(products));

        click(((FrameLayout) in(home, R.id.image_slider)).getChildAt(0));
        assertEquals(Arrays.asList("Adana Kebap", "Urfa Kebap", "Kuzu Şiş", "İskender Kebap"), names(products));
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        assertEquals("Adana Kebap", ((TextView) in(detail, R.id.productNameLabel)).getText().toString());
        detail.dismiss();

        waitUntil(() -> "Ev,".equals(((TextView) in(home, R.id.deliveryTitleTxt)).getText().toString()));
        assertEquals(View.VISIBLE, in(home, R.id.constraintLayout5).getVisibility());
        assertTrue(((TextView) in(home, R.id.deliveryAddressTxt)).getText().toString().contains("Moda Mahallesi"));
        click(in(home, R.id.addressView));
        waitForFragment(main, AddressFragment.class);
    }

    @Test
    public void favouritesAndCategoriesKeepTheirRowOrderAndGuestsHaveNoAddressBar() {
        MainActivity main = launchToMain();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        RecyclerView categories = in(home, R.id.categoriesRecyclerView);
        RecyclerView products = in(home, R.id.productsRecyclerView);
        assertEquals(View.GONE, in(home, R.id.constraintLayout5).getVisibility());

        // The stand-in lists İskender Kebap (row 4) first; the category shows products by row.
        clickRow(categories, 1);
        assertEquals(Arrays.asList("Adana Kebap", "Urfa Kebap", "Kuzu Şiş", "İskender Kebap"), names(products));
        clickRow(categories, 4);
        assertEquals(Arrays.asList("Ayran", "Şalgam"), names(products));
        clickRow(categories, 0);
        assertEquals(Arrays.asList("Adana Kebap", "Kaşarlı Pide", "Künefe"), names(products));

        clickRow(products, 1);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        waitUntil(() -> "Kaşarlı Pide".equals(((TextView) in(detail, R.id.productNameLabel)).getText().toString()));
    }

    private static List<String> upper(String... names) {
        List<String> out = new ArrayList<>();
        for (String name : names) out.add(name.toUpperCase(Locale.getDefault()));
        return out;
    }

    /** Product names as the rows show them ("name / slogan"). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String text : texts(list, R.id.productTitleTxt)) out.add(text.split(" / ")[0]);
        return out;
    }

    /** The text of one view in every row, as the adapter binds it. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
