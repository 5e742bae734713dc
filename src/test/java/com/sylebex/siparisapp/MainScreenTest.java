/*
 * Tests the main screen's bottom tabs, category shortcut buttons, sliding side menu, login gating
 * for guests and temporary users, and double back-press to exit. Sessions come from signing in or
 * from setting a UserItem directly on the activity's manager. The reservation test builds the
 * launch activity by hand so it can change the cached config before the main screen is created
 * from the launch's intent.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.LaunchActivity;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.CartFragment;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MenuItem;
import com.sylebex.siparisapp.Model.UserItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsShortcutsAndSideMenu() {
        signInAsDemo();
        MainActivity main = launchToMain();

        click(main.findViewById(R.id.cartButton));
        waitForFragment(main, CartFragment.class);
        click(main.findViewById(R.id.profileIcon));
        waitForFragment(main, ProfileFragment.class);
        click(main.findViewById(R.id.homeIcon));
        HomePageFragment home = waitForFragment(main, HomePageFragment.class);

        // Each shortcut button sets the home page's selected category: 11 for hyButton, 100203 for
        // kyButton.
        click(main.findViewById(R.id.hyButton));
        assertEquals(11, home.selectedCategory);
        click(main.findViewById(R.id.kyButton));
        assertEquals(100203, home.selectedCategory);

        View menu = main.findViewById(R.id.sideMenuLayout);
        click(main.findViewById(R.id.menuButton));
        // The menu is fully open when its X reaches 0. A tap on rightSideLayout slides it back to
        // a negative X.
        waitUntil(() -> menu.getX() == 0);
        assertEquals("Ayşe Yılmaz", text(main, R.id.menu_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_follow_orders).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_button_11).getVisibility());
        click(main.findViewById(R.id.rightSideLayout));
        waitUntil(() -> menu.getX() < 0);
    }

    @Test
    public void signedOutTabsAskForLoginAndTemporaryUsersOnlyForProfile() {
        MainActivity main = launchToMain();
        // For a guest, both the cart and the profile open the login sheet. Dismissing it leaves
        // the home tab current.
        click(main.findViewById(R.id.cartButton));
        waitForFragment(main, LoginFragment.class).dismiss();
        click(main.findViewById(R.id.profileIcon));
        waitForFragment(main, LoginFragment.class).dismiss();
        idle();
        assertEquals(MenuItem.HomePage, main.currentMenu);
        assertEquals("Giriş Yap", text(main, R.id.menu_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.menu_follow_orders).getVisibility());

        // A temporary user (an order without membership) has a session: the cart opens, the profile asks for login.
        UserItem temporary = new UserItem();
        // A temporary user with a token, set directly on the manager without a server call.
        temporary.setId(99);
        temporary.setToken("t");
        temporary.setIs_temporary(true);
        main.manager.setAuth(temporary);
        click(main.findViewById(R.id.profileIcon));
        waitForFragment(main, LoginFragment.class).dismiss();
        click(main.findViewById(R.id.cartButton));
        waitForFragment(main, CartFragment.class);
        assertEquals(MenuItem.Cart, main.currentMenu);
    }

    @Test
    public void reservationEntryFollowsTheConfigAndBackPressesMustBeWithinOneSecond() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        // The config is changed after the launch has finished and before the main screen is
        // created, so the main screen reads reservation status false and hides menu_button_11.
        CacheDatas.configResponse.getReservation().setStatus(false);
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.menu_button_11).getVisibility());

        // The first press only shows the toast.
        main.onBackPressed();
        assertEquals("Uygulamadan çıkmak için 2 kere basınız.", ShadowToast.getTextOfLatestToast());
        // The app reads the real wall clock (Robolectric does not fake System.currentTimeMillis here).
        long first = System.currentTimeMillis();
        // After waiting more than one real second, the next press counts as a new first press, so
        // the activity does not finish.
        waitUntil(() -> System.currentTimeMillis() > first + 1000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press is within one second of the previous one, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
