/*
 * Tests the login sheet and the forgot-password sheet, both reached by tapping the profile icon
 * while signed out. Fields are filled by setting text directly, and each press is checked by the
 * dialog it brings up. overlays counts the children of the content view, so an unchanged count
 * shows that a press sent no request. The staging test taps the logo in bursts to switch the API
 * base URL and then checks that the session is dropped.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.ForgotPasswordFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MenuItem;
import com.sylebex.siparisapp.Service.Api;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login and forgot password, both reached from the login sheet. */
public class LoginTest extends AppTestBase {

    /**
     * While signed out, the profile icon opens the login sheet instead of the profile tab.
     */
    private LoginFragment openLoginSheet(MainActivity main) {
        click(main.findViewById(R.id.profileIcon));
        return waitForFragment(main, LoginFragment.class);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(androidx.fragment.app.Fragment fragment, int id, String text) {
        ((EditText) in(fragment, id)).setText(text);
    }

    /** Each request the app sends with its waiting overlay adds that overlay to the content view. */
    private static int overlays(MainActivity main) {
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount();
    }

    private static String menuName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.menu_user_name)).getText().toString();
    }

    @Test
    public void loginFromProfileTab() {
        MainActivity main = launchToMain();
        LoginFragment login = openLoginSheet(main);

        type(login, R.id.usernameEditText, "ayse@example.com");
        // With only the username filled in, the press shows a warning dialog, and the unchanged
        // overlay count shows nothing was sent.
        int before = overlays(main);
        click(in(login, R.id.login_button));
        waitForDialog("Dikkat");
        assertEquals("nothing sent", before, overlays(main));
        pressDialogOk();

        type(login, R.id.passwordEditText, "9999");
        click(in(login, R.id.login_button));
        // A wrong password leaves auth null, and the menu keeps its sign-in label.
        waitForDialog("şifre hatalı");
        pressDialogOk();
        assertNull(main.manager.getAuth());
        assertEquals("Giriş Yap", menuName(main));

        type(login, R.id.passwordEditText, "1234");
        click(in(login, R.id.login_button));
        // The correct password switches to the profile tab, stores the account, updates the menu
        // name and closes the login sheet.
        ProfileFragment profile = waitForFragment(main, ProfileFragment.class);
        assertEquals(MenuItem.Profile, main.currentMenu);
        assertEquals("Ayşe Yılmaz", main.manager.getAuth().getName_surname());
        assertEquals("Ayşe Yılmaz", menuName(main));
        assertEquals("ayse@example.com", ((TextView) in(profile, R.id.emailTxt)).getText().toString());
        assertNull(fragment(main, LoginFragment.class));
    }

    @Test
    public void tenLogoTapsSwitchToStagingAndBackAndDropTheSession() {
        MainActivity main = launchToMain();
        LoginFragment login = openLoginSheet(main);
        View logo = in(login, R.id.logoImageView);

        // Nine taps, then 11 seconds of main-looper time. The pause restarts the count, so the
        // next nine taps still do not switch.
        for (int i = 0; i < 9; i++) click(logo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Signing in here gives the switch a session to drop.
        signInAsDemo();
        for (int i = 0; i < 9; i++) click(logo);
        assertFalse("a pause of ten seconds starts the count again", Api.isStaging);
        // The tenth tap of the new series switches to staging.
        click(logo);
        assertTrue(Api.isStaging);
        assertEquals("TEST", ShadowToast.getTextOfLatestToast());
        // An Api built after the switch takes its URLs from the staging base.
        assertEquals(Api.stagingUrl + "auth", new Api(main.manager).mob_auth);
        assertNull("session dropped", main.manager.getAuth());
        assertNull(CacheDatas.cartResponse);
        // The switch also starts the main screen again through the application context.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Another ten taps switch back to production.
        for (int i = 0; i < 10; i++) click(logo);
        assertFalse(Api.isStaging);
        assertEquals("PROD", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordFromLoginSheet() {
        MainActivity main = launchToMain();
        click(in(openLoginSheet(main), R.id.login_forgot_button));
        ForgotPasswordFragment forgot = waitForFragment(main, ForgotPasswordFragment.class);

        // With the field empty, the press shows no dialog text.
        click(in(forgot, R.id.login_button));
        assertEquals("empty field: no answer", "", dialogText().trim());

        type(forgot, R.id.usernameEditText, "nobody@example.com");
        click(in(forgot, R.id.login_button));
        waitForDialog("İşlem Başarısız");
        pressDialogOk();

        type(forgot, R.id.usernameEditText, "ayse@example.com");
        click(in(forgot, R.id.login_button));
        waitForDialog("İşlem Başarılı");
        assertTrue(dialogText().contains("ayse@example.com"));
        pressDialogOk();
        assertNull(fragment(main, ForgotPasswordFragment.class));
        // Exactly two text_dialog2 dialogs were shown, the failure and the success, so the empty
        // press showed none.
        assertEquals("the empty press sent nothing", 2, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.text_dialog2) != null).count());
    }
}
