/*
 * Drives the main activity through the profile screen and the edit-profile form. It checks that
 * the signed-in demo user's details are shown, that cancelling the logout dialog keeps the
 * session, and that confirming it clears the session, the cart cache and the badge. It also checks
 * that a new name is saved only after the correct password, and a new phone only after SMS
 * verification. The helpers read view texts, walk from the profile icon to the edit form, and fill
 * the password prompt once it has appeared.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.EditProfileFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;
import com.sylebex.siparisapp.Fragment.SmsValidationFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Profile and logout, and editing the profile. */
public class ProfileTest extends AppTestBase {

    /**
     * The cast needs the id to name a TextView (or a subclass such as EditText) inside the
     * fragment's view.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) in(fragment, id)).getText().toString();
    }

    private static String menuName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.menu_user_name)).getText().toString();
    }

    /**
     * Two taps in order: the profile icon opens ProfileFragment, and its edit row opens
     * EditProfileFragment; each waitForFragment lets the next click find that fragment's views.
     */
    private EditProfileFragment openEditProfile(MainActivity main) {
        click(main.findViewById(R.id.profileIcon));
        click(in(waitForFragment(main, ProfileFragment.class), R.id.editProfileLayout));
        return waitForFragment(main, EditProfileFragment.class);
    }

    /** Types into the password prompt and presses its OK button; returns the prompt. */
    private static Dialog enterPassword(String password) {
        // Waits until a dialog exists, is showing and holds the password field, so a different
        // dialog still on top fails the check instead of receiving the text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordTxt) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.passwordTxt)).setText(password);
        click(prompt.findViewById(R.id.addButton5));
        // The prompt is returned so a caller can check whether it stayed open after OK, as the
        // too-short-password case does.
        return prompt;
    }

    @Test
    public void profileShowsTheUserAndLogoutClearsSessionCacheAndBadge() throws Exception {
        signInAsDemo();
        // A cart line is added before launch, so the null cart cache and hidden badge after logout
        // show a real clearing rather than an empty start.
        call("POST", "mob_cart", "{\"product_id\":122,\"number\":1}");
        MainActivity main = launchToMain();
        click(main.findViewById(R.id.profileIcon));
        ProfileFragment profile = waitForFragment(main, ProfileFragment.class);
        assertEquals("Ayşe Yılmaz", text(profile, R.id.profileNameTxt));
        assertEquals("ayse@example.com", text(profile, R.id.emailTxt));

        click(in(profile, R.id.logoutLayout));
        waitForDialog("Çıkış yapmak istediğinize emin misiniz?");
        // The second button of the confirmation dialog acts as cancel here, as the assertion below
        // checks.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.addButton2));
        assertNotNull("cancel keeps the session", main.manager.getAuth());

        click(in(profile, R.id.logoutLayout));
        waitForDialog("Çıkış Yap");
        pressDialogOk();
        assertNull(main.manager.getAuth());
        assertNull(CacheDatas.cartResponse);
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
        // Logout starts a new activity; Robolectric only records the intent, so the test builds
        // the restarted activity from it to check the signed-out state.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Giriş Yap", menuName(restarted));
        // lastRequest is the latest call the restarted activity sent; a missing Authorization
        // header shows the dropped token is not reused.
        assertNull("the old token is not sent on", lastRequest().getHeaders().get("Authorization"));
        click(restarted.findViewById(R.id.profileIcon));
        waitForFragment(restarted, LoginFragment.class);
    }

    @Test
    public void editProfileAsksThePasswordAndSavesANewName() {
        signInAsDemo();
        MainActivity main = launchToMain();
        EditProfileFragment edit = openEditProfile(main);
        assertEquals("Ayşe Yılmaz", text(edit, R.id.nameSurnameTxt));
        assertEquals("ayse@example.com", text(edit, R.id.emailTxt));
        ((EditText) in(edit, R.id.nameSurnameTxt)).setText("Ayşe Demir");

        click(in(edit, R.id.saveButton));
        // A three-character password leaves the prompt showing, and the next enterPassword finds
        // that same prompt again as the latest dialog.
        assertTrue("under four characters keeps the prompt", enterPassword("123").isShowing());
        enterPassword("9999");
        waitForDialog("Şifreniz hatalı.");
        pressDialogOk();
        // After the wrong password and its error dialog, the stored name is still the old one.
        assertEquals("Ayşe Yılmaz", main.manager.getAuth().getName_surname());

        click(in(edit, R.id.saveButton));
        enterPassword("1234");
        waitForDialog("İşlem Başarılı");
        pressDialogOk();
        assertEquals("Ayşe Demir", main.manager.getAuth().getName_surname());
        assertEquals("Ayşe Demir", menuName(main));
        // On success, the stored user and the side-menu name both change, and the edit fragment is
        // removed.
        assertNull(fragment(main, EditProfileFragment.class));
    }

    @Test
    public void aNewPhoneIsSavedOnlyAfterSmsVerification() {
        signInAsDemo();
        MainActivity main = launchToMain();
        EditProfileFragment edit = openEditProfile(main);
        EditText phone = in(edit, R.id.phoneNumberTxt);
        // The stored number "05321234567" is shown formatted as 0(XXX) XXX XXXX.
        assertEquals("0(532) 123 4567", phone.getText().toString());

        // A partial number passes the password step but is refused with the incomplete-number
        // dialog.
        phone.setText("0(544) 123");
        click(in(edit, R.id.saveButton));
        enterPassword("1234");
        waitForDialog("Telefon numarası eksik");
        pressDialogOk();

        phone.setText("");
        // Appending digit by digit, as a keyboard does, gives the field's formatting the chance to
        // build "0(544) 987 6543", which the next line checks.
        for (char digit : "05449876543".toCharArray()) phone.append(String.valueOf(digit));
        assertEquals("0(544) 987 6543", phone.getText().toString());
        click(in(edit, R.id.saveButton));
        enterPassword("1234");
        waitUntil(() -> fragment(main, SmsValidationFragment.class) != null
                && fragment(main, SmsValidationFragment.class).getView() != null);
        SmsValidationFragment sms = fragment(main, SmsValidationFragment.class);
        // While the SMS sheet is open, the stored phone is still the old one; it changes only
        // after the code is verified below.
        assertEquals("05321234567", main.manager.getAuth().getTelephone());
        ((EditText) in(sms, R.id.sms_codeText)).setText(server.lastSmsCode("05449876543"));
        click(in(sms, R.id.sms_verifyButton));
        waitForDialog("İşlem Başarılı");
        pressDialogOk();
        assertEquals("05449876543", main.manager.getAuth().getTelephone());
    }
}
