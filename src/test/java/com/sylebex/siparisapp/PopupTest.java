/*
 * Tests the popup dialog on the main screen. Several popups share one dialog that stays open until
 * the last one is closed. A tap on a popup's image selects its category and opens its product. A
 * visible-once popup is not shown again on the next start, which the test checks with two launches
 * in a row.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PopupTest extends AppTestBase {

    @Test
    public void popupsShowOneAfterAnotherAndATapOpensTheCategoryAndProduct() {
        signInAsDemo();
        MainActivity main = launchToMain();
        Dialog ads = waitForAds();

        // Closing the first popup keeps the same dialog open for the second.
        click(ads.findViewById(R.id.closeButton));
        assertTrue("the second popup follows the first", ads.isShowing());

        // The popup shows the stand-in's image, which is what the user taps.
        ImageView image = ads.findViewById(R.id.imageView);
        // The tap is made only after the image has been laid out and has a drawable.
        waitUntil(() -> image.getWidth() > 0 && image.getDrawable() != null);
        click(image);
        assertFalse(ads.isShowing());
        // The tap closes the dialog, selects category 11 on the home page and opens that product's
        // sheet.
        assertEquals(11, fragment(main, HomePageFragment.class).selectedCategory);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        waitUntil(() -> "Adana Kebap".equals(((TextView) in(detail, R.id.productNameLabel)).getText().toString()));

        // Once added to the cart, the product sheet closes as it does from the home page.
        click(in(detail, R.id.addButton));
        waitUntil(() -> fragment(main, ProductDetailFragment.class) == null);
    }

    @Test
    public void aVisibleOncePopupDoesNotComeBackOnTheNextStart() {
        // On the first start two popups show, so the dialog closes only after the second close.
        launchToMain();
        Dialog first = waitForAds();
        click(first.findViewById(R.id.closeButton));
        click(first.findViewById(R.id.closeButton));
        assertFalse(first.isShowing());

        launchToMain();
        Dialog ads = waitForAds();
        // On the second start one close is enough, because only one popup is shown.
        click(ads.findViewById(R.id.closeButton));
        assertFalse("only the popup that is not visible-once is shown again", ads.isShowing());
    }

    /** The popup dialog (dialog_ads) of the newest main screen, once it shows. */
    private static Dialog waitForAds() {
        // The dialog is recognised by its closeButton view, which tells it apart from other
        // dialogs.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.closeButton) != null);
        return ShadowDialog.getLatestDialog();
    }
}
