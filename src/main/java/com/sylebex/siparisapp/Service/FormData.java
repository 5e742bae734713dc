/*
 * Builds the JSON request bodies that ApiRequest.fetch takes as its jsonObject, one static method
 * per body, each returning a fresh JSONObject. Every builder catches JSONException, prints it and
 * returns whatever was filled in before the failure, so a body can come back partial.
 * JSONObject.put drops a key whose value is null rather than sending it, which keeps absent
 * optional values out. AddToCart is the one builder that can return null, after showing an alert
 * when a required choice is missing, and most builders log the finished body.
 */
package com.sylebex.siparisapp.Service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.Helpers.DropDownType;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.Model.CartProductItem;
import com.sylebex.siparisapp.Model.PaymentTypeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormData {
    /**
     * Adds device data to the credentials. app_version comes from Api.version_text and os_version
     * from Api.getAndroidVersion, for example "Android SDK: 30 (11)".
     */
    public static JSONObject Auth(String emailOrGsm, String password){
        JSONObject postData = new JSONObject();

        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        String device = Build.DEVICE.toUpperCase(Locale.getDefault());
        String model = Build.MODEL;

        try {
            // The single email key carries either an email or a GSM number, as the parameter
            // allows.
            postData.put("email", emailOrGsm);
            postData.put("password", password);
            postData.put("app_version", Api.version_text);
            postData.put("os_version", Api.getAndroidVersion());
            postData.put("device_type", "Android");
            // Manufacturer and device are upper-cased in the default locale, and model is kept as
            // is; the values abc, dev1 and M1 give ABC_DEV1_M1.
            postData.put("device_model",manufacturer + "_" + device + "_" + model);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData;
    }

    public static JSONObject SelectedAddress(int id) {
        JSONObject postData = new JSONObject();

        try {
            postData.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }


    /**
     * Walks the dropdowns once and maps each selected value by its type. A later item of the same
     * type overwrites the key an earlier one set, except combo ids, which accumulate in one array.
     */
    public static JSONObject AddToCart(int product_id , List<DropDownItem> dropList, Context context) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("product_id", product_id);

            List<DropDownItem> required = new ArrayList<DropDownItem>();
            JSONArray comboArray = new JSONArray();

            for (DropDownItem item : dropList){
                //Gram olayı
                if(item.type == DropDownType.gram){
                    // A missing value blocks the order only when the item is required; an optional
                    // unselected item adds nothing.
                    if(item.value == null && item.required){
                        required.add(item);
                    }else if(item.value != null){
                        postData.put("gram", item.value.default_quantity);
                    }
                }

                //Adet Olayı
                else if(item.type == DropDownType.count){
                    if(item.value != null) {
                        // Count items are never collected as required, so an unselected count just
                        // sends no number key.
                        postData.put("number", item.value.default_quantity);
                    }
                }

                else if(item.type == DropDownType.options){
                    if(item.value == null && item.required){
                        required.add(item);
                    }else if(item.value != null){
                        postData.put("option_id", item.value.id);
                    }
                }

                //Combo olayı
                else if(item.type == DropDownType.combo){
                    if(item.value == null && item.required){
                        required.add(item);
                    }
                    if(item.value != null) {
                        // Each selected combo adds its id, so combos 4 and 7 produce combo_items
                        // [4,7].
                        comboArray.put(item.value.id);
                    }
                }
            }

            // Once any required item is unselected, one alert covers all of them and null is
            // returned instead of a partial body, so callers must check for null.
            if(!required.isEmpty()){
                AlertView.showDialog(context, "UYARI", "Lütfen zorunlu alanları seçiniz.", null);
                return null;
            }
            else{
               // combo_items is left out when no combo was selected, rather than sent as an empty
               // array.
               if(comboArray.length() != 0) {
                   postData.put("combo_items", comboArray);
               }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }

    /**
     * Builds the body for one more unit of a cart line by resending how that line was chosen.
     */
    public static JSONObject CartProductPlus(CartProductItem cart){
        JSONObject postData = new JSONObject();
        try {
            postData.put("product_id", cart.getProduct_id());
            // A nonzero gram line resends its gram amount alone. Gram 250 gives product_id plus
            // gram 250, with no number, option or combos.
            if(cart.getGram() != null && cart.getGram() != 0){
                postData.put("gram", cart.getGram());
            }else{
                // Otherwise the step is one piece.
                postData.put("number", 1);
                // A nonzero option_id wins, and combo ids are sent only when there is no option.
                if(cart.getOption_id() != null && cart.getOption_id() != 0){
                    postData.put("option_id", cart.getOption_id());
                }else if(cart.getCombo_items() != null && !cart.getCombo_items().isEmpty()){
                    JSONArray comboArray = new JSONArray();
                    for (int i =0; i < cart.getCombo_items().size(); i++){
                        comboArray.put(cart.getCombo_items().get(i).getId());
                    }
                    postData.put("combo_items", comboArray);
                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }

    public static JSONObject RemoveCartItem(int id, int number) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("id", id);
            // Both values are sent as given; no range check is made here.
            postData.put("number", number);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }

    //ReOrder
    public static JSONObject ReOrder(int cart_id){
        JSONObject postData = new JSONObject();
        try {
            postData.put("cart_id", cart_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }

    /**
     * Builds the checkout body. The optional sections below are added only when their inputs are
     * present, and unlike most builders the result is not logged.
     */
    public static JSONObject Pay(PaymentTypeItem paymentType, String notes,
                                 String card_name, String card_number, String card_selected_month, String card_selected_year, String card_selected_cvc,
                                 Boolean invoice_requested, String invoice_author, String invoice_tax_no, String invoice_tax, String invoice_address,
                                 Boolean delivery_contract, Boolean selling_contract, Boolean delivery_price_limit_contract,
                                 String gsm, String sms_code,
                                 String paymentCode,
                                 String metropolCardNumber
    ) {
        JSONObject postData = new JSONObject();
        try {
            // payment_type carries getType_value, while the card check below keys on getId.
            postData.put("payment_type", paymentType.getType_value());
            postData.put("notes", notes);
            // Card fields are sent only for the payment type whose id is 1.
            if (paymentType.getId() == 1) {
                postData.put("cc_name", card_name);
                // Spaces are removed from the card number, so 1234 5678 becomes 12345678.
                postData.put("cc_number", card_number.replace(" ", ""));
                postData.put("cc_month", card_selected_month);
                postData.put("cc_year", card_selected_year);
                postData.put("cc_cvc", card_selected_cvc);
            }

            // tokenflex is a nested object holding payment_code, and it is present only when a
            // code is given.
            if (!TextUtils.isEmpty(paymentCode)) {
                JSONObject tokenflex = new JSONObject();
                tokenflex.put("payment_code", paymentCode);
                postData.put("tokenflex", tokenflex);
            }

            // The sodexo object needs both gsm and sms_code; with only one of them nothing is
            // added.
            if (!TextUtils.isEmpty(gsm) && !TextUtils.isEmpty(sms_code)) {
                JSONObject sodexoData = new JSONObject();
                sodexoData.put("gsm", gsm);
                sodexoData.put("otp", sms_code);

                postData.put("sodexo", sodexoData);
            }

            if(!TextUtils.isEmpty(metropolCardNumber)){
              postData.put("metropol_card_number", metropolCardNumber);
            }

            // invoice_requested is unboxed here, so it must not be null; the NullPointerException
            // it would raise is not caught by the JSONException handler.
            postData.put("invoice_request", (invoice_requested) ? 1 : 0);
            // Invoice details follow only when an invoice is requested, and a null one among them
            // is dropped by put.
            if (invoice_requested) {

                postData.put("invoice_author", invoice_author);
                postData.put("invoice_tax_no", invoice_tax_no);
                postData.put("invoice_tax", invoice_tax);
                postData.put("invoice_address", invoice_address);
            }

            // The three contract flags go out as JSON booleans; a null flag removes its key
            // instead of sending false.
            postData.put("delivery_contract", delivery_contract);
            postData.put("selling_contract", selling_contract);
            postData.put("delivery_price_limit_contract", delivery_price_limit_contract);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData;
    }

    //DeleteAddress
    public static JSONObject DeleteAddress(int id){
        JSONObject postData = new JSONObject();
        try {
            postData.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }

    //Address
    public static JSONObject Address(AddressItem address) {
        JSONObject postData = new JSONObject();
        try {
            // id is sent only when the item carries one, so an item without an id gives a body
            // with no id key.
            if (address.getId() != null) {
                postData.put("id", address.getId());
            }
            // active is always the string "1", not a number.
            postData.put("active", "1");
            // These fields are put without a check, but put still drops a null among them, so that
            // key is missing rather than sent empty.
            postData.put("address_type2", address.getAddress_type2());
            postData.put("province", address.getProvince());
            postData.put("district", address.getDistrict());
            postData.put("neigh", address.getNeigh());
            postData.put("street", address.getStreet());
            postData.put("door_no", address.getDoor_no());
            // Apartment, floor, room and directions are checked for null explicitly, which has the
            // same effect as put's own null handling.
            if (address.getApartment() != null) {
                postData.put("apartment", address.getApartment());
            }
            if (address.getFloor() != null) {
                postData.put("floor", address.getFloor());
            }
            if (address.getRoom() != null) {
                postData.put("room", address.getRoom());
            }
            if (address.getDirections() != null) {
                postData.put("directions", address.getDirections());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("FormData", postData.toString());
        return postData;
    }
}
