/*
 * JUnit tests of the home page on the launched main screen. They tap categories, slides, tabs and
 * the address bar, and read what the lists show. List contents are read by making each adapter
 * bind every position into a fresh holder (boundRows), not from the rows the RecyclerView has laid
 * out, so off-screen rows count too. texts, names and highlighted all build on boundRows. clickRow
 * taps a row that is actually laid out.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.AddressFragment;
import com.sylebex.siparisapp.Fragment.CartFragment;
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

        // Expected labels are upper-cased with the default locale, as upper does, so the
        // comparison holds in whatever locale the run uses.
        assertEquals(upper("Favori Lezzetler", "Kebaplar", "Pideler", "Tatlılar", "İçecekler"), texts(categories, R.id.categoryTxt));
        assertEquals(Arrays.asList("Adana Kebap", "Kaşarlı Pide", "Künefe"), names(products));
        // Row 3 is the fourth category in the list above, and the product list switches to its two
        // products.
        clickRow(categories, 3);
        assertEquals(Arrays.asList("Künefe", "Fıstıklı Baklava"), names(products));

        // The slider moves on by itself, wrapping round; a tap opens the shown slide's category and product.
        ViewGroup slider = in(home, R.id.image_slider);
        // The slider advances on its own, so the test waits until the second slide is the visible
        // one before tapping it.
        waitUntil(() -> slider.getChildAt(1).getVisibility() == View.VISIBLE);
        click(slider.getChildAt(1));
        // The tap switched the product list to the slide's category and then opened that slide's
        // product in a detail sheet.
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), names(products));
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        assertEquals("Kaşarlı Pide", ((TextView) in(detail, R.id.productNameLabel)).getText().toString());
        detail.dismiss();
        // A slide whose link names no category number is ignored.
        waitUntil(() -> slider.getChildAt(3).getVisibility() == View.VISIBLE);
        // The list keeps the products of the previous slide, which shows this tap changed nothing.
        click(slider.getChildAt(3));
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), names(products));
        // Child 0 becoming visible again after child 3 shows the slider wrapping back to the
        // start.
        waitUntil(() -> slider.getChildAt(0).getVisibility() == View.VISIBLE);

        // Rebuilt on the way back from another tab, the page highlights the category it lists.
        click(main.findViewById(R.id.cartButton));
        waitForFragment(main, CartFragment.class);
        click(main.findViewById(R.id.homeIcon));
        // A non-null view with a categories list that is a different instance from the one
        // captured earlier proves the page was rebuilt, not reused.
        waitUntil(() -> home.getView() != null && in(home, R.id.categoriesRecyclerView) != categories);
        // Only position 2 is drawn highlighted, and its products are the ones the page lists.
        assertEquals(Arrays.asList(2), highlighted(in(home, R.id.categoriesRecyclerView)));
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), names(in(home, R.id.productsRecyclerView)));

        // The delivery title is filled in only after its data arrives, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> "Ev,".equals(((TextView) in(home, R.id.deliveryTitleTxt)).getText().toString()));
        // For a signed-in user the address bar is VISIBLE; the guest test expects GONE here.
        assertEquals(View.VISIBLE, in(home, R.id.constraintLayout5).getVisibility());
        assertTrue(((TextView) in(home, R.id.deliveryAddressTxt)).getText().toString().contains("Moda Mahallesi"));
        click(in(home, R.id.addressView));
        waitForFragment(main, AddressFragment.class);
    }

    @Test
    public void favouritesAndCategoriesKeepTheirRowOrderAndGuestsHaveNoAddressBar() {
        // No sign-in, so the session is a guest's.
        MainActivity main = launchToMain();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        RecyclerView categories = in(home, R.id.categoriesRecyclerView);
        RecyclerView products = in(home, R.id.productsRecyclerView);
        assertEquals(View.GONE, in(home, R.id.constraintLayout5).getVisibility());

        // The stand-in lists İskender Kebap (row 4) first; the category shows products by row.
        clickRow(categories, 1);
        // Products are listed in row order, whatever order the favourites use.
        assertEquals(Arrays.asList("Adana Kebap", "Urfa Kebap", "Kuzu Şiş", "İskender Kebap"), names(products));
        clickRow(categories, 4);
        assertEquals(Arrays.asList("Ayran", "Şalgam"), names(products));
        // Row 0 brings back the first category's list.
        clickRow(categories, 0);
        assertEquals(Arrays.asList("Adana Kebap", "Kaşarlı Pide", "Künefe"), names(products));

        // Product row 1 is Kaşarlı Pide; its name label is filled after the sheet appears, hence
        // the wait.
        clickRow(products, 1);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        waitUntil(() -> "Kaşarlı Pide".equals(((TextView) in(detail, R.id.productNameLabel)).getText().toString()));
    }

    /**
     * Returns the names upper-cased in the same order. No arguments give an empty list.
     */
    private static List<String> upper(String... names) {
        List<String> out = new ArrayList<>();
        for (String name : names) out.add(name.toUpperCase(Locale.getDefault()));
        return out;
    }

    /** Product names as the rows show them ("name / slogan"). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Keeps the text before the first " / ", so "Adana Kebap / x" gives "Adana Kebap". A title
        // without the separator is kept whole.
        for (String text : texts(list, R.id.productTitleTxt)) out.add(text.split(" / ")[0]);
        return out;
    }

    /** Every row, as the adapter binds it. */
    static List<View> boundRows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its item view type, bound but never attached to
            // the list, so the result does not depend on scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The text of one view in every row, as the adapter binds it. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Every bound row must contain a TextView with this id, or the lookup and cast fail.
        for (View row : boundRows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The positions of the category rows drawn highlighted. */
    private static List<Integer> highlighted(RecyclerView categories) {
        List<Integer> out = new ArrayList<>();
        List<View> rows = boundRows(categories);
        for (int i = 0; i < rows.size(); i++) {
            // The row background must be a ColorDrawable. Its color is compared with ky_light
            // resolved through the list's own context.
            ColorDrawable background = (ColorDrawable) rows.get(i).findViewById(R.id.itemRow).getBackground();
            if (background.getColor() == categories.getContext().getColor(R.color.ky_light)) out.add(i);
        }
        return out;
    }

    static void clickRow(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the holder may not exist yet.
        list.scrollToPosition(position);
        // The click goes to the holder's itemView only once the list has laid out that position.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
