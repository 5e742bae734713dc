package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sylebex.siparisapp.Activity.LaunchActivity;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MyPreferenceManager;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.ShopServer;

/**
 * Starts the backend stand-in for each test, points the app's own settings at it, and drives the
 * app as its host would: launch, idle the main looper until answers arrive, click bound views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;
    protected UserItem user;

    @Before
    public void startServer() {
        server = ShopServer.start(0);
        Api.mob_config = server.configUrl();
        Api.baseUrl = server.apiBase();
        Api.isStaging = false;
        CacheDatas.cartResponse = null;
        CacheDatas.configResponse = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper (advancing its clock a little) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Signs in through the stand-in's auth call and stores the answer as the app's login does. */
    protected UserItem signIn(String email, String password) {
        user = null;
        user = new Gson().fromJson(call("POST", "auth", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}"), UserItem.class);
        new MyPreferenceManager(APP.getInstance()).setAuth(user);
        return user;
    }

    protected UserItem signInAsDemo() {
        return signIn("ayse@example.com", "1234");
    }

    /**
     * Calls the stand-in directly, as the signed-in user if there is one, to arrange state or read
     * it back; never the path under test.
     */
    protected JsonElement call(String method, String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.apiBase() + path).openConnection();
            connection.setRequestMethod(method);
            if (user != null) {
                connection.setRequestProperty("Authorization", "Bearer " + user.getToken());
                connection.setRequestProperty("Authorizer", "Id " + user.getId());
            }
            if (json != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(read(connection));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            return connection.getResponseCode() / 100 == 3 ? connection.getHeaderField("Location") : read(connection);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String read(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** The app's newest request as Volley sends it, with its headers and body. */
    protected static StringRequest lastRequest() {
        try {
            Field field = ApiRequest.class.getDeclaredField("stringRequest");
            field.setAccessible(true);
            return (StringRequest) field.get(ApiRequest.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests the app has sent to URLs ending so. */
    protected static long requests(String urlEnd) {
        return ShadowLog.getLogsForTag("URL(0)").stream().filter(log -> log.msg.endsWith(urlEnd)).count();
    }

    /** Launches LaunchActivity as a launcher would and follows the intent it starts into MainActivity. */
    protected MainActivity launchToMain() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        waitUntil(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> homeProductsShown(main));
        return main;
    }

    protected static boolean homeProductsShown(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView products = main.findViewById(R.id.productsRecyclerView);
        return products != null && products.getAdapter() != null && products.getAdapter().getItemCount() > 0;
    }

    /** The newest shown fragment of the given class, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found = (T) fragment;
        }
        return found;
    }

    protected static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type);
    }

    /** The view with this id inside a fragment's own view. */
    protected static <V extends View> V in(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Text of the newest AlertView dialog (title + message), or "" when none is showing. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView title = dialog.findViewById(R.id.text_dialog);
        TextView message = dialog.findViewById(R.id.text_dialog2);
        return (title == null ? "" : title.getText()) + " " + (message == null ? "" : message.getText());
    }

    protected static void waitForDialog(String part) {
        waitUntil(() -> dialogText().contains(part));
    }

    /** Presses the newest dialog's OK button (addButton5 on confirmations, addButton2 on messages). */
    protected static void pressDialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.addButton5);
        click(ok != null ? ok : dialog.findViewById(R.id.addButton2));
    }
}
