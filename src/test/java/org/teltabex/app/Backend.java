/*
 * Each test calls use() first. It starts the server once per sandbox, brings it back at the same
 * port after stop(), points Constants at it, reloads the config, installs missing content
 * providers and signs out the user singleton. login() then signs the seed user in, both in the
 * server's store and in UserManager, with the same token, so the app's requests carry a session
 * the server accepts. await() is where time passes: each round delivers started services, advances
 * the main looper by 50 ms and checks the condition.
 */
package org.teltabex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;

import org.teltabex.app.common.Constants;
import org.teltabex.app.provider.UserManager;
import org.teltabex.easter.api.model.response.LoginResponse;

/**
 * Test helper: one backend stand-in per sandbox on a free loopback port, with the app's server
 * setting pointed at it; the content providers of the manifest created as Android creates them
 * at start (Robolectric leaves them out), and the system calendar's stand-in; the app's services
 * (Services); signing the seed user in; the verification codes it sent; and a bounded wait that
 * runs the main looper until a condition holds.
 */
public final class Backend {
    /**
     * Set and cleared only in the synchronized use() and stop(); null before the first use() and
     * after stop().
     */
    private static BackendServer server;
    /**
     * Starts at 0 and then holds the port the first server got, so a restart after stop() comes
     * back at the same address.
     */
    private static int port;

    private Backend() {
    }

    /** Starts the stand-in once and points the app's setting at it (call in @Before). */
    public static synchronized BackendServer use() throws Exception {
        if (server == null) {
            server = BackendServer.start(port);
            port = server.port();
        }
        // Re-applied on every call, so each test starts from this address even when the server was
        // already running.
        System.setProperty(Constants.SERVER_SETTING, server.root());
        Constants.initConfigs();
        installProviders();
        // Signing out on each use() keeps one test's session out of the next.
        UserManager.Companion.getInstance().onLogout(); // the singleton outlives a test
        return server;
    }

    /** Signs the seed user 101 in, on the stand-in and in the app, as a log-in does. */
    public static JsonObject login() {
        // Requires the seed data to contain user 101.
        JsonObject user = server.store.byId("users", 101);
        JsonObject response = new JsonObject();
        response.add("id", user.get("id"));
        response.add("nickname", user.get("nickname"));
        response.add("headimgurl", user.get("headimgurl"));
        // The token comes from the server's own sign-in, so the app's later requests authenticate
        // against this store.
        response.addProperty("token", server.store.signIn(user));
        UserManager.Companion.getInstance().onLogin(new Gson().fromJson(response, LoginResponse.class));
        return user;
    }

    /** The verification code the stand-in last made for the phone (it prints it to its log), or null. */
    public static String verifyCode(String phone) {
        JsonArray codes = server.store.list("verify_codes");
        // Iterates under the list's own lock, as the server may append to it from its request
        // threads.
        synchronized (codes) {
            for (JsonElement row : codes) {
                // Compares the exact phone string, so a prefixed number and a bare one don't
                // match.
                if (row.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    return row.getAsJsonObject().get("code").getAsString();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void installProviders() throws Exception {
        PackageInfo info = AppContext.getInstance().getPackageManager()
                .getPackageInfo(AppContext.getInstance().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            ContentProviderClient client = AppContext.getInstance().getContentResolver().acquireContentProviderClient(provider.authority);
            // A null client means nothing serves the authority yet, so the declared class is
            // created and registered under it; an existing client is only released.
            if (client == null) {
                // Class.forName throws for a class that isn't on the test classpath, which makes
                // use() fail.
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            } else {
                client.close();
            }
        }
        // The system calendar (CalendarReminderUtils writes live reminders there), which a phone has.
        ContentProviderClient calendar = AppContext.getInstance().getContentResolver().acquireContentProviderClient(CalendarContract.AUTHORITY);
        if (calendar == null) {
            // Registered only when nothing serves the calendar authority, so repeated use() calls
            // keep the provider and its data.
            Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        } else {
            calendar.close();
        }
    }

    /** Stops the stand-in, so requests fail; use() starts it again on the same port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            // Only the server is cleared; port is kept, which lets use() bring the server back at
            // the same address.
            server = null;
        }
    }

    /** The first view at or under the given one that is a TextView showing exactly the text, or null. */
    public static View withText(View view, String text) {
        // contentEquals compares characters, so styled or spanned text matches on its content
        // alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first in child order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10);
    }

    /** The same for at most the given seconds, for waits as long as a track's playing. */
    public static boolean await(BooleanSupplier condition, int seconds) {
        // Uses a wall-clock deadline, separate from the looper clock that idleFor advances, so a
        // ten-second wait can move the looper clock further than ten seconds.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Delivers started services first, so intents sent during the last round reach
            // onStartCommand before the condition is checked.
            Services.deliver();
            // Moves the paused looper's clock forward 50 ms, running posted and delayed tasks as
            // they fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeps in real time so background threads, such as the server's, can make
                // progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag and gives up with false.
                return false;
            }
        }
        // Checks once more after the deadline, so a condition that became true during the last
        // sleep isn't reported as a timeout.
        return condition.getAsBoolean();
    }
}
