package com.sylebex.siparisapp.Service;

import android.os.Build;

import com.sylebex.siparisapp.Helpers.MyPreferenceManager;

public class Api {
    /*
     * Versiyon bilgilerini buradan yönetebilirsiniz.
     * versionNo değeri versionA + versionB + versionC birleştirilerek oluşturulur.
     * */
    public static String versionA = "300";
    public static String versionB = "001";
    public static String versionC = "9";
    /**
     * The three parts are joined, then parsed: "300" + "001" + "9" gives 3000019. The joined text
     * must fit in an int (ten digits at most), or class loading fails with NumberFormatException.
     */
    public static int versionNo = Integer.parseInt(versionA + versionB + versionC);
    public static String version_text = "V3.0.19"; //Bu değer gösterilecek versiyon numarasıdır.

    public static String baseUrl = "https://shop.example/v3/api/"; //Default baseUrl
    public static String stagingUrl = "https://staging.shop.example/v3/api/"; //Staging baseUrl

    public static boolean isStaging = false; //Staging aktif edilmez ise kapalı bırakınız.
    public static String mob_config = "https://app-config.shop.example/";

    private MyPreferenceManager manager = null;

    public Api(MyPreferenceManager manager) {
        this.manager = manager;
    }

    /**
     * Example result: "Android SDK: 33 (13)". Sent as os_version on login.
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    /* Bu baseUrl ortamları yönetmekte kullanılıyor. Ekstra parametre eklemenize gerek yok */
    public String getBaseURL() {
        if (isStaging) {
            return stagingUrl;
        } else {
            return baseUrl;
        }
    }

    /**
     * These fields are filled once, when an Api is constructed, so isStaging must be set before
     * "new Api(...)". Changing it later only affects the methods below, which call getBaseURL()
     * each time.
     */
    public String mob_auth = getBaseURL() + "auth";
    public String mob_slides = getBaseURL() + "mob_slides";
    public String mob_categories = getBaseURL() + "mob_product_categories";
    public String mob_all_product = getBaseURL() + "mob_all_product";

    public String mob_address = getBaseURL() + "mob_address";
    public String mob_cart = getBaseURL() + "mob_cart";

    public String mob_payment_type = getBaseURL() + "mob_payment_type";

    public String mob_profile = getBaseURL() + "mob_profile";

    public String mob_pay = getBaseURL() + "mob_pay";

    public String mob_orders = getBaseURL() + "mob_orders";
    public String mob_reorder = getBaseURL() + "mob_reorder";

    public String mob_lostpass = getBaseURL() + "mob_lostpass";
    //MultiNet
    public String multinet_success = "mob_mpay_success";
    public String multinet_error = "mob_mpay_error";

    //Kurumsal
    public String mob_corporate = getBaseURL() + "mob_corporate";

    //Versiyon kontrol
    public String mob_app_version_check = getBaseURL() + "app_version_check";

    //Üye kaydı
    public String mob_register = getBaseURL() + "mob_register";

    //POPUP'lar
    public String mob_popups = getBaseURL() + "mob_popups";

    //Şubeler
    public String mob_branches = getBaseURL() + "mob_branches";

    //GSM doğrulama
    public String mob_validate = getBaseURL() + "gsm_verification";

    public String mob_refresh_address_branch = getBaseURL() + "mob_refresh_address_branch";


    // Bu bölümde GET yapısına sahip URL'ler yazılacak...
    //Ürün detay sayfası için
    public String mob_product(int id) {
        // id goes into the query string, while mob_locations and mob_contracts append their
        // argument as a path segment.
        return getBaseURL() + "mob_product?id=" + id;
    }
    // Eğer birden fazla değer alıyorsa buraya metodlarla tanımlayınız.
    public String mob_locations(String id){
        return getBaseURL() + "mob_locations/" + id;
    }

    public String mob_contracts(String contract_key){ return getBaseURL() + "mob_contracts/" + contract_key; }

}
