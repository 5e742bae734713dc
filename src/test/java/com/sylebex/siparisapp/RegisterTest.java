/*
 * Exercises registration from the login sheet in its full form and its order-without-membership
 * form. Each flow fills the fields, chooses the address chain through selection sheets and ends
 * with SMS verification. Refusal cases cover missing consent, an empty field, an already
 * registered e-mail and a province change that clears the lower address levels. Whether a request
 * was sent is judged from the number of children in the content view. pick waits for its sheet to
 * open and close, and smsSheet can skip an older SMS sheet, which the resend test needs.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.RegisterFragment;
import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;
import com.sylebex.siparisapp.Fragment.SmsValidationFragment;
import com.sylebex.siparisapp.Fragment.TemporaryRegisterFragment;
import com.sylebex.siparisapp.Model.UserItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Registering, ordering without membership and the SMS verification both go through. */
public class RegisterTest extends AppTestBase {
    /**
     * The stored form of the number fillPerson types as "0(533) 111 2233"; it is used both to
     * fetch the issued SMS code and to check the saved telephone.
     */
    private static final String PHONE = "05331112233";
    /**
     * fillPerson pairs address[i] with PICKERS[i], so addresses are given as province, district,
     * neighbourhood, street; fewer entries fill only the leading levels.
     */
    private static final int[] PICKERS = {R.id.register_province_picker, R.id.register_district_picker,
            R.id.register_neigh_picker, R.id.register_street_picker};

