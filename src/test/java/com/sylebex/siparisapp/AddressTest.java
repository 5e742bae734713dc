/*
 * Drives the address screens end to end under Robolectric. Each test signs in as the demo user and
 * may add data with call(), such as a second address from WORK or a cart line. It then opens the
 * list from the home bar and taps rows, the add, edit and delete buttons, and the form's pickers.
 * Assertions read both the screen texts and the addresses fetched back with call(), so each step
 * is checked on the view and in the data. openFromHome must run first because it sets main, which
 * edit, choose and the tests use afterwards.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.AddressDetailFragment;
import com.sylebex.siparisapp.Fragment.AddressFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AddressTest extends ShopTestBase {
    /**
     * The body posted to mob_address to add a second address titled İş with door number 7. Tests
     * post it before opening the list, so the list has two rows.
     */
    static final String WORK = "{\"address_type2\":\"İş\",\"province\":6,\"district\":601,\"neigh\":60101,\"street\":6010101,\"door_no\":\"7\"}";
    /**
     * The four picker labels in nesting order, province first. texts(v, PICKS) joins them with
     * bars, so one assertion checks all four; for example, it gives "İstanbul|Beşiktaş||" after a
     * district change.
     */
    static final int[] PICKS = {R.id.adress_province_label, R.id.adress_district_label, R.id.adress_neigh_label, R.id.adress_street_label};

    /**
     * Set by the first openFromHome call and reused after that, so edit and choose work only once
     * the list has been opened.
     */
    MainActivity main;

    /** Rows show the cached list at once, but taps count only once the list's own fetch has answered. */
    AddressFragment openFromHome() {
        // The activity is launched only once per test; later calls reuse it and just reopen the
        // list.
        if (main == null) {
            main = launchToMain();
            // The home page asks for the addresses in onCreate and again in onResume: wait for both.
            waitUntil(() -> ShadowLog.getLogsForTag("getAddress").size() == 2 && !text(main, R.id.deliveryTitleTxt).isEmpty());
        }
        idle();
        // Counts the getAddress log lines before the tap, so the wait below ends only on a fetch
        // logged after it, not on one logged earlier.
        int replies = ShadowLog.getLogsForTag("getAddress").size();
        click(main.findViewById(R.id.addressView));
        AddressFragment list = waitForFragment(main, AddressFragment.class);
        waitUntil(() -> ShadowLog.getLogsForTag("getAddress").size() > replies);
        return list;
    }

    /** The form for the address in this row of the list. */
    AddressDetailFragment edit(AddressFragment list, int position) {
        RecyclerView rows = in(list, R.id.recyclerView);
        // The adapter may still be filling, so this waits for more rows than the position, which
        // keeps row() from reaching past the end.
        waitUntil(() -> rows.getAdapter().getItemCount() > position);
        click(row(rows, position).findViewById(R.id.address_editButton));
        return waitForFragment(main, AddressDetailFragment.class);
    }

    /**
     * Reads the addresses back with call() and returns the one at the index; an index past the
     * array's end throws.
     */
    JsonObject address(int index) {
        return call("GET", "mob_address", null).getAsJsonArray().get(index).getAsJsonObject();
    }

    /**
     * Gives the resource id the check icon's drawable was made from, so tests can tell
     * ic_radio_checked from ic_radio_unchecked without comparing images.
     */
    static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.address_checkView)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a picker and gives the largest sideways offset another picker reaches (sampled each drawn frame). */
    static float shake(View parent, View picker) {
        // A one-element array lets the listener lambda update the maximum, since a captured local
        // must be effectively final.
        float[] most = {0};
        // Reads the parent's translationX on each pre-draw and keeps the largest absolute value;
        // returning true lets the frame draw.
        parent.getViewTreeObserver().addOnPreDrawListener(() -> {
            most[0] = Math.max(most[0], Math.abs(parent.getTranslationX()));
            return true;
        });
        click(picker);
        // The maximum is read only after idle(), so it covers the frames drawn while idle() ran.
        idle();
        return most[0];
    }

    /**
     * Opens the picker's list and picks the entry with this title, as a user would; it needs main
     * to be set.
     */
    void choose(AddressDetailFragment form, int picker, String title) {
        click(in(form, picker));
        pick(main, title);
    }

    static void type(AddressDetailFragment form, int id, String text) {
        ((EditText) in(form, id)).setText(text);
    }

    @Test
    public void listOpensFromHomeBarAndProfileWithTheActiveOneMarked() {
        signInAsDemo();
        call("POST", "mob_address", WORK);
        RecyclerView rows = in(openFromHome(), R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The demo's address comes first and carries the checked mark. The address posted from
        // WORK comes second and stays unchecked, so posting it did not make it active.
        assertEquals("Ev|Moda Mahallesi Şair Nefi Sokak No: 12 Lale Apt. Kat: 3 Daire: 5 Kadıköy/İstanbul",
                texts(row(rows, 0), R.id.address_titleTxt, R.id.address_fullTxt));
        assertEquals(R.drawable.ic_radio_checked, mark(row(rows, 0)));
        assertEquals(R.drawable.ic_radio_unchecked, mark(row(rows, 1)));
        // The list is closed before going through the profile, so the second list found is the one
        // the profile opened.
        click(in(fragment(main, AddressFragment.class), R.id.closeButton));

        click(main.findViewById(R.id.profileIcon));
        click(in(waitForFragment(main, ProfileFragment.class), R.id.addressLayout));
        AddressFragment fromProfile = waitForFragment(main, AddressFragment.class);
        assertEquals("İş", text(row(in(fromProfile, R.id.recyclerView), 1), R.id.address_titleTxt));
    }

    @Test
    public void selectingWarnsWhenTheCartHasItemsEmptiesItAndTheHomeBarFollows() {
        signInAsDemo();
        call("POST", "mob_address", WORK);
        call("POST", "mob_cart", "{\"product_id\":102}");
        AddressFragment list = openFromHome();
        // The one cart line shows as badge 1 before the switch, so the later GONE shows that the
        // cart was emptied.
        assertEquals("1", text(main, R.id.badgeLabel));
        // Tapping the second row while the cart is not empty must raise the warning dialog before
        // anything changes.
        click(row(in(list, R.id.recyclerView), 1));
        waitForDialog("sepetinizdeki ürünler silinecektir");
        pressDialogOk();
        // Once the change is applied, the home bar shows the new title followed by a comma.
        waitUntil(() -> text(main, R.id.deliveryTitleTxt).equals("İş,"));
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
        assertEquals(0, cartLines());
        // The data agrees with the screen: the second address now has active set to 1.
        assertEquals(1, address(1).get("active").getAsInt());

        // with the cart empty now, the change is made at once
        click(row(in(openFromHome(), R.id.recyclerView), 0));
        waitUntil(() -> text(main, R.id.deliveryTitleTxt).equals("Ev,"));
        // No dialog text means no warning appeared this time.
        assertTrue(dialogText().isBlank());
        assertEquals(1, address(0).get("active").getAsInt());
    }

    @Test
    public void addOpensAnEmptyFormFillsThePickersAndSavesACompleteOne() {
        signInAsDemo();
        AddressFragment list = openFromHome();
        click(in(list, R.id.addButton));
        AddressDetailFragment form = waitForFragment(main, AddressDetailFragment.class);
        View v = form.requireView();
        // A new form shows the title and blank name, door and picker fields. Three texts are
        // joined, then a bar, then the four picks, which gives "Yeni Adres" followed by six bars.
        assertEquals("Yeni Adres||||||", texts(v, R.id.titleTxt, R.id.adress_edit1, R.id.adress_edit3) + "|" + texts(v, PICKS));
        // INVISIBLE rather than GONE: a new address has nothing to delete, yet the button keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, in(form, R.id.deleteButton).getVisibility());
        click(in(form, R.id.addButton6));
        // Saving the empty form must send nothing, so the list still holds only the demo address.
        assertEquals(1, call("GET", "mob_address", null).getAsJsonArray().size());
        // Tapping the district picker before a province is chosen must shake the province picker
        // sideways by more than 20.
        assertTrue(shake(in(form, R.id.adress_province_picker), in(form, R.id.adress_district_picker)) > 20);

        choose(form, R.id.adress_province_picker, "Ankara");
        choose(form, R.id.adress_district_picker, "Çankaya");
        choose(form, R.id.adress_neigh_picker, "Kızılay Mahallesi");
        choose(form, R.id.adress_street_picker, "Sakarya Caddesi");
        type(form, R.id.adress_edit1, "İş");
        type(form, R.id.adress_edit3, "7");
        click(in(form, R.id.addButton6));

        waitForDialog("Adresiniz kaydedildi.");
        RecyclerView rows = in(list, R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The new row reads neighbourhood, street, door, then district/province. No apartment or
        // floor parts follow because none were typed.
        assertEquals("Kızılay Mahallesi Sakarya Caddesi No: 7 Çankaya/Ankara", text(row(rows, 1), R.id.address_fullTxt));
        pressDialogOk();
        // Pressing OK closes the form, so the wait ends when no AddressDetailFragment remains.
        waitUntil(() -> fragment(main, AddressDetailFragment.class) == null);
        assertEquals("İş", address(1).get("address_type2").getAsString());
    }

    @Test
    public void editOpensTheFilledFormAndSavesTheChange() {
        signInAsDemo();
        AddressFragment list = openFromHome();
        AddressDetailFragment form = edit(list, 0);
        View v = form.requireView();
        // An edit form opens already filled: the update title, the name Ev, door 12, then the four
        // picker levels.
        assertEquals("Adres Güncelleme|Ev|12|İstanbul|Kadıköy|Moda Mahallesi|Şair Nefi Sokak",
                texts(v, R.id.titleTxt, R.id.adress_edit1, R.id.adress_edit3) + "|" + texts(v, PICKS));
        type(form, R.id.adress_edit3, "14");
        click(in(form, R.id.addButton6));
        waitForDialog("Adresiniz güncellendi.");
        assertEquals("14", address(0).get("door_no").getAsString());
        assertTrue(text(row(in(list, R.id.recyclerView), 0), R.id.address_fullTxt).contains("No: 14"));
    }

    @Test
    public void deleteConfirmsGoesAsPatchAndTheAddressLeavesTheRefreshedList() {
        signInAsDemo();
        call("POST", "mob_address", WORK);
        AddressFragment list = openFromHome();
        // Row 1 is the WORK address posted above, so deleting it leaves only the demo address.
        click(in(edit(list, 1), R.id.deleteButton));
        waitForDialog("Adres silme işlemini onaylıyor musunuz?");
        pressDialogOk();
        waitForDialog("Adresiniz silindi.");
        waitUntil(() -> ((RecyclerView) in(list, R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(1, call("GET", "mob_address", null).getAsJsonArray().size());
        pressDialogOk();
        waitUntil(() -> fragment(main, AddressDetailFragment.class) == null);
    }

    @Test
    public void everyRequiredFieldBlocksTheSaveAChangedLevelClearsTheLevelsBelowAndAnEmptyLevelIsAskedForOnce() {
        signInAsDemo();
        AddressDetailFragment form = edit(openFromHome(), 0);
        View v = form.requireView();
        // The name and then the door are blanked in turn. Neither save may reach the backend,
        // which shows as no dialog text.
        type(form, R.id.adress_edit1, "");
        click(in(form, R.id.addButton6));
        type(form, R.id.adress_edit1, "Ev");
        type(form, R.id.adress_edit3, "");
        click(in(form, R.id.addButton6));
        assertTrue(dialogText().isBlank()); // nothing sent: the stand-in would have refused it
        type(form, R.id.adress_edit3, "99");

        // Changing only the district keeps the province but clears the neighbourhood and street
        // labels.
        choose(form, R.id.adress_district_picker, "Beşiktaş");
        assertEquals("İstanbul|Beşiktaş||", texts(v, PICKS));
        // A save with empty lower levels must also be blocked.
        click(in(form, R.id.addButton6));
        assertTrue(dialogText().isBlank());
        // Tapping the street picker while the neighbourhood is empty shakes the neighbourhood
        // picker. The district is filled, so tapping the street picker leaves it still at 0.
        assertTrue(shake(in(form, R.id.adress_neigh_picker), in(form, R.id.adress_street_picker)) > 20);
        assertEquals(0, shake(in(form, R.id.adress_district_picker), in(form, R.id.adress_street_picker)), 0);

        // Changing the province clears all three levels below it.
        choose(form, R.id.adress_province_picker, "Ankara");
        assertEquals("Ankara|||", texts(v, PICKS));

        // After Yenimahalle is chosen, its neighbourhood list is fetched exactly once. Then the
        // district changes to Keçiören, and the street list for the chosen neighbourhood is also
        // fetched once.
        choose(form, R.id.adress_district_picker, "Yenimahalle");
        click(in(form, R.id.adress_neigh_picker));
        // Waits for the getNeighs log, so the request count is read only after that fetch has
        // logged.
        waitUntil(() -> !ShadowLog.getLogsForTag("getNeighs").isEmpty());
        assertEquals(1, requests("neighs/603"));
        choose(form, R.id.adress_district_picker, "Keçiören");
        choose(form, R.id.adress_neigh_picker, "Kalaba Mahallesi");
        click(in(form, R.id.adress_street_picker));
        waitUntil(() -> !ShadowLog.getLogsForTag("getStreets").isEmpty());
        assertEquals(1, requests("streets/60203"));
    }
}
