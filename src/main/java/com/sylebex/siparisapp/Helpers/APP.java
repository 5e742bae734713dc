/*
 * Application subclass used as a process-wide holder: onCreate stores it in a static field, so
 * getInstance is null before that, and it keeps the address list and a main activity reference.
 */
package com.sylebex.siparisapp.Helpers;

import android.app.Application;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Model.AddressItem;

import java.util.ArrayList;
import java.util.List;

public class APP extends Application {
    private static APP instance;
    private List<AddressItem> addresses;
    private MainActivity mainActivity;

    public static synchronized APP getInstance() {
        return instance;
    }

    public void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Scans the whole list and returns the last address whose active flag is 1, or null when none
     * is.
     */
    public AddressItem getSelectedAddress() {
        AddressItem address = null;
        for (AddressItem item : getAddresses()) {
            if (item.getActive() == 1) {
                address = item;
            }
        }
        return address;
    }

    public List<AddressItem> getAddresses() {
        // With no list set, a new empty list comes back on each call, so items added to it are not
        // kept.
        return addresses == null ? new ArrayList<AddressItem>() : addresses;
    }

    public void setAddresses(List<AddressItem> addresses) {
        this.addresses = addresses;
    }
}