    /**
     * button chooses the login-sheet entry; the temporary entry yields a
     * TemporaryRegisterFragment, which is still a RegisterFragment.
     */
    private RegisterFragment openSheet(MainActivity main, int button) {
        click(main.findViewById(R.id.profileIcon));
        click(in(waitForFragment(main, LoginFragment.class), button));
        return waitForFragment(main, RegisterFragment.class);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) in(fragment, id)).setText(text);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) in(fragment, id)).getText().toString();
    }

    /** Each request the app sends with its waiting overlay adds that overlay to the content view. */
    private static int overlays(MainActivity main) {
        // Tests compare this count before and after a click; an unchanged count means no request
        // with an overlay was started.
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount();
    }

    private static View row(SingleSelectionFragment sheet, String title) {
        // Returns null rather than failing while the sheet or its view is missing, so it can serve
        // as a waitUntil condition.
        if (sheet == null || sheet.getView() == null) return null;
        RecyclerView list = in(sheet, R.id.recyclerView);
        // Only rows currently laid out as children are searched, so a title scrolled out of view
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.titleTextView)).getText().toString())) return row;
        }
        return null;
    }

    /** Opens a picker, taps the row with this title and presses done. */
    private void pick(MainActivity main, Fragment form, int picker, String title) {
        click(in(form, picker));
        // Waits for the row itself, not only the sheet, because the list fills after its data
        // arrives.
        waitUntil(() -> row(fragment(main, SingleSelectionFragment.class), title) != null);
        SingleSelectionFragment sheet = fragment(main, SingleSelectionFragment.class);
        click(row(sheet, title));
        click(in(sheet, R.id.addButton3));
        // Waiting for the sheet to close keeps the next pick from finding this old sheet.
        waitUntil(() -> fragment(main, SingleSelectionFragment.class) == null);
    }

    /**
     * name may be empty for the name check; surname, phone and door number are fixed, so every
     * registration here gives "<name> Kaya" with PHONE.
     */
    private void fillPerson(MainActivity main, RegisterFragment form, String name, String... address) {
        type(form, R.id.register_nameText, name);
        type(form, R.id.register_surnameText, "Kaya");
        type(form, R.id.register_phoneText, "0(533) 111 2233");
        for (int i = 0; i < address.length; i++) pick(main, form, PICKERS[i], address[i]);
        type(form, R.id.register_door_noText, "7");
    }

    /**
     * not is an already seen sheet to wait past (null for the first one); after a resend the old
     * instance must not be returned.
     */
    private SmsValidationFragment smsSheet(MainActivity main, SmsValidationFragment not) {
        waitUntil(() -> {
            SmsValidationFragment sms = fragment(main, SmsValidationFragment.class);
            return sms != null && sms != not && sms.getView() != null;
        });
        return fragment(main, SmsValidationFragment.class);
    }

    private static void verify(SmsValidationFragment sms, String code) {
        type(sms, R.id.sms_codeText, code);
        click(in(sms, R.id.sms_verifyButton));
    }

    @Test
    public void registerFromLoginSheet() {
        MainActivity main = launchToMain();
        RegisterFragment form = openSheet(main, R.id.login_register_button);
        // Waits for the consent text to be loaded into the web view before the form is filled.
        waitUntil(() -> shadowOf((WebView) in(form, R.id.kvkkWebView)).getLastLoadDataWithBaseURL() != null);

        type(form, R.id.register_mailText, "deniz@example.com");
        type(form, R.id.register_passwordText, "abcd");
        // The address type appears only in the full form; the temporary form hides it.
        pick(main, form, R.id.register_adress_type_picker, "İş");
        fillPerson(main, form, "Deniz", "Ankara", "Çankaya", "Kızılay Mahallesi", "Atatürk Bulvarı");
        in(form, R.id.kvkkCheckBox).performClick();
        click(in(form, R.id.register_button));
        verify(smsSheet(main, null), server.lastSmsCode(PHONE));
        waitForDialog("İşlem Başarılı");
        pressDialogOk();

        UserItem user = main.manager.getAuth();
        assertEquals("Deniz Kaya", user.getName_surname());
        assertEquals(PHONE, user.getTelephone());
        // Full registration gives a permanent user, unlike the temporary flow below.
        assertFalse(user.getIs_temporary());
        // The restarted activity shows the new name in the side menu, so the session outlives the
        // restart.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Deniz Kaya", ((TextView) restarted.findViewById(R.id.menu_user_name)).getText().toString());
    }

    @Test
    public void registerRefusesMissingConsentOrFieldAndANewProvinceClearsTheLevelsBelow() {
        MainActivity main = launchToMain();
        RegisterFragment form = openSheet(main, R.id.login_register_button);
        // With no province chosen, the district picker opens no selection sheet.
        click(in(form, R.id.register_district_picker));
        assertNull("no district before a province", fragment(main, SingleSelectionFragment.class));

        // This e-mail belongs to an existing user, so it is refused at the end, once every other
        // check passes.
        type(form, R.id.register_mailText, "ayse@example.com");
        type(form, R.id.register_passwordText, "abcd");
        pick(main, form, R.id.register_adress_type_picker, "Ev");
        fillPerson(main, form, "Deniz", "İstanbul", "Kadıköy", "Moda Mahallesi", "Moda Caddesi");
        int before = overlays(main);
        click(in(form, R.id.register_button));
        // The consent box is still unticked, so the first submit shows the KVKK dialog.
        waitForDialog("KVKK");
        pressDialogOk();

        in(form, R.id.kvkkCheckBox).performClick();
        // A new province empties district, neighbourhood and street; the three texts joined give
        // "".
        pick(main, form, R.id.register_province_picker, "Ankara");
        assertEquals("", text(form, R.id.register_district) + text(form, R.id.register_neigh) + text(form, R.id.register_street));
        click(in(form, R.id.register_button));
        waitForDialog("Dikkat");
        pressDialogOk();
        // The warning about the emptied levels came without any request, as the unchanged overlay
        // count shows.
        assertEquals("nothing sent", before, overlays(main));

        // the district list is the new province's; a neighbourhood without streets is asked for once
        pick(main, form, R.id.register_district_picker, "Keçiören");
        pick(main, form, R.id.register_neigh_picker, "Kalaba Mahallesi");
        // Counts the earlier "getLocations" log lines, so the wait below ends only when a new
        // answer has been logged.
        int answers = ShadowLog.getLogsForTag("getLocations").size();
        click(in(form, R.id.register_street_picker));
        waitUntil(() -> ShadowLog.getLogsForTag("getLocations").size() > answers);
        assertEquals(1, requests("streets/60203"));
        pick(main, form, R.id.register_neigh_picker, "Etlik Mahallesi");
        pick(main, form, R.id.register_street_picker, "Gülbahçe Sokak");
        click(in(form, R.id.register_button));
        // Everything is valid except the e-mail, so the server refusal opens no SMS sheet and
        // leaves no user.
        waitForDialog("Bu e-posta adresi ile kayıtlı");
        assertNull(fragment(main, SmsValidationFragment.class));
        assertNull(main.manager.getAuth());
    }

    @Test
    public void orderWithoutMembershipGivesATemporaryUserThatTheNextLaunchDrops() {
        MainActivity main = launchToMain();
        RegisterFragment form = openSheet(main, R.id.login_temporary_register_button);
        assertTrue(form instanceof TemporaryRegisterFragment);
        // The temporary form hides e-mail, password and address type, so only the person and
        // address are filled.
        for (int id : new int[]{R.id.emailLayout, R.id.passwordLayout, R.id.addressTypeLayout}) {
            assertEquals(View.GONE, in(form, id).getVisibility());
        }
        fillPerson(main, form, "", "İstanbul", "Beşiktaş", "Levent Mahallesi", "Çarşı Caddesi");
        in(form, R.id.kvkkCheckBox).performClick();
        int before = overlays(main);
        click(in(form, R.id.register_button));
        // The empty name stopped the submit before any request was sent.
        assertEquals("empty name: nothing sent", before, overlays(main));

        type(form, R.id.register_nameText, "Deniz");
        click(in(form, R.id.register_button));
        verify(smsSheet(main, null), server.lastSmsCode(PHONE));
        waitForDialog("İşlem Başarılı");
        pressDialogOk();
        assertTrue(main.manager.getAuth().getIs_temporary());
        assertEquals("Deniz Kaya", main.manager.getAuth().getName_surname());
        // Restarting after a temporary registration shows the signed-out menu name and hides the
        // orders entry, and the profile icon leads to login.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Giriş Yap", ((TextView) restarted.findViewById(R.id.menu_user_name)).getText().toString());
        assertEquals(View.GONE, restarted.findViewById(R.id.menu_follow_orders).getVisibility());
        click(restarted.findViewById(R.id.profileIcon));
        waitForFragment(restarted, LoginFragment.class);

        // After one more launch the temporary user is gone, even as seen through the first
        // activity's manager.
        launchToMain();
        assertNull(main.manager.getAuth());
    }

    @Test
    public void smsVerificationRejectsAWrongCodeAndResendSendsANewOne() {
        MainActivity main = launchToMain();
        RegisterFragment form = openSheet(main, R.id.login_temporary_register_button);
        fillPerson(main, form, "Deniz", "Ankara", "Çankaya", "Bahçelievler Mahallesi", "7. Cadde");
        in(form, R.id.kvkkCheckBox).performClick();
        click(in(form, R.id.register_button));
        SmsValidationFragment sms = smsSheet(main, null);
        assertEquals("Telefonunuza gönderilen doğrulama kodunu giriniz.", text(sms, R.id.sms_hintTxt));

        // An empty code gives a warning and a wrong code gives an error dialog; the assertion
        // below shows the sheet stays the same instance.
        verify(sms, "");
        waitForDialog("Dikkat");
        pressDialogOk();
        verify(sms, "12345");
        waitForDialog("Doğrulama kodu hatalı.");
        pressDialogOk();
        assertEquals(sms, fragment(main, SmsValidationFragment.class));

        // validationData holds the current verification hash; a resend brings a new sheet with a
        // new hash, so the old sheet is passed to smsSheet to wait past it.
        String first = sms.validationData.getGsm_verification_hash();
        click(in(sms, R.id.sms_resendButton));
        SmsValidationFragment again = smsSheet(main, sms);
        assertNotEquals(first, again.validationData.getGsm_verification_hash());
        // Only the newest issued code is used, on the new sheet, and it succeeds.
        verify(again, server.lastSmsCode(PHONE));
        waitForDialog("İşlem Başarılı");
        assertTrue(main.manager.getAuth().getIs_temporary());
    }
}
