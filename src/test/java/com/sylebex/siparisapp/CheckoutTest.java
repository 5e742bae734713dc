package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.CartFragment;
import com.sylebex.siparisapp.Fragment.OrderDetailFragment;
import com.sylebex.siparisapp.Fragment.SmsValidationFragment;
import com.sylebex.siparisapp.Fragment.ThreedFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Model.PaymentTypeItem;
import com.sylebex.siparisapp.Service.FormData;

import org.json.JSONObject;
import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckoutTest extends ShopTestBase {
    // spinner positions, in the stand-in's order (3 is Setcard)
    static final int CASH = 0, CARD_AT_DOOR = 1, ONLINE_CARD = 2, METROPOL = 4, SODEXO = 5, TOKENFLEX = 6;
    /**
     * A one-item cart body with no count. The SMS test sends count 2 instead, which gives the
     * larger total that triggers the code check.
     */
    static final String URFA = "{\"product_id\":102}";

    /**
     * `checkout` sets these fields, and every helper below reads them, so each test must call
     * `checkout` first.
     */
    MainActivity main;
    OrderDetailFragment form;

    /** Signs in (unless done), puts `cart` into the stand-in's cart, and goes home → cart tab → checkout. */
    void checkout(String cart) {
        // A test that already signed in keeps its user, because signing in again would replace the
        // token that `call` sends.
        if (user == null) signInAsDemo();
        // The cart is seeded before launch so the app's first cart load already holds it.
        call("POST", "mob_cart", cart);
        main = launchToMain();
        click(main.findViewById(R.id.cartButton));
        CartFragment cartTab = waitForFragment(main, CartFragment.class);
        // Visible totals mean the cart has loaded, so the checkout button acts on real lines.
        waitUntil(() -> in(cartTab, R.id.cart_totalsLayout).getVisibility() == View.VISIBLE);
        click(in(cartTab, R.id.cart_checkoutButton));
        form = waitForFragment(main, OrderDetailFragment.class);
        waitUntil(() -> types().getCount() == 7);
    }

    Spinner types() {
        return in(form, R.id.detail_payment_payment_Type_spinner);
    }

    void type(int position) {
        types().setSelection(position);
        // The idle lets the spinner's selection listener run, so the field blocks switch before
        // anything is read.
        idle();
    }

    void fill(int id, String text) {
        ((EditText) in(form, id)).setText(text);
    }

    /** Empties the field and types the keys one by one, through its input filter and mask watcher. */
    void typeKeys(int id, String keys) {
        EditText field = in(form, id);
        field.setText("");
        for (char key : keys.toCharArray()) field.getText().append(key);
    }

    String shown(int id) {
        return text(form.requireView(), id);
    }

    /** Ticks the two contracts the order needs, presses the button and confirms. */
    void pay() {
        ((CheckBox) in(form, R.id.detail_delivery_contract)).setChecked(true);
        ((CheckBox) in(form, R.id.detail_delivery_sale_contract)).setChecked(true);
        // The done button only raises a confirmation, and the order is sent when OK is pressed.
        click(in(form, R.id.detail_done_button));
        waitForDialog("Siparişinizi onaylayın.");
        pressDialogOk();
    }

    int orders() {
        return call("GET", "mob_orders", null).getAsJsonArray().size();
    }

    @Test
    public void typesShowTheirFieldsAddressAndInvoiceLoadAndPayingAtTheDoorSendsTheOrder() throws Exception {
        signInAsDemo();
        call("POST", "mob_cart", URFA);
        // This arranges an earlier paid order with invoice details. The form is expected to fill
        // its invoice fields from it, and it counts as one of the two orders checked at the end.
        call("POST", "mob_pay", "{\"payment_type\":\"cash_at_door\",\"delivery_contract\":1,\"selling_contract\":1,"
                + "\"invoice_request\":1,\"invoice_author\":\"Ayşe Yılmaz\",\"invoice_tax_no\":\"123\",\"invoice_address\":\"Moda\"}");
        checkout(URFA);
        assertEquals("Kapıda Nakit", types().getItemAtPosition(CASH));
        int[] blocks = {R.id.detail_payment_info, R.id.detail_online_metropol, R.id.detail_online_sodexo_info, R.id.detail_online_tokenflex_info};
        int[] owner = {ONLINE_CARD, METROPOL, SODEXO, TOKENFLEX};
        // The loop runs from TOKENFLEX down to CASH. Setcard (3) owns no block, so all four stay
        // hidden for it, and the invoice container shows only for positions 0 to 2. Ending at CASH
        // leaves cash selected for the payment below.
        for (int t = TOKENFLEX; t >= CASH; t--) {
            type(t);
            for (int b = 0; b < blocks.length; b++) {
                assertEquals("type " + t, owner[b] == t ? View.VISIBLE : View.GONE, in(form, blocks[b]).getVisibility());
            }
            assertEquals(t <= ONLINE_CARD ? View.VISIBLE : View.GONE, in(form, R.id.detail_invoice_container2).getVisibility());
        }
        waitUntil(() -> shown(R.id.detail_address).startsWith("Moda Mahallesi Şair Nefi Sokak No: 12"));
        waitUntil(() -> shown(R.id.detail_invoice_name).equals("Ayşe Yılmaz"));
        // "123" and "Moda" are the tax number and address from the order arranged above.
        assertEquals("123|Moda", texts(form.requireView(), R.id.detail_invoice_identity, R.id.detail_invoice_adress));

        pay();
        waitForDialog("Sipariş İletildi Siparişiniz alındı. Sipariş numaranız: 1002.");
        // each contract box is sent under its own key; the third one was left unticked
        JSONObject sent = new JSONObject(new String(lastRequest().getBody(), "UTF-8"));
        assertTrue(lastRequest().getUrl().endsWith("mob_pay"));
        assertEquals("true|true|false", sent.getBoolean("delivery_contract") + "|" + sent.getBoolean("selling_contract")
                + "|" + sent.getBoolean("delivery_price_limit_contract"));
        // Pressing OK clears the badge and starts MainActivity again, which the next assertion
        // reads from the shadow.
        pressDialogOk();
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, cartLines());
        // The arranged order plus this one.
        assertEquals(2, orders());
    }

    @Test
    public void aLargeDoorPaymentAsksForTheSmsCodeAndTheVerifiedCodeCompletesTheOrder() {
        // Two items total 350,00 TL, which is shown in the SMS hint. No order exists until the
        // code is verified.
        checkout("{\"product_id\":102,\"number\":2}");
        type(CARD_AT_DOOR);
        pay();
        SmsValidationFragment sms = waitForFragment(main, SmsValidationFragment.class);
        assertTrue(text(sms.requireView(), R.id.sms_hintTxt).startsWith("350,00 TL tutarındaki kapıda ödemeli siparişinizi"));
        assertEquals(0, orders());
        ((EditText) in(sms, R.id.sms_codeText)).setText(server.lastSmsCode("05321234567"));
        click(in(sms, R.id.sms_verifyButton));
        waitForDialog("Sipariş İletildi");
        assertEquals(1, orders());
    }

    /** Pays by this card, checks the 3-D page, and hands the stand-in's final URL to the page's client. */
    String threed(String cardNumber) {
        // The page is loaded as data, not by URL, so the shadow's last loadDataWithBaseURL holds
        // the HTML. The mask shows the last four digits, which substring(12) gives for a 16-digit
        // number. The `ref` field ties the test's own completion call to this payment, and `get`
        // returns the redirect's Location header so it can be passed to onPageFinished as the
        // WebView would pass it.
        typeKeys(R.id.detail_cc_number, cardNumber);
        pay();
        waitUntil(() -> fragment(main, ThreedFragment.class) != null && fragment(main, ThreedFragment.class).getView() != null);
        WebView page = in(fragment(main, ThreedFragment.class), R.id.threed_webview);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("**** **** **** " + cardNumber.substring(12)));
        Matcher ref = Pattern.compile("name='ref' value='(\\w+)'").matcher(html);
        assertTrue(ref.find());
        String finalUrl = get(server.apiBase() + "threed/complete?code=123456&ref=" + ref.group(1));
        shadowOf(page).getWebViewClient().onPageFinished(page, finalUrl);
        // At 50 ms of looper time per waitUntil pass, the 5 s close takes about 100 passes, well
        // within the 15 s real-time limit.
        waitUntil(() -> fragment(main, ThreedFragment.class) == null); // closes 5 s later
        return finalUrl;
    }

    @Test
    public void anOnlineCardGoesThroughThreedWhereFailurePlacesNoOrderAndSuccessDoes() {
        checkout(URFA);
        type(ONLINE_CARD);
        fill(R.id.detail_cc_name, "AYSE YILMAZ");
        typeKeys(R.id.detail_cc_date, "1230");
        fill(R.id.detail_cc_cvv, "123");

        // The card number ending in 2 leads to failure. No order is placed, the cart line stays,
        // and the button is enabled again for a retry.
        assertTrue(threed("4111111111111112").contains("status=failure"));
        assertEquals(0, orders());
        assertEquals(1, cartLines());
        assertTrue(in(form, R.id.detail_done_button).isEnabled());

        // The same form with the number ending in 1 succeeds. The app then drops its cached cart
        // and hides the badge.
        assertTrue(threed("4111111111111111").contains("status=success"));
        assertEquals(1, orders());
        assertNull(CacheDatas.cartResponse);
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
    }

    /** Pays with the form as it is and expects this warning and the button enabled again. */
    void warns(String warning) {
        // Each check also confirms that the warning re-enables the done button, so the next
        // attempt can be made.
        pay();
        waitForDialog(warning);
        assertTrue(in(form, R.id.detail_done_button).isEnabled());
        pressDialogOk();
    }

    @Test
    public void eachTypeWarnsOfItsOwnEmptyFieldsAndEnablesTheButtonAgain() {
        // Each fill clears only the warning just seen, so the next empty field of that type is
        // reported in turn. Switching type keeps the fields already filled.
        checkout(URFA);
        type(ONLINE_CARD);
        warns("Lütfen kart üzerindeki isim alanını doldurunuz.");
        fill(R.id.detail_cc_name, "AYSE YILMAZ");
        warns("Lütfen kart numarası alanını doldurunuz.");
        fill(R.id.detail_cc_number, "4111111111111111");
        warns("Lütfen kredi kartı son kullanma tarihi alanını doldurunuz.");
        fill(R.id.detail_cc_date, "12/30");
        warns("Lütfen kredi kartı CVC/CVV alanını doldurunuz.");
        type(SODEXO);
        warns("Lütfen Sodexo'ya kayıtlı telefon numarası alanını doldurunuz.");
        fill(R.id.txtSodexoPhoneNumber, "05321234567");
        warns("Lütfen mobil ödeme kodu alanını doldurunuz.");
        type(TOKENFLEX);
        warns("Lütfen TokenFlex kodunuzu doldurunuz.");
        type(METROPOL);
        warns("Lütfen Metropol Kart numaranızı doldurunuz.");
        assertEquals(0, orders());
    }

    static PaymentTypeItem payment(int id, String value) {
        PaymentTypeItem type = new PaymentTypeItem();
        type.setId(id);
        type.setType_value(value);
        return type;
    }

    @Test
    public void thePayBodyCarriesOnlyTheChosenTypesFields() throws Exception {
        // The card number is sent without its spaces, the month as given, and the invoice flag as
        // 1 with the address filled in. The keys of other payment types are left out.
        JSONObject card = FormData.Pay(payment(1, "online_card"), "", "AYSE", "4111 1111 1111 1111", "12", "30", "123",
                true, "Ayşe", "123", "Kadıköy", "Moda", true, true, false, "0532", null, null, "");
        assertEquals("online_card|4111111111111111|12|1|Moda", card.getString("payment_type") + "|" + card.getString("cc_number")
                + "|" + card.getString("cc_month") + "|" + card.getInt("invoice_request") + "|" + card.getString("invoice_address"));
        assertFalse(card.has("sodexo") || card.has("tokenflex") || card.has("metropol_card_number"));

        // With a Sodexo type, card text and a null invoice flag are passed in. The card, invoice
        // author and selling contract keys must still be absent, while invoice_request is 0 and
        // the Sodexo, TokenFlex and Metropol values are sent.
        JSONObject other = FormData.Pay(payment(7, "sodexo"), "", "AYSE", "4111", null, null, null,
                false, "Ayşe", null, null, "Moda", true, null, true, "05321234567", "4321", "T1", "6000");
        assertFalse(other.has("cc_name") || other.has("cc_number") || other.has("invoice_author") || other.has("selling_contract"));
        assertEquals("0|4321|T1|6000", other.getInt("invoice_request") + "|" + other.getJSONObject("sodexo").getString("otp")
                + "|" + other.getJSONObject("tokenflex").getString("payment_code") + "|" + other.getString("metropol_card_number"));
    }

    @Test
    public void theSetcardHashIsBase64OfSha256OverTheTurkishLatinBytes() {
        // The hand-off itself POSTs to the third-party Setcard service, which no test contacts.
        OrderDetailFragment fragment = new OrderDetailFragment();
        // A fixed expected output for a string containing Turkish-specific letters, so any change
        // of charset or digest changes this value.
        assertEquals("6Pwdot+6a+mT8RhqpfJdiE3vHhyj84Wa0J58y0Pnhkc=", fragment.hashedString("Kadıköy şube ğüİ"));
    }
}
