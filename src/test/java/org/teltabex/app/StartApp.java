/*
 * Runs one walk through the app as a single Robolectric test. It starts the backend, builds the
 * splash activity, accepts the consent dialog and grants the account permission, then waits for
 * the splash content and its finish. After that it follows each started activity in turn.
 * Optionally it then fakes a GPS location, opens a link through MainActivity.open with up to four
 * hops followed, and taps named views one by one. Every screen reached goes through show, which
 * prints its visible texts and saves a PNG numbered by the shared shot counter, so files sort in
 * visiting order.
 */
package org.teltabex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.SplashActivity;

/**
 * Starts the program as its users run it here: the backend stand-in on loopback, then the app
 * under Robolectric (its host) from the launcher SplashActivity to MainActivity, as a new user
 * (consent dialog accepted). Prints what each screen shows and saves a PNG of it under
 * target/screens/. With -Dstart.uri=teltabex://... it then opens that in-app link the way the app
 * routes it (MainActivity.open) and shows the screens it leads to; -Dstart.location=lat,lng first
 * puts the device there (location permission granted); -Dstart.tap=word,word,... then taps, one
 * after the other, the shown views with those texts or id names, as a user would.
 *
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.uri=teltabex://daily] [-Dstart.location=39.93,116.38] [-Dstart.tap=更多]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Numbers the pictures in the order taken; the first is 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Set up before any activity exists, so the screens' first requests find it.
        BackendServer server = Backend.use();
        System.out.println("backend stand-in: " + server.root());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog shows only for a new user; with no dialog, or a hidden one, the walk
        // goes straight on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("consent dialog", dialog.getWindow().getDecorView(), "consent");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Hands the splash screen a GET_ACCOUNTS grant under request code 12345, as though the
            // system prompt had been answered.
            splash.onRequestPermissionsResult(12345, new String[]{Manifest.permission.GET_ACCOUNTS},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The splash is shown only once its content layout has children and the skip button is
        // visible, so the picture has the loaded screen.
        Backend.await(() -> ((ViewGroup) splash.findViewById(R.id.layout_bible)).getChildCount() > 0);
        Backend.await(() -> splash.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        show(splash);

        Activity current = splash;
        // The splash finishing means it has asked for its successor, which follow then builds.
        Backend.await(splash::isFinishing);
        current = follow(current);

        String location = System.getProperty("start.location");
        if (!TextUtils.isEmpty(location)) {
            // Placed before the link, so a screen the link opens already sees the fix.
            locateAt(location);
        }
        String uri = System.getProperty("start.uri");
        if (!TextUtils.isEmpty(uri)) {
            System.out.println("\nopening " + uri);
            MainActivity.open(current, uri);
            // At most four hops are followed, so screens that keep starting others can't loop
            // forever; the walk stops at the first hop that starts nothing.
            for (int hop = 0; hop < 4; hop++) {
                Activity next = follow(current);
                if (next == null) {
                    break;
                }
                current = next;
            }
        }
        String taps = System.getProperty("start.tap");
        if (!TextUtils.isEmpty(taps)) {
            // Taps run in order, each on whatever screen the previous tap left, with spaces around
            // each word trimmed.
            for (String tap : taps.split(",")) {
                current = tap(current, tap.trim());
            }
        }
        server.stop();
    }

    /**
     * Taps what a user would (-Dstart.tap): the shown view, in the open dialog or popup or else the
     * screen, whose text or id name is the given word; then shows the screen it leads to, or the
     * same screen again.
     */
    private Activity tap(Activity current, String word) throws Exception {
        // A showing dialog or popup covers the screen, so its views are searched instead of the
        // activity's.
        View root = openWindow();
        if (root == null) {
            root = current.getWindow().getDecorView();
        }
        View target = find(root, word);
        if (target == null) {
            System.out.println("\nnothing to tap shows \"" + word + "\"");
            return current;
        }
        System.out.println("\ntapping \"" + word + "\"");
        // A finger's tap at the view's middle, so rows that only a list's touch listener reads
        // react too.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        // Both events carry the same down time so they form one gesture, with the up 50 ms later,
        // well short of a long press.
        long down = SystemClock.uptimeMillis();
        // Dispatched from the window root, so parents and touch listeners along the way see the
        // event, unlike a plain performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits two seconds of wall time through Backend.await, whose condition turns true only
        // once that time has passed.
        long until = System.currentTimeMillis() + 2000;
        Backend.await(() -> System.currentTimeMillis() > until);
        // If the tap started an activity, that becomes the current screen, already shown by
        // follow.
        Activity next = follow(current);
        if (next != null) {
            return next;
        }
        // Otherwise what the tap opened, or else the same screen, is shown again.
        View open = openWindow();
        if (open != null) {
            show("dialog", open, "dialog");
        } else {
            show(current);
        }
        return current;
    }

    /** The root of the open dialog, or else of the open popup, or null. */
    private static View openWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    private static View find(View view, String word) {
        // A hidden view and its whole subtree are skipped, so only what a user could see is
        // tappable.
        if (!view.isShown()) {
            return null;
        }
        // Only positive ids are looked up by name; an id with no resource entry throws
        // Resources.NotFoundException, a RuntimeException, caught below.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (word.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        // Text is compared after trimming, so a label with surrounding spaces or a trailing
        // newline still matches; a match by id wins over a match by text.
        if (view instanceof TextView && word.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        // Depth-first in child order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts the device at "lat,lng" (-Dstart.location): the location permission granted and a GPS
     * fix on the platform LocationManager, where the app's location stand-in reads it.
     */
    private static void locateAt(String latLng) {
        // Expects "lat,lng" in decimal degrees; a missing comma or a non-number throws and ends
        // the run.
        String[] parts = latLng.split(",");
        // Granted before the fix is set, so a permission check made when the location is read
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is switched on so the fix comes from an enabled provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Starts the activity the given one asked for, lets it load, and shows it. */
    private Activity follow(Activity from) throws Exception {
        // Intents without a component, such as a permission request, are skipped, since no
        // activity class can be built from them.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity(); // e.g. a permission request
        }
        if (next == null) {
            // Starts made through the application context are recorded on the application, so they
            // are checked when the activity itself started nothing.
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        // The class is loaded by the intent's name, and the intent goes to buildActivity so its
        // extras reach the new screen.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        // Three seconds of wall time for the new screen to load before it is pictured.
        long until = System.currentTimeMillis() + 3000;
        Backend.await(() -> System.currentTimeMillis() > until);
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws Exception {
        // getTitle may be null; with an empty title the heading is just the class name.
        String title = activity.getTitle() == null ? "" : activity.getTitle().toString();
        show(activity.getClass().getSimpleName() + (title.isEmpty() ? "" : " — " + title),
                activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void show(String name, View root, String file) throws Exception {
        System.out.println("\n=== " + name + " ===");
        printTexts(root);
        // A window not yet laid out has zero size and can't back a bitmap, so only its texts are
        // printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // mkdirs runs for every picture and does nothing once the folder exists.
            dir.mkdirs();
            // For example, the third picture, of MainActivity, becomes 03-MainActivity.png; past
            // 99 the number simply widens.
            File png = new File(dir, String.format("%02d-%s.png", ++shot, file));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(picture: " + png.getPath() + ")");
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out, and line breaks become spaces so each text stays on one
            // output line.
            if (!TextUtils.isEmpty(text) && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
