/*
 * Opens the app's screens from an activity, reached through the shared instance. One method
 * restarts MainActivity with an intent. Each of the others builds a fragment with its newInstance,
 * fills the fragment's public fields (listener, data, draggable flag) and then either shows it as
 * a dialog on the activity's support fragment manager or adds it in a transaction recorded on the
 * back stack. Each fragment method looks up the manager inside a try block that only logs a
 * failure, leaving fm null. SingleSelection is the only method that checks fm for null before
 * using it. Fields are always assigned before show or commit is called.
 */
package com.sylebex.siparisapp.Helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.AddressDetailFragment;
import com.sylebex.siparisapp.Fragment.AddressFragment;
import com.sylebex.siparisapp.Fragment.EditProfileFragment;
import com.sylebex.siparisapp.Fragment.ForgotPasswordFragment;
import com.sylebex.siparisapp.Fragment.LoginFragment;
import com.sylebex.siparisapp.Fragment.OrderDetailFragment;
import com.sylebex.siparisapp.Fragment.OrdersFragment;
import com.sylebex.siparisapp.Fragment.ProductDetailFragment;
import com.sylebex.siparisapp.Fragment.RegisterFragment;
import com.sylebex.siparisapp.Fragment.ReservationFragment;
import com.sylebex.siparisapp.Fragment.SearchFragment;
import com.sylebex.siparisapp.Fragment.SingleSelectionFragment;
import com.sylebex.siparisapp.Fragment.SmsValidationFragment;
import com.sylebex.siparisapp.Fragment.SubeDetayFragment;
import com.sylebex.siparisapp.Fragment.SubelerimizFragment;
import com.sylebex.siparisapp.Fragment.TemporaryRegisterFragment;
import com.sylebex.siparisapp.Fragment.ThreedFragment;
import com.sylebex.siparisapp.Fragment.WebFragment;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.Model.BranchItem;
import com.sylebex.siparisapp.Model.GsmValidateItem;
import com.sylebex.siparisapp.Model.ProductItem;

public class NavigationHelper {

    /**
     * Created once when the class loads. The class holds no state of its own, so every call
     * behaves the same through this instance.
     */
    public static NavigationHelper shared = new NavigationHelper();

    public void MainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it. NEW_TASK allows the start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the login dialog and hands the caller's listener straight to the fragment. If the
     * lookup fails, the null fm is passed to show unchanged.
     */
    public void Login(AppCompatActivity activity, final LoginFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        LoginFragment fragment = LoginFragment.newInstance();
        fragment.listener = pushListener;
        fragment.show(fm, LoginFragment.TAG);
    }

    public void Addresses(AppCompatActivity activity, final AddressFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        // AddressFragment receives the activity itself in newInstance, while most other fragments
        // here take no argument.
        AddressFragment fragment = AddressFragment.newInstance(activity);
        fragment.listener = pushListener;
        fragment.show(fm, AddressFragment.TAG);
    }

    public void Search(AppCompatActivity activity, final SearchFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        SearchFragment fragment = SearchFragment.newInstance(activity);
        fragment.listener = pushListener;
        fragment.show(fm, SearchFragment.TAG);
    }

    public void ProductDetail(AppCompatActivity activity, ProductItem product, final ProductDetailFragment.Listener pushListener) {

        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        // The product reaches the fragment through a public field, not through fragment arguments.
        ProductDetailFragment fragment = ProductDetailFragment.newInstance();
        fragment.listener = pushListener;
        fragment.product = product;
        fragment.show(fm, ProductDetailFragment.TAG);
    }

