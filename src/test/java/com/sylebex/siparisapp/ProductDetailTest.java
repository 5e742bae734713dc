/*
 * Tests the product detail sheet opened from the home page. Choices go through a selection sheet,
 * and the total shown in the price label is checked after each choice. Adding a product requires a
 * session and every required row to be filled; a successful add shows the cart badge and fills the
 * cached cart. openProduct taps a category row and then a product row; choose taps a detail row,
 * picks a value by its title and confirms.
 */
package com.sylebex.siparisapp;

import static com.sylebex.siparisapp.HomePageTest.clickRow;
import static com.sylebex.siparisapp.HomePageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;
import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Model.CartProductItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ProductDetailTest extends AppTestBase {

    @Test
    public void optionAndComboChangeThePriceAndAddingPutsTheLineInTheCart() {
        signInAsDemo();
        MainActivity main = launchToMain();
        ProductDetailFragment detail = openProduct(main, 0, 0); // Favori Lezzetler → Adana Kebap
        // The rows start as quantity 1, the default portion, the default drink, and an optional
        // row still showing "Seçiniz".
        assertEquals(Arrays.asList("1", "1 Porsiyon", "Ayran", "Seçiniz"), texts(rows(detail), R.id.deliveryPriceTxt));
        assertEquals("180,00 TL", price(detail));

        choose(main, detail, 1, "1,5 Porsiyon");
        choose(main, detail, 2, "Kola +15.0 TL");
        // The 265 includes the Kola's +15 over the larger portion's price.
        assertEquals("265,00 TL", price(detail));

        click(in(detail, R.id.productImageView));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The image opens its own dialog, separate from the detail sheet.
        assertNotSame(detail.getDialog(), viewer);
        assertTrue(viewer.isShowing());
        viewer.dismiss();

        click(in(detail, R.id.addButton));
        waitUntil(() -> main.findViewById(R.id.badgeLabel).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.badgeLabel)).getText().toString());
        // The cart line keeps the chosen option id 1012 and the total 265 shown in the sheet.
        CartProductItem line = CacheDatas.cartResponse.getProducts().get(0);
        assertEquals("Adana Kebap", line.getTitle());
        assertEquals(1012, (int) line.getOption_id());
        assertEquals(265.0, line.getTotal_price(), 0.001);
    }

    @Test
    public void priceFollowsGramCountOptionAndComboRows() {
        MainActivity main = launchToMain();
        ProductDetailFragment kuzu = openProduct(main, 1, 2); // Kuzu Şiş, 900 TL/kg, 250–1500 g
        assertEquals(Arrays.asList("1000 Gram"), texts(rows(kuzu), R.id.deliveryPriceTxt));
        assertEquals("900,00 TL", price(kuzu));
        // Price scales with grams: 900 TL per 1000 g, so 500 g costs 450.
        choose(main, kuzu, 0, "500 Gram");
        assertEquals("450,00 TL", price(kuzu));
        kuzu.dismiss();

        ProductDetailFragment adana = openProduct(main, 1, 0);
        choose(main, adana, 0, "2");
        choose(main, adana, 3, "Közlenmiş Biber +10.0 TL");
        assertEquals("380,00 TL", price(adana)); // 2 × (180 + 10)
        choose(main, adana, 3, "Közlenmiş Biber +10.0 TL"); // an optional value is cleared by a second tap
        choose(main, adana, 2, "Ayran"); // a required one stays
        // With the extra cleared, the rows return to their defaults apart from the quantity, and
        // the price is 2 × 180 = 360.
        assertEquals(Arrays.asList("2", "1 Porsiyon", "Ayran", "Seçiniz"), texts(rows(adana), R.id.deliveryPriceTxt));
        assertEquals("360,00 TL", price(adana));
    }

    @Test
    public void signedOutAddingAsksForLoginAndAnEmptyRequiredRowWarnsAndSendsNothing() {
        MainActivity main = launchToMain();
        ProductDetailFragment iskender = openProduct(main, 1, 3); // İskender Kebap, required "Ekmek Seçimi" without default
        assertEquals(Arrays.asList("1", "Seçiniz"), texts(rows(iskender), R.id.deliveryPriceTxt));

        // Adding while signed out asks for login first.
        click(in(iskender, R.id.addButton));
        waitForDialog("Devam etmek için lütfen üye girişi yapınız.");
        pressDialogOk();
        LoginFragment login = waitForFragment(main, LoginFragment.class);
        ((EditText) in(login, R.id.usernameEditText)).setText("ayse@example.com");
        ((EditText) in(login, R.id.passwordEditText)).setText("1234");
        // After login, the add goes on and is stopped by the empty required row, so the badge
        // stays GONE.
        click(in(login, R.id.login_button));
        waitForDialog("Lütfen zorunlu alanları seçiniz.");
        pressDialogOk();
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());

        // With the bread chosen, the add succeeds with a single cart line of quantity 1.
        choose(main, iskender, 1, "Lavaş");
        click(in(iskender, R.id.addButton));
        waitUntil(() -> main.findViewById(R.id.badgeLabel).getVisibility() == View.VISIBLE);
        assertEquals(1, CacheDatas.cartResponse.getProducts().size());
        assertEquals(1, (int) CacheDatas.cartResponse.getProducts().get(0).getNumber());
    }

    /** Opens a product from the home page: a category row, then a product row. */
    private static ProductDetailFragment openProduct(MainActivity main, int category, int product) {
        HomePageFragment home = fragment(main, HomePageFragment.class);
        clickRow(in(home, R.id.categoriesRecyclerView), category);
        clickRow(in(home, R.id.productsRecyclerView), product);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        // The detail rows fill in after the sheet appears, so the wait keeps callers from reading
        // an empty list.
        waitUntil(() -> rows(detail).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** Taps a row, picks a value in the selection sheet and presses its done button. */
    private static void choose(MainActivity main, ProductDetailFragment detail, int row, String value) {
        clickRow(rows(detail), row);
        SingleSelectionFragment sheet = waitForFragment(main, SingleSelectionFragment.class);
        RecyclerView values = in(sheet, R.id.recyclerView);
        // The value is found by its bound title. A value that is not listed gives -1 from indexOf.
        clickRow(values, texts(values, R.id.titleTextView).indexOf(value));
        // The selection only applies once addButton3 is pressed.
        click(in(sheet, R.id.addButton3));
    }

    private static RecyclerView rows(ProductDetailFragment detail) {
        return in(detail, R.id.recyclerView);
    }

    private static String price(ProductDetailFragment detail) {
        return ((TextView) in(detail, R.id.productPriceLabel)).getText().toString();
    }
}
