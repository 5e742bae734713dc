/*
 * Searches the product list reached from the search button. Typing filters by title and slogan,
 * with Turkish letters and case folded, and tapping a row opens that product's detail. Text is
 * usually fed one character at a time and then idled, as a keyboard would enter it. One test
 * inserts a whole word at once instead. openSearch waits for all ten products before any typing,
 * so filtering always starts from a loaded list.
 */
package com.sylebex.siparisapp;

import static com.sylebex.siparisapp.HomePageTest.clickRow;
import static com.sylebex.siparisapp.HomePageTest.texts;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;
import com.sylebex.siparisapp.Fragment.SearchFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchTest extends AppTestBase {

    @Test
    public void typingNarrowsTheListAndATapOpensThatProduct() {
        MainActivity main = launchToMain();
        SearchFragment search = openSearch(main);

        type(search, "pide");
        RecyclerView list = in(search, R.id.recyclerView);
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), texts(list, R.id.productTitleTxt));
        // Row 1 is the second match, so the detail must show that product, not the first.
        clickRow(list, 1);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        // The name label fills after the detail loads, so the test waits instead of asserting at
        // once.
        waitUntil(() -> "Kıymalı Pide".equals(((TextView) in(detail, R.id.productNameLabel)).getText().toString()));
    }

    @Test
    public void turkishLettersAndCapitalsAreFoldedInNamesAndSlogans() {
        SearchFragment search = openSearch(launchToMain());

        // "kasarli" matches ş and ı, "KÖZDE" matches only a slogan, "iskender" matches a dotted
        // capital İ, and "PİDE" matches lowercase titles.
        assertEquals(Collections.singletonList("Kaşarlı Pide"), results(search, "kasarli"));
        assertEquals(Collections.singletonList("Adana Kebap"), results(search, "KÖZDE"));
        assertEquals(Collections.singletonList("İskender Kebap"), results(search, "iskender"));
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), results(search, "PİDE"));
    }

    @Test
    public void aWordInsertedInOnePieceSearchesWhateverItsLength() {
        SearchFragment search = openSearch(launchToMain());
        ((EditText) in(search, R.id.searchSingleTxt)).append("pide");
        idle();
        assertEquals(Arrays.asList("Kaşarlı Pide", "Kıymalı Pide"), texts(in(search, R.id.recyclerView), R.id.productTitleTxt));
    }

    @Test
    public void afterABackspaceATapStillOpensTheRowThatIsShown() {
        MainActivity main = launchToMain();
        SearchFragment search = openSearch(main);
        type(search, "pide");
        EditText field = in(search, R.id.searchSingleTxt);
        // Removes the last character, turning "pide" into "pid".
        field.getText().delete(field.length() - 1, field.length());
        idle();

        RecyclerView list = in(search, R.id.recyclerView);
        // The title is read from what is shown after the backspace, so the tap must open that
        // product, not one from the earlier results.
        String shown = texts(list, R.id.productTitleTxt).get(0);
        clickRow(list, 0);
        ProductDetailFragment detail = waitForFragment(main, ProductDetailFragment.class);
        waitUntil(() -> shown.equals(((TextView) in(detail, R.id.productNameLabel)).getText().toString()));
    }

    private static SearchFragment openSearch(MainActivity main) {
        click(main.findViewById(R.id.searchButton));
        SearchFragment search = waitForFragment(main, SearchFragment.class);
        // Ten is the length of the unfiltered product list.
        waitUntil(() -> ((RecyclerView) in(search, R.id.recyclerView)).getAdapter().getItemCount() == 10);
        return search;
    }

    private static List<String> results(SearchFragment search, String query) {
        ((EditText) in(search, R.id.searchSingleTxt)).setText("");
        type(search, query);
        return texts(in(search, R.id.recyclerView), R.id.productTitleTxt);
    }

    /** Types one letter at a time, as a keyboard does. */
    private static void type(SearchFragment search, String text) {
        EditText field = in(search, R.id.searchSingleTxt);
        for (char letter : text.toCharArray()) field.append(String.valueOf(letter));
        idle();
    }
}
