/*
 * Base screen that prepares the shared state its subclasses use: the application object, a Gson
 * instance, a preference manager and an Api built from that manager. The manager and Api are
 * rebuilt on every resume, so subclasses always work with an Api made from the current
 * preferences. It also pins the font scale, paints the status bar black, needs two back presses
 * within one second to exit, and offers a fade-animated fragment replacement that goes onto the
 * back stack.
 */
package com.sylebex.siparisapp.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.MyPreferenceManager;
import com.sylebex.siparisapp.Service.Api;

public class BaseActivity extends AppCompatActivity {
    private static final int TIME_INTERVAL = 1000;
    public APP app;
    public Gson gson;
    public MyPreferenceManager manager = null;
    public Api api = new Api(manager);
    private long mBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (APP) getApplication();
        this.gson = new Gson();
        this.manager = new MyPreferenceManager(getApplicationContext());
        // The Api is built after the manager because it takes the manager as input.
        this.api = new Api(this.manager);
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here means that preferences written while the screen was away, such as a new
        // base URL, are seen by the new Api.
        this.manager = new MyPreferenceManager(getApplicationContext());
        this.api = new Api(this.manager);
        Log.v("resumeapi", this.api.mob_app_version_check);
    }

    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // With fontScale forced to 1.0, scaledDensity equals density (for example 2.0 gives 2.0),
        // so sp text sizes ignore the user's system font setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    void applyTheme() {
        adjustFontScale(getResources().getConfiguration());
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Starting from 0, the first press only shows the toast. For example, a press at 5000 ms
        // followed by one at 5800 ms exits, since 6000 > 5800; a second press at 6200 ms shows the
        // toast again.
        if (this.mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            finishAndRemoveTask();
        } else {
            Toast.makeText(getBaseContext(), "Uygulamadan çıkmak için 2 kere basınız.", Toast.LENGTH_SHORT).show();
        }
        // The timestamp is updated on every press, so each press starts a new one-second window.
        this.mBackPressed = System.currentTimeMillis();
    }

    void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, String method_name, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is used as the back stack entry name.
        transaction.replace(containerViewId, fragment).addToBackStack(tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }
}
