/*
 * Opens side-menu web pages and contracts and checks the title and HTML passed to the web view.
 * Static pages load as given. The distance-selling and delivery contracts get the signed-in user's
 * name, phone, e-mail and delivery address in their placeholders, or blanks when signed out. page
 * opens one entry, reads it, closes the sheet and waits for it to go, so the next call finds a new
 * fragment.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.WebFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebPagesTest extends AppTestBase {

    @Test
    public void sideMenuPagesAndContractsLoadWithTheUsersData() {
        signInAsDemo();
        MainActivity main = launchToMain();
        TextView address = main.findViewById(R.id.deliveryAddressTxt);
        // The selling contract must contain this same address text, so the test waits for the
        // header to fill before opening the menu.
        waitUntil(() -> address.getText().length() > 0);
        click(main.findViewById(R.id.menuButton));

        String about = page(main, R.id.menu_button_1);
        assertTrue(about, about.startsWith("Hakkımızda|") && about.contains("<h2>Hakkımızda</h2><p>1998'den beri"));

        String selling = page(main, R.id.menu_button_5);
        assertTrue(selling, selling.startsWith("Mesafeli Satış Sözleşmesi|"));
        assertTrue(selling, selling.contains("Alıcı: Ayşe Yılmaz</p><p>Telefon: 05321234567</p><p>E-posta: ayse@example.com"
                + "</p><p>Teslimat adresi: " + address.getText() + "</p>"));
        assertTrue(address.getText().toString().contains("Moda Mahallesi"));
        String delivery = page(main, R.id.menu_button_6);
        assertTrue(delivery, delivery.startsWith("Teslimat Sözleşmesi|")
                && delivery.contains("Sayın Ayşe Yılmaz (05321234567, ayse@example.com)"));
        // No "{{" remains, so no placeholder of that form was left unfilled.
        assertFalse(delivery, delivery.contains("{{"));
    }

    @Test
    public void contractsBlankThePlaceholdersWhenSignedOut() {
        MainActivity main = launchToMain();
        String selling = page(main, R.id.menu_button_5);
        // Signed out, every placeholder becomes empty, leaving the labels with nothing after them.
        assertTrue(selling, selling.contains("Alıcı: </p><p>Telefon: </p><p>E-posta: </p><p>Teslimat adresi: </p>"));
        String delivery = page(main, R.id.menu_button_6);
        assertTrue(delivery, delivery.contains("Sayın  (, ),</p><p>siparişiniz  adresine"));
    }

    /** Opens a side-menu entry and returns "title|loaded html", closing the sheet again. */
    private String page(MainActivity main, int menuId) {
        click(main.findViewById(menuId));
        WebFragment web = waitForFragment(main, WebFragment.class);
        WebView view = in(web, R.id.webView);
        // The page arrives through loadDataWithBaseURL rather than loadUrl, so that is the record
        // the shadow is read for.
        waitUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(view).getLastLoadDataWithBaseURL();
        String result = ((TextView) in(web, R.id.titleTxt)).getText() + "|" + loaded.data;
        click(in(web, R.id.closeButton));
        // Waiting for the sheet to close keeps the next page call from returning this fragment.
        waitUntil(() -> fragment(main, WebFragment.class) == null);
        return result;
    }
}
