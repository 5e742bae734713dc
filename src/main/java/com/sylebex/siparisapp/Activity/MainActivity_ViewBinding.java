/*
 * Fills fifteen MainActivity fields from its layout and routes taps on nineteen views to the
 * activity's click methods. The constructor finds each view and casts it into its field. For views
 * that take a click, it also stores the view in one of the view fields and attaches a debounced
 * listener. The views in the bottom bar get fields and listeners. The views in the side menu and
 * the search and menu buttons mostly get only a listener. unbind must be called exactly once: it
 * clears the activity fields and then removes every listener, and a second call throws.
 */
package com.sylebex.siparisapp.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds activity_main's tab bar, side menu and their click methods to MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and treats a null here as a sign of an
   * earlier unbind, so a second call throws.
   */
  private MainActivity target;

  /**
   * Each view field holds one view that received a click listener below, whether or not the
   * activity has a field for that view. This lets unbind remove exactly those listeners. There is
   * one such field per listener, nineteen in all.
   */
  private View view7f0900b2;

  private View view7f0900b9;

  private View view7f0900c0;

  private View view7f0900c7;

  private View view7f0900ce;

  private View view7f0900d5;

  private View view7f0900dc;

  private View view7f0900e3;

  private View view7f0900ea;

  private View view7f0900f1;

  private View view7f0900f8;

  private View view7f0900ff;

  private View view7f090106;

  private View view7f09010d;

  private View view7f090114;

  private View view7f09011b;

  private View view7f090122;

  private View view7f090129;

  private View view7f090130;

  /**
   * Searches the whole window through its decor view. It therefore only works once the activity's
   * content view is set; before that, the first required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws when source lacks the id or the
   * view has another type, and the quoted string names the field or method in that error. A layout
   * change that drops any of these ids therefore fails here, at bind time, rather than at a later
   * tap.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    // The same local view is reused for every clickable id. Each view is found once, cast into the
    // activity field, kept in a view field for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.hyButton, "field 'hyButton' and method 'hyButtonClick'");
    target.hyButton = Utils.castView(view, R.id.hyButton, "field 'hyButton'", ImageView.class);
    view7f0900b2 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap calls hyButtonClick once. Its enable flag is
    // shared by all these listeners, so a tap on one view also blocks an instant tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.kyButton, "field 'kyButton' and method 'kyButtonClick'");
    target.kyButton = Utils.castView(view, R.id.kyButton, "field 'kyButton'", ImageView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kyButtonClick();
      }
    });
    target.cartShadow = Utils.findRequiredViewAsType(source, R.id.cartShadow, "field 'cartShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cartButton, "field 'cartButton' and method 'tabTwoBtnClick'");
    target.cartButton = Utils.castView(view, R.id.cartButton, "field 'cartButton'", ImageView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabTwoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeIcon, "field 'homeIcon' and method 'tabOneBtnClick'");
    target.homeIcon = Utils.castView(view, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the home tab passes the tapped view on; the other handlers take no argument.
        target.tabOneBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileIcon, "field 'profileIcon' and method 'tabFourBtnClick'");
    target.profileIcon = Utils.castView(view, R.id.profileIcon, "field 'profileIcon'", ImageView.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabFourBtnClick();
      }
    });
    target.profileTxt = Utils.findRequiredViewAsType(source, R.id.profileTxt, "field 'profileTxt'", TextView.class);
    target.homeTxt = Utils.findRequiredViewAsType(source, R.id.homeTxt, "field 'homeTxt'", TextView.class);
    target.badgeLabel = Utils.findRequiredViewAsType(source, R.id.badgeLabel, "field 'badgeLabel'", TextView.class);
    // Taps that land on the side menu layout itself go to sideMenuCloseClick. Taps on a child that
    // handles its own clicks do not reach it.
    view = Utils.findRequiredView(source, R.id.sideMenuLayout, "field 'sideMenuLayout' and method 'sideMenuCloseClick'");
    target.sideMenuLayout = Utils.castView(view, R.id.sideMenuLayout, "field 'sideMenuLayout'", RelativeLayout.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sideMenuCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightSideLayout, "field 'rightSideLayout' and method 'rightSideClick'");
    target.rightSideLayout = Utils.castView(view, R.id.rightSideLayout, "field 'rightSideLayout'", RelativeLayout.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightSideClick();
      }
    });
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.menu_user_name, "field 'usernameTxt'", TextView.class);
    // Field names here do not follow the ids: menu_follow_orders fills ordersLayout and
    // menu_button_11 fills reservationButton. Renaming either side must keep this pairing.
    view = Utils.findRequiredView(source, R.id.menu_follow_orders, "field 'ordersLayout' and method 'ordersClick'");
    target.ordersLayout = Utils.castView(view, R.id.menu_follow_orders, "field 'ordersLayout'", ConstraintLayout.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ordersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_11, "field 'reservationButton' and method 'menuButton11Click'");
    target.reservationButton = Utils.castView(view, R.id.menu_button_11, "field 'reservationButton'", TextView.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton11Click();
      }
    });
    // From here on the views have no field in the activity. They are looked up only to attach a
    // click method, and the view fields are their sole reference here.
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'searchButtonClick'");
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuButton, "method 'sideMenuButtonClick'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sideMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLayout, "method 'accountLayoutClick'");
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_1, "method 'menuButton1Click'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_2, "method 'menuButton2Click'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_3, "method 'menuButton3Click'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_4, "method 'menuButton4Click'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_5, "method 'menuButton5Click'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_6, "method 'menuButton6Click'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button_10, "method 'menuButton10Click'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuButton10Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above even if a later
    // step throws.
    this.target = null;

    target.contentFrame = null;
    target.hyButton = null;
    target.kyButton = null;
    target.cartShadow = null;
    target.cartButton = null;
    target.homeIcon = null;
    target.profileIcon = null;
    target.profileTxt = null;
    target.homeTxt = null;
    target.badgeLabel = null;
    target.sideMenuLayout = null;
    target.rightSideLayout = null;
    target.usernameTxt = null;
    target.ordersLayout = null;
    target.reservationButton = null;

    // The anonymous listeners hold the activity passed to the constructor. While they stay on the
    // views, the views keep the activity reachable, and setting the listeners to null drops that
    // link.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
  }
}
