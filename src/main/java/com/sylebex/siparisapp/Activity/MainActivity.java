/*
 * Main screen with a bottom tab bar, a slide-in side menu, a cart badge and a queue of
 * server-fetched popups. The home, profile and cart fragments are kept in the fragments map, keyed
 * by each MenuItem's fragment tag. changeMenuScreen is the one path for switching tabs: it sends
 * guests to login, rebuilds a tab that is selected again, swaps the fragment into content_frame
 * and restyles the tab bar. getPopup fills popUps, and setPopUp shows the head of that queue and
 * removes it; each close or image tap shows the next popup or dismisses the view.
 */
package com.sylebex.siparisapp.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Fragment.CartFragment;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;
import com.sylebex.siparisapp.Fragment.ProfileFragment;
import com.sylebex.siparisapp.Fragment.SearchFragment;
import com.sylebex.siparisapp.Helpers.AdsView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MenuItem;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.PopupItem;
import com.sylebex.siparisapp.Model.ProductItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses manager, app, api, gson, replaceFragment and hideKeyboard inherited from BaseActivity.
 */
public class MainActivity extends BaseActivity {

    /**
     * Variables
     */
    AdsView ads = null;

    /**
     * Butter Knife Bindings
     */
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    /**
     * hyButton and kyButton are shortcuts that open the home tab and select a fixed category on
     * it.
     */
    @BindView(R.id.hyButton)
    ImageView hyButton;
    @BindView(R.id.kyButton)
    ImageView kyButton;
    /**
     * cartShadow moves together with cartButton and badgeLabel when the cart tab is selected or
     * left.
     */
    @BindView(R.id.cartShadow)
    ImageView cartShadow;

    @BindView(R.id.cartButton)
    ImageView cartButton;
    @BindView(R.id.homeIcon)
    ImageView homeIcon;
    @BindView(R.id.profileIcon)
    ImageView profileIcon;

    @BindView(R.id.profileTxt)
    TextView profileTxt;
    @BindView(R.id.homeTxt)
    TextView homeTxt;
    @BindView(R.id.badgeLabel)
    TextView badgeLabel;

    /* Side Menu */
    @BindView(R.id.sideMenuLayout)
    RelativeLayout sideMenuLayout;
    /**
     * Area beside the open side menu; tapping it closes the menu.
     */
    @BindView(R.id.rightSideLayout)
    RelativeLayout rightSideLayout;
    @BindView(R.id.menu_user_name)
    TextView usernameTxt;
    /**
     * Shown only for a signed-in user whose is_temporary flag is false.
     */
    @BindView(R.id.menu_follow_orders)
    ConstraintLayout ordersLayout;
    /**
     * Shown or hidden in onCreate from the cached config's reservation status.
     */
    @BindView(R.id.menu_button_11)
    TextView reservationButton;

    /**
     * Other Declarations
     */
    public MenuItem currentMenu = MenuItem.HomePage;
    /**
     * When the current tab is selected again, its entry is replaced by a new instance, so code
     * that reads the home fragment from here always gets the instance now in use.
     */
    public Map<String, Fragment> fragments = new HashMap<>();

    /**
     * Popups still waiting to be shown; setPopUp removes each one as it is displayed.
     */
    List<PopupItem> popUps = new ArrayList<>();

    /**
     * -1 until onCreate counts the cart; both -1 and 0 hide the badge label.
     */
    public int badge = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because the bound views are looked up in
        // the inflated layout.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registers this activity with the app object so callbacks elsewhere, such as the
        // product-detail listener below, can reach it.
        app.setMainActivity(this);

        try {
            // If the popup view cannot be built, the failure is only logged and ads stays null.
            ads = new AdsView(this);
        } catch (Exception e) {
            Log.w("AdsView", e.toString());
        }

        // Must run before changeMenuScreen, which reads the fragment for the tab from the map.
        setupFragments();

        // currentMenu starts as HomePage, so this call also counts as selecting the same tab: the
        // home fragment is rebuilt and then shown.
        changeMenuScreen(currentMenu);

        // Badge starts at the cached cart's product count; for example, 3 cached products show
        // "3", and no cached cart gives 0, which hides the label.
        if (CacheDatas.cartResponse != null && CacheDatas.cartResponse.getProducts() != null)
            badge = CacheDatas.cartResponse.getProducts().size();
        else
            badge = 0;

