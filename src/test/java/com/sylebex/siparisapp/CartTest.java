package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.CartFragment;
import com.sylebex.siparisapp.Fragment.OrderDetailFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;

import org.junit.Test;

public class CartTest extends ShopTestBase {

    /** Opens a home product (favourites: 0 Adana Kebap, 1 Kaşarlı Pide) and adds it as it comes. */
    static void addFromHome(MainActivity main, int position) {
        // A product detail counts as loaded once its option list has more than one row. The helper
        // returns only after the detail closes, so calls can be chained.
        click(row(main.findViewById(R.id.productsRecyclerView), position));
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        waitUntil(() -> ((RecyclerView) in(detail, R.id.recyclerView)).getAdapter().getItemCount() > 1);
        click(in(detail, R.id.addButton));
        waitUntil(() -> fragment(main, ProductDetailFragment.class) == null);
    }

    @Test
    public void linesShowWithOptionsAndTotalsChangeByOneAndTheLastOneLessEmptiesTheCart() {
        signInAsDemo();
        MainActivity main = launchToMain();
        // Kaşarlı Pide is added first and Adana Kebap second, so Adana is row 1 in the cart. The
        // badge counts lines, giving 2.
        addFromHome(main, 1);
        addFromHome(main, 0);
        assertEquals("2", text(main, R.id.badgeLabel));

        click(main.findViewById(R.id.cartButton));
        CartFragment cart = waitForFragment(main, CartFragment.class);
        RecyclerView lines = in(cart, R.id.recyclerView);
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        View adana = row(lines, 1);
        assertEquals("Adana Kebap", text(adana, R.id.productNameTxt));
        assertEquals("• 1 Porsiyon +180,00 TL,\n• Ayran", text(adana, R.id.productsTxt));
        assertEquals("Toplam: 180,00 TL", text(adana, R.id.totalTxt));
        // 320,00 minus Adana's 180,00 leaves 140,00 for the pide line, and no fee is charged while
        // delivery is free.
        assertEquals("320,00 TL", text(cart.requireView(), R.id.cart_totalTxt));
        assertEquals("Teslimatınız ücretsiz.", text(cart.requireView(), R.id.cart_messagesTxt));

        // A minus on a line with count 1 removes the line entirely. The total becomes 140,00 for
        // the pide plus the 15,00 fee now charged, which is 155,00.
        click(adana.findViewById(R.id.cart_minusButton));
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("1", text(main, R.id.badgeLabel));
        assertEquals("15,00 TL", text(cart.requireView(), R.id.cart_feeTxt));
        assertEquals("155,00 TL", text(cart.requireView(), R.id.cart_totalTxt));

        click(row(lines, 0).findViewById(R.id.cart_plusButton));
        // Doubling the pide gives 2 × 140,00 = 280,00, and the fee no longer shows in the total.
        waitUntil(() -> text(cart.requireView(), R.id.cart_totalTxt).equals("280,00 TL"));
        assertEquals("Ürün Adedi: 2", text(row(lines, 0), R.id.productCountTxt));
        assertEquals(2, call("GET", "mob_cart", null).getAsJsonObject().getAsJsonArray("products")
                .get(0).getAsJsonObject().get("number").getAsInt());

        click(in(cart, R.id.cart_checkoutButton));
        OrderDetailFragment form = waitForFragment(main, OrderDetailFragment.class);
        // Going back must return to the same cart fragment, so `lines` stays valid for the steps
        // below.
        click(in(form, R.id.backButton));

        // Two minuses on a count of 2: the first lowers it to 1, and the second removes the line
        // and empties the cart.
        click(row(lines, 0).findViewById(R.id.cart_minusButton));
        waitUntil(() -> text(row(lines, 0), R.id.productCountTxt).equals("Ürün Adedi: 1"));
        click(row(lines, 0).findViewById(R.id.cart_minusButton));
        waitUntil(() -> lines.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, in(cart, R.id.emptyView).getVisibility());
        assertEquals("Sepetinizde ürün bulunmamaktadır.", text(cart.requireView(), R.id.emptyTxt));
        assertEquals(View.GONE, in(cart, R.id.cart_totalsLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
        assertEquals(0, cartLines());
    }
}
