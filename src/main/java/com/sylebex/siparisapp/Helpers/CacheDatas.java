/*
 * Static, process-wide slots for the last cart and config responses; clear resets only the cart
 * and keeps the config.
 */
package com.sylebex.siparisapp.Helpers;

import com.sylebex.siparisapp.Model.Response.CartResponse;
import com.sylebex.siparisapp.Model.Response.Config.ConfigResponse;

public class CacheDatas {
    public static CartResponse cartResponse;
    public static ConfigResponse configResponse;

    public static void clear() {
        cartResponse = null;
    }
}
