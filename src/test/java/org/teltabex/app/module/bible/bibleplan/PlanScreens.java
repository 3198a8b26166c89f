/*
 * Helpers for the plan screen tests that make lists, menus, popups and alerts usable without real
 * touches, and that read the server's plan records. Views are laid out in a tall fixed frame so a
 * RecyclerView attaches all its rows, then rows are found by position or by the text of a child
 * view. Menu and popup entries are found by their visible titles, and alerts are answered with
 * their positive button. After each click the helpers call Backend.await, so callers continue once
 * the app's requests have been handled.
 */
package org.teltabex.app.module.bible.bibleplan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;

/**
 * Test helper for the plan screens: lays a list out at phone size to reach its rows, picks an
 * entry of the plan menu or of a popup list, answers the latest alert, and reads the stand-in's
 * plan rows.
 */
final class PlanScreens {

    /**
     * Static helpers only; never instantiated.
     */
    private PlanScreens() {
    }

    /** The list laid out tall enough for all its rows; the row at the adapter position. */
    static View row(RecyclerView list, int position) {
        layout(list);
        // Returns null when the position is not laid out, so callers must use positions that fit
        // in the 6000-pixel frame.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * An exact 1080 by 6000 pixel measure and layout; the height is far beyond a phone screen, so
     * the list binds every row it holds instead of only the visible ones.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The first row of the list whose view R.id.<textId> reads text. */
    static View rowWithText(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so the list is laid out first; the first match wins
        // when several rows show the same text.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the text sought, rather than handing a null row to the caller.
        throw new AssertionError("no row " + text);
    }

    /** Opens the screen's menu item titled title. */
    static void menu(Activity screen, String title) {
        // Uses the menu Robolectric built for the activity and calls onOptionsItemSelected itself,
        // as a tap on the item would.
        Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                screen.onOptionsItemSelected(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the entry named name in the latest popup list (PopupWindowManager). */
    static void popupEntry(String name) {
        // The popup list is taken as the latest popup window, so it must be the one most recently
        // shown.
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        RecyclerView entries = popup.getContentView().findViewById(R.id.content);
        rowWithText(entries, R.id.name, name).performClick();
        // Called after the click so the entry's requests have a chance to finish before the caller
        // reads the screen.
        Backend.await(() -> true);
    }

    /** The latest alert, answered with its positive button after typing text (if not null). */
    static AlertDialog answer(String text) {
        // Only androidx AlertDialogs are expected; any other latest dialog fails the cast.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((TextView) findEditText(alert.getWindow().getDecorView())).setText(text);
        }
        // With null text nothing is typed, which answers a plain confirmation.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);
        return alert;
    }

    /**
     * A depth-first search returning the first EditText in the dialog; if none exists it returns
     * null and a non-null text in answer() fails.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's record of the user's reading of the plan being read, or null. */
    static JsonObject reading(BackendServer server, int userId, int planId) {
        // Only records with status 1 are returned, so a plan finished, ended or left makes this
        // return null, which the tests use to detect that outcome.
        synchronized (server.store.list("plan_records")) { // the stand-in's lock for the plan kinds
            for (JsonElement e : server.store.list("plan_records")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == userId && o.get("readingPlanId").getAsInt() == planId
                        && o.get("readingStatus").getAsInt() == 1) {
                    return o;
                }
            }
        }
        return null;
    }
}
