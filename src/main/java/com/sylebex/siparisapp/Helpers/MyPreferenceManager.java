/*
 * Stores settings and the signed-in user in one private SharedPreferences file: a configurable
 * base URL, one "seen" marker per popup id, and the user's id, name, email, phone, access token
 * and temporary flag. setAuth writes the user fields and getAuth rebuilds a UserItem from them,
 * treating the access token as proof that a user is saved. clear wipes the file but writes the
 * base URL back. Each instance reuses one editor, and every write commits synchronously before
 * returning.
 */
package com.sylebex.siparisapp.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylebex.siparisapp.Model.UserItem;

public class MyPreferenceManager
{
    private final String PREF_NAME = "kofteci_yusuf";
    private final String KEY_ACCESS_TOKEN = "accessToken";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Opens the named file in private mode and keeps one editor that every write of this instance
     * shares.
     */
    public MyPreferenceManager(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        editor = sharedPreferences.edit();
    }

    /**
     * Returns the result of commit(), which is true when the value was written to storage.
     */
    public Boolean setBaseURL(String baseURL) {
        editor.putString("BASE_URL",baseURL);
        return editor.commit();
    }

    /**
     * Returns an empty string when no base URL has been stored.
     */
    public String getBaseURL() {
        return sharedPreferences.getString("BASE_URL", "");
    }

    public void savePopupId(int popupId) {
        // The id is part of the key, so popup 7 is stored under "ky_popup_7" with the value 7.
        // Saving the same id twice overwrites that one key.
        editor.putInt("ky_popup_"+popupId, popupId);
        editor.commit();
    }

    public Boolean isPopupViewed(int popupId) {
        // the popup id is stored as an int, so only check that the key exists
        return sharedPreferences.contains("ky_popup_"+popupId);
    }

    public void setAuth(UserItem user) {
        // A null user means sign-out. clear() removes every user field but keeps the base URL.
        if(user == null) {
            clear();
        } else {
            editor.putInt("UserItemId", user.getId());
            editor.putString("UserItemNameSurname", user.getName_surname());
            editor.putString("UserItemEmail", user.getEmail());
            editor.putString("UserItemTelephone", user.getTelephone());
            editor.putString(KEY_ACCESS_TOKEN, user.getToken());
            editor.putBoolean("UserTemporary",user.getIs_temporary());
            editor.commit();
        }
    }

    public UserItem getAuth() {
        String token = sharedPreferences.getString(KEY_ACCESS_TOKEN, null);
        // A missing token means no user is saved. Other missing fields fall back to defaults: id
        // -1, strings null, temporary flag false.
        if(token == null) {
            return null;
        }
        UserItem user = new UserItem();
        user.setId(sharedPreferences.getInt("UserItemId", -1));
        user.setEmail(sharedPreferences.getString("UserItemEmail", null));
        user.setName_surname(sharedPreferences.getString("UserItemNameSurname", null));
        user.setTelephone(sharedPreferences.getString("UserItemTelephone", null));
        user.setToken(sharedPreferences.getString(KEY_ACCESS_TOKEN, null));
        user.setIs_temporary(sharedPreferences.getBoolean("UserTemporary",false));
        return user;
    }


    public void clear()
    {
        // The base URL is read before the editor is cleared and written back afterwards. Without
        // this step, signing out would also forget the server address.
        String baseurl = getBaseURL();
        editor.clear();
        editor.commit();
        setBaseURL(baseurl);
    }
}