    /**
     * Flushes pending transactions and commits an empty transaction that tolerates state loss. It
     * then posts show() to a Handler, so the dialog is shown on a later pass of the current
     * looper, after those commits have run. Nothing happens when fm is null.
     */
    public void SingleSelection(AppCompatActivity activity,DropDownItem selectedItem, SingleSelectionFragment.Listener listener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        if (fm != null) {
            final SingleSelectionFragment fragment = SingleSelectionFragment.newInstance();
            fragment.listener = listener;
            fragment.selectedItem = selectedItem;
            // The anonymous Runnable can capture only effectively final locals, and fm is
            // reassigned in the try block, so this copy is required.
            final FragmentManager finalFm = fm;
            fm.executePendingTransactions();
            fm.beginTransaction().commitAllowingStateLoss();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    fragment.show(finalFm, SingleSelectionFragment.TAG);
                }
            });
        }
    }

    /**
     * add(fragment, tag) gives the fragment no container view. addToBackStack records the
     * transaction under the same name, so pressing back removes the fragment. commit() runs
     * asynchronously on the main thread.
     */
    public void OrderDetail(AppCompatActivity activity) {
        OrderDetailFragment fragment = OrderDetailFragment.newInstance();
        fragment.draggable = false;
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment,"tag");
        transaction.addToBackStack("tag");
        transaction.commit();
    }

    /**
     * Follows the same transaction pattern as OrderDetail. The url, the HTML string and the
     * listener are all placed on the fragment before it is added.
     */
    public void Threed(AppCompatActivity activity,String url,String htmlstring, ThreedFragment.Listener listener)
    {
        ThreedFragment fragment = ThreedFragment.newInstance();
        fragment.draggable = false;
        fragment.listener = listener;
        fragment.htmlstring = htmlstring;
        fragment.url = url;
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment,"tag");
        transaction.addToBackStack("tag");
        transaction.commit();
    }

    /**
     * Follows the same back-stack transaction as OrderDetail, with no listener or data.
     */
    public void EditProfile(AppCompatActivity activity) {
        EditProfileFragment fragment = EditProfileFragment.newInstance();
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment,"tag");
        transaction.addToBackStack("tag");
        transaction.commit();
    }
    public void ForgotPassword(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        // The fragment is shown with no fields set.
        ForgotPasswordFragment.newInstance().show(fm, ForgotPasswordFragment.TAG);
    }
    public void Orders(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        OrdersFragment.newInstance().show(fm, OrdersFragment.TAG);
    }
    /**
     * Uses the same fragment as NewAddress. The only difference is that this method sets address,
     * while NewAddress leaves it unset.
     */
    public void UpdateAddress(AppCompatActivity activity, AddressItem address,final AddressDetailFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        AddressDetailFragment fragment = AddressDetailFragment.newInstance();
        fragment.address = address;
        fragment.listener = pushListener;
        fragment.show(fm, AddressDetailFragment.TAG);
    }
    public void NewAddress( AppCompatActivity activity, final AddressDetailFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        AddressDetailFragment fragment = AddressDetailFragment.newInstance();
        fragment.listener = pushListener;
        fragment.show(fm, AddressDetailFragment.TAG);

    }
    /**
     * The contract string goes into contractId alongside the title and kurumsalId. The fragment is
     * shown under the literal tag "TAG".
     */
    public void Kurumsal(AppCompatActivity activity, String title, int kurumsalId,String contract) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        WebFragment fragment = WebFragment.newInstance();
        fragment.draggable = false;
        fragment.title = title;
        fragment.kurumsalId = kurumsalId ;
        fragment.contractId = contract;
        fragment.show(fm,"TAG");
    }
    public void Register(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        RegisterFragment fragment = RegisterFragment.newInstance();
        // draggable is set to false before show, as in TemporaryRegister and Reservation.
        fragment.draggable = false;
        fragment.show(fm, RegisterFragment.TAG);
    }
    public void TemporaryRegister(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        TemporaryRegisterFragment fragment = TemporaryRegisterFragment.newInstance();
        fragment.draggable = false;
        fragment.show(fm, TemporaryRegisterFragment.TAG);
    }
    public void Reservation(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        ReservationFragment fragment = ReservationFragment.newInstance();
        fragment.draggable = false;
        fragment.show(fm, RegisterFragment.TAG);
    }
    public void Branches(AppCompatActivity activity) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        // Shows the branch list with no data passed in. BranchDetail opens a single branch.
        SubelerimizFragment.newInstance().show(fm, SubelerimizFragment.TAG);
    }
    public void BranchDetail(AppCompatActivity activity, BranchItem branch) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        SubeDetayFragment fragment = SubeDetayFragment.newInstance();
        fragment.branch = branch;
        fragment.show(fm, SubeDetayFragment.TAG);
    }
    /**
     * The validation data, hint text and listener are all set on the fragment before it is shown.
     */
    public void SmsValidation(AppCompatActivity activity, GsmValidateItem validationData,String hint,final SmsValidationFragment.Listener pushListener) {
        FragmentManager fm = null;
        try {
            fm = activity.getSupportFragmentManager();
        } catch (Exception ex) {
            Log.e("NavigationHelper", ex.getMessage());
        }
        SmsValidationFragment fragment = SmsValidationFragment.newInstance();
        fragment.listener = pushListener;
        fragment.validationData = validationData;
        fragment.hint = hint;
        fragment.show(fm, SubeDetayFragment.TAG);
    }

}
