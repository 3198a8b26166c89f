/*
 * Walks the donation popup reached from the More tab of MainActivity. It picks a preset amount,
 * tries a custom amount that is refused and one that is accepted, then pays. With no WeChat app
 * present, the popup closes, a toast reports that payment did not complete, and exactly one unpaid
 * order has been added to the backend's "orders" list. Orders made by the test are counted before
 * it runs and trimmed afterwards, so the shared list keeps its earlier size for other tests.
 */
package org.teltabex.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.view.bottom.BottomLayout;

/** A donation from the More tab: the amount, an order on the billing stand-in, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WechatPayPopupWindowTest {
    /**
     * The backend returned by Backend.use(). Its store is read directly to check the order that
     * was made.
     */
    private BackendServer server;
    /**
     * Size of the orders list before the test, which removeOrders trims back to.
     */
    private int orders;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        orders = server.store.list("orders").size();
    }

    /** Takes back the orders made here. */
    @After
    public void removeOrders() {
        JsonArray rows = server.store.list("orders");
        // Trims while holding the list's lock, as the tests' other writes to store lists do. It
        // removes only from the end, so it relies on the new orders being the last rows.
        synchronized (rows) {
            while (rows.size() > orders) {
                rows.remove(rows.size() - 1);
            }
        }
    }

    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /** Types an amount in the custom amount dialog and confirms it. */
    private static void custom(View popup, String yuan) {
        popup.findViewById(R.id.inputfeed).performClick();
        // The custom amount dialog is the one shown most recently.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input is not looked up by id. The first EditText in the dialog's view tree is taken
        // instead.
        edit(dialog.getWindow().getDecorView()).setText(yuan);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);
    }

    private static EditText edit(View view) {
        // Depth-first in child order: returns the first EditText met, or null if the tree has
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDonationOrderIsMadeAndStaysUnpaidWithoutWeChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_MORE).performClick();
        // Gives the tab switch time to take effect before the fragment is looked up by its tag.
        Backend.await(() -> true);
        View more = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MORE).getView();
        more.findViewById(R.id.pay_action).performClick();
        PopupWindow window = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View popup = window.getContentView();
        assertEquals("支持我们，帮助更多人读经祈祷", text(popup, R.id.textview_title));
        // The popup starts at ￥1.0 with the 1-yuan radio checked.
        assertEquals("￥1.0", text(popup, R.id.textview_totalfee));
        assertTrue(((RadioButton) popup.findViewById(R.id.radio_pay_1yuan)).isChecked());

        popup.findViewById(R.id.radio_pay_5yuan).performClick();
        assertEquals("￥5.0", text(popup, R.id.textview_totalfee));
        // The preset radios are exclusive, so choosing 5 unchecks 1.
        assertFalse(((RadioButton) popup.findViewById(R.id.radio_pay_1yuan)).isChecked());

        custom(popup, "0"); // refused: the amount stays
        assertEquals("￥5.0", text(popup, R.id.textview_totalfee));
        custom(popup, "25");
        assertEquals("￥25.0", text(popup, R.id.textview_totalfee));
        // An accepted custom amount clears the preset radio that was checked.
        assertFalse(((RadioButton) popup.findViewById(R.id.radio_pay_5yuan)).isChecked());

        popup.findViewById(R.id.button_pay).performClick();
        // The window closes on its own after the payment attempt, so its state is polled.
        assertTrue(Backend.await(() -> !window.isShowing()));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        JsonArray rows = server.store.list("orders");
        assertEquals(orders + 1, rows.size());
        JsonObject order = rows.get(rows.size() - 1).getAsJsonObject();
        // The amount is stored in hundredths, so the ￥25.0 shown becomes 2500.
        assertEquals(2500, order.get("amount").getAsInt());
        assertEquals("donate", order.get("businessType").getAsString());
        assertEquals("wxpay", order.get("payType").getAsString());
        // No payment completed, so the order stays unpaid.
        assertFalse(order.get("paid").getAsBoolean());
    }
}
