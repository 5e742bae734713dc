/*
 * Robolectric tests of the branch list screen, covering opening it from the side menu, narrowing
 * it by city through the single-selection sheet, opening one branch's detail, and finding the
 * closest branch from the device's last known location. The nested lists have cities on the
 * outside and branches inside. The helpers measure and lay them out by hand so their child views
 * exist, then flatten them into one string so a single assert compares a whole list. Location is
 * set by giving the shadow LocationManager a last known fix per provider before the closest-branch
 * button is clicked, and permission state comes from the shadow application.
 */
package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;
import com.sylebex.siparisapp.Fragment.SubeDetayFragment;
import com.sylebex.siparisapp.Fragment.SubelerimizFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class BranchesTest extends AppTestBase {
    /**
     * The unfiltered list in the format `shown` builds, where the city prefix appears only on each
     * city's first branch, so Beşiktaş Şubesi follows Kadıköy under İstanbul.
     */
    private static final String ALL =
            "[İstanbul: Kadıköy Şubesi, Beşiktaş Şubesi, Ankara: Çankaya Şubesi, İzmir: Alsancak Şubesi]";

    @Test
    public void branchesListByCityFilterAndOpenDetailAndClosest() {
        MainActivity main = launchToMain();
        SubelerimizFragment branches = openBranches(main);
        assertEquals(ALL, shown(branches));

        pickCity(main, branches, "Ankara");
        assertEquals("[Ankara: Çankaya Şubesi]", shown(branches));
        pickCity(main, branches, "Tüm Şehirler");
        assertEquals(ALL, shown(branches));

        // City 0, branch 1 is the second row under İstanbul, which is Beşiktaş Şubesi in ALL. This
        // works because `shown` has just laid the rows out.
        click(branchRow(branches, 0, 1));
        SubeDetayFragment detail = waitForFragment(main, SubeDetayFragment.class);
        assertEquals("Beşiktaş Şubesi", text(detail, R.id.titleTxt));
        assertEquals("0212 555 20 20", text(detail, R.id.sube_phoneTxt));
        detail.dismiss();
        // Idling after dismiss lets the detail leave the fragment manager, so later lookups do not
        // find it again.
        idle();

        // The request is captured before the click so that assertNotSame proves this click made a
        // fresh permission request and is not reusing an older one.
        ShadowActivity.PermissionsRequest before = shadowOf(main).getLastRequestedPermission();
        click(in(branches, R.id.closestBranchLayout));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotSame(before, asked);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // Once both permissions are granted and the network provider has a fix, the same button
        // opens a detail instead of asking again, and the test expects that detail to be Çankaya
        // Şubesi.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocation(LocationManager.NETWORK_PROVIDER, 39.93, 32.86);
        click(in(branches, R.id.closestBranchLayout));
        assertEquals("Çankaya Şubesi", text(waitForFragment(main, SubeDetayFragment.class), R.id.titleTxt));
    }

    @Test
    public void cityFilterKeepsTheChoice() {
        MainActivity main = launchToMain();
        SubelerimizFragment branches = openBranches(main);
        pickCity(main, branches, "İzmir");

        click(in(branches, R.id.cityLayout));
        SingleSelectionFragment sheet = waitForFragment(main, SingleSelectionFragment.class);
        List<String> titles = new ArrayList<>();
        sheet.selectedItem.values.forEach(value -> titles.add(value.title));
        assertEquals("[Tüm Şehirler, İstanbul, Ankara, İzmir]", titles.toString());
        assertEquals("İzmir", sheet.selectedItem.value.title);
        click(in(sheet, R.id.addButton3));
        assertEquals("[İzmir: Alsancak Şubesi]", shown(branches));
    }

    @Test
    public void closestBranchUsesGpsFirstAndTheNearestEvenAtZeroDistanceAndClosingStopsTheUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launchToMain();
        SubelerimizFragment branches = openBranches(main);
        // The permissions were granted before launch, so opening the screen must not have
        // requested anything.
        assertNull(shadowOf(main).getLastRequestedPermission());

        // No provider has a fix yet, so the click must open no detail.
        click(in(branches, R.id.closestBranchLayout));
        assertNull(fragment(main, SubeDetayFragment.class));

        setLocation(LocationManager.NETWORK_PROVIDER, 39.93, 32.86);
        // Both providers now have fixes. The GPS one is expected to decide, giving Alsancak Şubesi
        // rather than the Çankaya result the network fix gave in the other test.
        setLocation(LocationManager.GPS_PROVIDER, 38.44, 27.14);
        assertEquals("Alsancak Şubesi", closest(main, branches));

        // A GPS fix the test treats as sitting on Kadıköy Şubesi itself, so a distance of zero
        // must still count as the nearest.
        setLocation(LocationManager.GPS_PROVIDER, 40.9880, 29.0250);
        assertEquals("Kadıköy Şubesi", closest(main, branches));

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Exactly one update listener exists while the screen is open, and the close button must
        // unregister it so the count drops to 0.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        click(in(branches, R.id.closeButton));
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
    }

    // ---- helpers ----

    private String closest(MainActivity main, SubelerimizFragment branches) {
        // The detail is dismissed and the looper idled before returning; otherwise the next call's
        // waitForFragment would find this stale detail at once and read the old title.
        click(in(branches, R.id.closestBranchLayout));
        SubeDetayFragment detail = waitForFragment(main, SubeDetayFragment.class);
        String title = text(detail, R.id.titleTxt);
        detail.dismiss();
        idle();
        return title;
    }

    /**
     * Menu button first, then the menu entry. The wait for a non-empty list covers the fragment's
     * view existing before its rows are filled.
     */
    private SubelerimizFragment openBranches(MainActivity main) {
        click(main.findViewById(R.id.menuButton));
        click(main.findViewById(R.id.menu_button_10));
        SubelerimizFragment branches = waitForFragment(main, SubelerimizFragment.class);
        waitUntil(() -> !shown(branches).equals("[]"));
        return branches;
    }

    /**
     * The rows are laid out first because findViewHolderForAdapterPosition returns null for rows
     * never laid out. A city that is not in the sheet leaves index at -1, whose holder lookup
     * gives null, and the click then fails. addButton3 confirms the choice.
     */
    private void pickCity(MainActivity main, SubelerimizFragment branches, String city) {
        click(in(branches, R.id.cityLayout));
        SingleSelectionFragment sheet = waitForFragment(main, SingleSelectionFragment.class);
        RecyclerView rows = in(sheet, R.id.recyclerView);
        layout(rows);
        int index = -1;
        for (int i = 0; i < sheet.selectedItem.values.size(); i++) {
            if (sheet.selectedItem.values.get(i).title.equals(city)) index = i;
        }
        click(rows.findViewHolderForAdapterPosition(index).itemView);
        click(in(sheet, R.id.addButton3));
    }

    /**
     * Only the named provider's fix changes and the other keeps its earlier one, which is how one
     * test holds network and GPS fixes at the same time.
     */
    private static void setLocation(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(provider, location);
    }

    /** "[City: branch, branch, City: branch]" as the nested lists show it. */
    private static String shown(SubelerimizFragment branches) {
        // getChildCount counts laid-out views only, so each list gets a layout pass. Under
        // İstanbul, b=0 gives "İstanbul: Kadıköy Şubesi" and b=1 gives "Beşiktaş Şubesi".
        RecyclerView cities = in(branches, R.id.recyclerView);
        layout(cities);
        List<String> out = new ArrayList<>();
        for (int c = 0; c < cities.getChildCount(); c++) {
            RecyclerView inner = cities.getChildAt(c).findViewById(R.id.recyclerView);
            layout(inner);
            for (int b = 0; b < inner.getChildCount(); b++) {
                String title = ((TextView) inner.getChildAt(b).findViewById(R.id.branch_titleTxt)).getText().toString();
                out.add(b == 0 ? ((TextView) cities.getChildAt(c).findViewById(R.id.branch_city_cell_text)).getText() + ": " + title : title);
            }
        }
        return out.toString();
    }

    /**
     * This indexes laid-out children, not adapter positions, so it depends on an earlier `layout`
     * of both lists.
     */
    private static View branchRow(SubelerimizFragment branches, int city, int branch) {
        RecyclerView cities = in(branches, R.id.recyclerView);
        RecyclerView inner = cities.getChildAt(city).findViewById(R.id.recyclerView);
        return inner.getChildAt(branch);
    }

    /**
     * The exact 1080×4000 size is tall enough here for every city and branch row to be laid out at
     * once.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) in(fragment, id)).getText().toString();
    }
}