        setBadge(badge);

        setupSideMenu();

        // With no config or no reservation data, the button keeps the visibility set in the
        // layout.
        if (CacheDatas.configResponse != null && CacheDatas.configResponse.getReservation() != null) {
            reservationButton.setVisibility(CacheDatas.configResponse.getReservation().getStatus() ? View.VISIBLE : View.GONE);
        }

        // Asynchronous; popups appear only after the request returns.
        getPopup();
    }

    @Override
    void applyTheme() {
        super.applyTheme();
    }

    private void setupFragments() {
        fragments.put(MenuItem.HomePage.getFragment(), new HomePageFragment());
        fragments.put(MenuItem.Profile.getFragment(), new ProfileFragment());
        fragments.put(MenuItem.Cart.getFragment(), new CartFragment());
    }

    /**
     * Guests without auth who pick Profile or Cart are sent to login with that tab as the target.
     * The login listener calls this method again, and with auth set it passes this check. HomePage
     * is never gated.
     */
    public void changeMenuScreen(MenuItem menu) {
        boolean hasAuth = manager.getAuth() != null;
        if (!hasAuth) {
            switch (menu) {
                case Profile:
                case Cart:
                    showLogin(menu);
                    return;

            }
        }

        // Selecting the tab already shown swaps in a fresh fragment, so the tab reloads. For
        // example, tapping the cart while on the cart builds a new CartFragment.
        if (currentMenu == menu) {
            switch (menu) {
                case Profile:
                    fragments.put(menu.getFragment(), new ProfileFragment());
                    break;
                case HomePage:
                    fragments.put(menu.getFragment(), new HomePageFragment());
                    break;
                case Cart:
                    fragments.put(menu.getFragment(), new CartFragment());
                    break;

            }
        }

        // The previous tag comes from currentMenu before the update below, so replaceFragment gets
        // both the old screen and the new one.
        replaceFragment(R.id.content_frame, fragments.get(menu.getFragment()), menu.getFragment(), currentMenu.getFragment());
        currentMenu = menu;
        changeMenuDesign(menu);

    }

    /**
     * Rebuilds the side-menu header from the current auth state; call it again whenever auth
     * changes.
     */
    public void setupSideMenu() {
        boolean hasAuth = manager.getAuth() != null;
        // The name and orders are shown only when auth exists and is_temporary is explicitly false;
        // null counts as not signed in.
        Boolean is_temporary = false;
        if (hasAuth) {
            is_temporary = manager.getAuth().getIs_temporary();
        }
        if (hasAuth && is_temporary != null && !is_temporary) {
            usernameTxt.setText(manager.getAuth().getName_surname());
            ordersLayout.setVisibility(View.VISIBLE);
        } else {
            usernameTxt.setText("Giriş Yap");
            ordersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header only for non-temporary users and never resets it for temporary ones. It
     * then scrolls the home fragment in the map to the top.
     */
    public void loginSuccess() {
        Boolean is_temp = manager.getAuth().getIs_temporary();
        if (is_temp != null && !is_temp) {
            usernameTxt.setText(manager.getAuth().getName_surname());
            ordersLayout.setVisibility(View.VISIBLE);
        }

        ((HomePageFragment) fragments.get(MenuItem.HomePage.getFragment())).scrollView.scrollTo(0, 0);
    }

    /**
     * Keeps the target tab. On success it reopens that tab, which now passes the auth check, and
     * refreshes the header. On failure it puts the header back to the fixed label and hides
     * orders.
     */
    private void showLogin(MenuItem menu) {
        NavigationHelper.shared.Login(this, new LoginFragment.Listener() {
            @Override
            public void onLoginSuccess() {
                changeMenuScreen(menu);
                loginSuccess();
            }

            @Override
            public void onLoginFailed() {
                usernameTxt.setText("Giriş Yap");
                ordersLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First resets both tab icons and labels to black and the cart group to y 0, then highlights
     * only the chosen tab. Cart is shown by moving its button, shadow and badge to y 30 instead of
     * by a color change.
     */
    public void changeMenuDesign(MenuItem menu) {
        hideKeyboard();

        homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        profileIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

        homeTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        profileTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

        cartButton.animate().y(0).setDuration(250);
        cartShadow.animate().y(0).setDuration(250);
        badgeLabel.animate().y(0).setDuration(250);

        switch (menu) {
            case HomePage:
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.ky));
                homeTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ky));
                break;
            case Profile:
                profileIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.ky));
                profileTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ky));
                break;
            case Cart:
                cartButton.animate().y(30).setDuration(250);
                cartShadow.animate().y(30).setDuration(250);
                badgeLabel.animate().y(30).setDuration(250);
        }
    }

    public void showSideMenu() {
        // x 0 puts the menu at the left edge, so it is fully on screen.
        sideMenuLayout.animate().x(0).setDuration(250);
    }

    public void hideSideMenu() {
        // Moves the menu left by its own width, so it sits just off screen.
        sideMenuLayout.animate().x(-sideMenuLayout.getWidth()).setDuration(250);
    }

    /**
     * Saves the value at once and posts the label update with runOnUiThread, so this can be called
     * from network callbacks. Example: setBadge(2) shows "2", while setBadge(0) or setBadge(-1)
     * hides the label.
     */
    public void setBadge(int value) {
        badge = value;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                badgeLabel.setText(String.valueOf(badge));
                badgeLabel.setVisibility(value == 0 || value == -1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void getPopup() {
        // GETs api.mob_popups and expects a JSON array of popups; the body is parsed with gson.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_popups, null, this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getPopup", response.toString());
                try {
                    PopupItem[] popUpItems = gson.fromJson(response.toString(), PopupItem[].class);
                    // The queue is rebuilt from the new response rather than added to.
                    popUps = new ArrayList<>();

                    for (PopupItem item : popUpItems) {
                        boolean is_visible_once = item.getIs_visible_once();
                        boolean is_viewed_before = manager.isPopupViewed(item.getId());

                        // An item is dropped only when it is marked show-once and this device has
                        // seen it before; every other item is kept.
                        if (!is_visible_once || !is_viewed_before) {
                            popUps.add(item);
                        }
                    }

                    // Returns before ads.show(), so nothing appears when every item was filtered
                    // out.
                    if (popUps.isEmpty()) {
                        return;
                    }

                    ads.show();

                    if (popUps.size() > 0) {
                        setPopUp(ads, popUps.get(0));
                    }
                } catch (Exception e) {
                    // A parse failure or any other error here is only logged, and no popup is
                    // shown.
                    e.printStackTrace();
                    Log.v("getPopup", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            // Request errors and status callbacks are ignored.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) {

            }
        });
    }

    /**
     * Configures the view with this popup, installs a listener bound to it, and then removes it
     * from the queue. After this call, popUps holds only popups not yet shown.
     */
    void setPopUp(AdsView ads, PopupItem popup) {
        ads.configureAds(popup);

        ads.setListener(new AdsView.AdsViewDelegate() {
            @Override
            public void onCloseButtonPressed() {
                // Because the shown item was already removed, the head of the queue is always the
                // next unseen popup.
                if (popUps.isEmpty()) {
                    ads.dismiss();
                } else {
                    setPopUp(ads, popUps.get(0));
                }
            }

            @Override
            public void onImageViewPressed() {
                // A non-empty link is opened through an ACTION_VIEW intent.
                if (popup.getLink() != null && !popup.getLink().equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popup.getLink())));
                }

                HomePageFragment homePageFragment = (HomePageFragment) fragments.get(MenuItem.HomePage.getFragment());
                // A category is applied only if the home fragment exists. A product is opened only
                // when a category is also set, using a ProductItem that carries just the id.
                if (popup.getCategory_id() != null && homePageFragment != null) {
                    homePageFragment.updateSelectedCategory(popup.getCategory_id());
                    if (popup.getProduct_id() != null) {
                        ProductItem item = new ProductItem();
                        item.setId(popup.getProduct_id());
                        NavigationHelper.shared.ProductDetail(MainActivity.this, item, new ProductDetailFragment.Listener() {
                            @Override
                            public void onProductAddedToCart() {
                                // After an add to cart by a signed-in user, loginSuccess refreshes
                                // the header and home scroll.
                                if (manager.getAuth() != null) {
                                    app.getMainActivity().loginSuccess();
                                }
                            }
                        });
                    }
                }
                // Reuses the close logic so a tapped popup also moves on to the next popup or
                // dismisses.
                ads.delegate.onCloseButtonPressed();
            }
        });

        popUps.remove(0);
    }

    /*
        @Button Clicks
     */
    @OnClick(R.id.homeIcon)
    public void tabOneBtnClick(View view) {
        changeMenuScreen(MenuItem.HomePage);
    }

    @OnClick(R.id.cartButton)
    public void tabTwoBtnClick() {
        changeMenuScreen(MenuItem.Cart);
    }

    @OnClick(R.id.profileIcon)
    public void tabFourBtnClick() {
        // A null auth counts as not temporary, and that case falls through to changeMenuScreen,
        // which sends the guest to login. Temporary users go straight to login.
        boolean isTemporary = manager.getAuth() != null ? manager.getAuth().getIs_temporary() : false;
        if (isTemporary) {
            showLogin(MenuItem.Profile);
            return;
        }
        changeMenuScreen(MenuItem.Profile);
    }

    @OnClick(R.id.kyButton)
    public void kyButtonClick() {
        // Switches to home only when another tab is shown, so the home fragment is not rebuilt
        // before the category is set on the instance in the map.
        if (currentMenu != MenuItem.HomePage) {
            changeMenuScreen(MenuItem.HomePage);
        }

        ((HomePageFragment) fragments.get(MenuItem.HomePage.getFragment())).updateSelectedCategory(100203);
    }

    @OnClick(R.id.hyButton)
    public void hyButtonClick() {
        if (currentMenu != MenuItem.HomePage) {
            changeMenuScreen(MenuItem.HomePage);
        }

        ((HomePageFragment) fragments.get(MenuItem.HomePage.getFragment())).updateSelectedCategory(11);
    }

    @OnClick(R.id.searchButton)
    public void searchButtonClick() {
        // Selecting a search result has no effect in this listener.
        NavigationHelper.shared.Search(this, new SearchFragment.Listener() {
            @Override
            public void onItemSelected(ProductItem item, int position) {
            }
        });
    }

    @OnClick(R.id.menuButton)
    public void sideMenuButtonClick() {
        showSideMenu();
    }

    @OnClick(R.id.rightSideLayout)
    public void rightSideClick() {
        hideSideMenu();
    }

    @OnClick(R.id.sideMenuLayout)
    public void sideMenuCloseClick() {
        hideSideMenu();
    }

    @OnClick(R.id.accountLayout)
    public void accountLayoutClick() {
        hideSideMenu();
        // Opens the profile only for a non-temporary signed-in user; otherwise shows login with
        // Profile as the target.
        if (manager.getAuth() != null && !manager.getAuth().getIs_temporary()) {
            changeMenuScreen(MenuItem.Profile);
        } else {
            showLogin(MenuItem.Profile);
        }
    }

    @OnClick(R.id.menu_follow_orders)
    public void ordersClick() {
        NavigationHelper.shared.Orders(this);
    }

    @OnClick(R.id.menu_button_1)
    public void menuButton1Click() {
        // Each static page passes a title with either a numeric id and an empty key, or 0 and a
        // text key, as in the two contract entries below.
        NavigationHelper.shared.Kurumsal(this, "Hakkımızda", 12, "");
    }

    @OnClick(R.id.menu_button_2)
    public void menuButton2Click() {
        NavigationHelper.shared.Kurumsal(this, "Bilgi Toplumu Hizmeti", 14, "");
    }

    @OnClick(R.id.menu_button_3)
    public void menuButton3Click() {
        NavigationHelper.shared.Kurumsal(this, "Kullanım Koşulları", 29, "");
    }

    @OnClick(R.id.menu_button_4)
    public void menuButton4Click() {
        NavigationHelper.shared.Kurumsal(this, "KVKK Kanunu", 27, "");
    }

    @OnClick(R.id.menu_button_5)
    public void menuButton5Click() {
        NavigationHelper.shared.Kurumsal(this, "Mesafeli Satış Sözleşmesi", 0, "selling_contract");
    }

    @OnClick(R.id.menu_button_6)
    public void menuButton6Click() {
        NavigationHelper.shared.Kurumsal(this, "Teslimat Sözleşmesi", 0, "delivery_contract");
    }

    @OnClick(R.id.menu_button_10)
    public void menuButton10Click() {
        // Branches, like orders and reservation, opens through NavigationHelper with this activity
        // only.
        NavigationHelper.shared.Branches(this);
    }

    @OnClick(R.id.menu_button_11)
    public void menuButton11Click() {
        NavigationHelper.shared.Reservation(this);
    }
}
