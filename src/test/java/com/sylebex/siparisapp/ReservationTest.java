/*
 * Opens the reservation entry of the side menu and checks the URL loaded into its web view. That
 * URL is the configured app-config URL with "/app-config/" replaced by "/reservation". The second
 * test builds MainActivity directly, so no config is cached. It checks that the screen fetches the
 * config itself and sets the manager's base URL.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.ReservationFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReservationTest extends AppTestBase {

    @Test
    public void reservationFromTheSideMenuLoadsTheConfiguredPage() {
        MainActivity main = launchToMain();
        assertEquals(server.configUrl().replace("/app-config/", "/reservation"), openReservation(main));
    }

    @Test
    public void reservationFetchesTheConfigWhenNoneIsCached() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built directly, the activity starts with an empty config cache, which the reservation
        // screen must then fill.
        assertNull(CacheDatas.configResponse);

        assertEquals(server.configUrl().replace("/app-config/", "/reservation"), openReservation(main));
        assertNotNull(CacheDatas.configResponse);
        assertEquals(server.apiBase(), main.manager.getBaseURL());
    }

    private static String openReservation(MainActivity main) {
        click(main.findViewById(R.id.menuButton));
        click(main.findViewById(R.id.menu_button_11));
        WebView web = in(waitForFragment(main, ReservationFragment.class), R.id.webView);
        // The fragment loads the page via loadUrl, which the shadow records; waiting covers the
        // moment before it does.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
