/*
 * Tests the launch path from the launch activity through the config fetch and the version check
 * into the main screen. They cover the update dialog, the retry dialog after a connection failure,
 * the cart badge for a signed-in user, and a stored session whose token the server rejects. The
 * backend is a ShopServer held in the shared field server; tests stop it and start it again on the
 * same port to make calls fail and then succeed.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.LaunchActivity;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MyPreferenceManager;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.Service.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;

import stub.backend.ShopServer;


public class LaunchTest extends AppTestBase {

    @Test
    public void launchGoesThroughVersionCheckIntoMainWithHomeTab() {
        MainActivity main = launchToMain();

        // The launch leaves the config in a static cache, and the base URL the manager uses is the
        // test server's.
        assertNotNull(CacheDatas.configResponse);
        assertEquals(server.apiBase(), main.manager.getBaseURL());
        assertNotNull(fragment(main, HomePageFragment.class));
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
    }

    @Test
    public void higherMinimumVersionShowsUpdateDialogWhoseButtonOpensTheStoreListing() {
        // A minimum version one above the app's versionNo forces the update dialog.
        server.setMinimumAndroidVersion(Api.versionNo + 1);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        waitForDialog("Güncelleme");
        pressDialogOk();

        Intent store = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store listing is opened through the market: scheme with the app's package id.
        assertEquals("market://details?id=com.sylebex.siparisapp", store.getDataString());
        // After the store intent, no further activity is started.
        assertNull("main must not open", shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void aFailedConfigOrVersionCheckAsksToRetryAndTheRetryGoesOn() {
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = URI.create(server.apiBase()).getPort();
        server.stop();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitForDialog("Lütfen bağlantınızı kontrol ediniz.");
        server = ShopServer.start(port);
        pressDialogOk();
        // The retry fetches the config again, which fills the cache.
        waitUntil(() -> CacheDatas.configResponse != null);

        server.stop(); // between the config and the version check, a second later
        waitForDialog("Lütfen bağlantınızı kontrol ediniz.");
        server = ShopServer.start(port);
        pressDialogOk();
        // The second retry gets through the version check and starts an activity, which must be
        // the main screen.
        waitUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInLaunchLoadsTheCartIntoTheBadge() throws Exception {
        signInAsDemo();
        // Two cart lines, the first with quantity 2. The badge then shows "2", the number of
        // lines, not the total quantity of 3.
        call("POST", "mob_cart", "{\"product_id\":102,\"number\":2}");
        call("POST", "mob_cart", "{\"product_id\":131}");

        MainActivity main = launchToMain();

        TextView badge = main.findViewById(R.id.badgeLabel);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("Ayşe Yılmaz", ((TextView) main.findViewById(R.id.menu_user_name)).getText().toString());
    }

    @Test
    public void staleLoginIsDroppedAndMainStillOpens() {
        // A real account whose token the server no longer knows: the launch's calls fail with 401.
        UserItem stale = signInAsDemo();
        // The token is replaced and the account saved again, so the launch sends a token the
        // server rejects.
        stale.setToken("expired");
        new MyPreferenceManager(APP.getInstance()).setAuth(stale);
        MainActivity main = launchToMain();
        // The stored auth is cleared, and the follow-orders menu entry is hidden as it is for a
        // guest.
        assertNull(main.manager.getAuth());
        assertEquals(View.GONE, main.findViewById(R.id.menu_follow_orders).getVisibility());
    }
}
