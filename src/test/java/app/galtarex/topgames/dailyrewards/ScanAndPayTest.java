/*
 * Walks scan and pay from the home button through the scanner, the details screen and the
 * confirmation dialog to the receipt, and checks refusals for an invalid code, an amount the
 * balance cannot cover and a failed status reply. enterCode types a payment string into the
 * scanner's text entry and submits it; shownDialog returns the latest dialog only when it is
 * showing and holds a given view, so waits can target one particular dialog. In the main flow an
 * amount of 0.25 is quoted as 25 points, and a balance of 50, the figure the second test shows
 * unchanged, drops to 25.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPayDetails_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 32: scan and pay with points. */
public class ScanAndPayTest extends AppTest {

    @Test
    public void paymentCodeGetsQuotePaysAndShowsReceipt() {
        MainActivity home = signIn("scanpay1@example.com", "");
        View scanButton = home.findViewById(R.id.float_daily);
        waitFor(scanButton::isShown);
        scanButton.performClick();
        // pn=Corner%20Shop decodes to the name the details screen shows, pa is the payee address
        // shown on the receipt, and am=0.25 is the amount quoted below.
        enterCode(follow(XX_ScanAndPay_Activity.class), "upi://pay?pa=cornershop@okaxis&pn=Corner%20Shop&am=0.25&tr=SP1");

        XX_ScanAndPayDetails_Activity details = follow(XX_ScanAndPayDetails_Activity.class);
        assertEquals("Corner Shop", ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        details.findViewById(R.id.btnContinue).performClick();
        // The confirmation dialog appears only after the quote arrives, so the wait is for the
        // dialog holding btnPayNow.
        waitFor(() -> shownDialog(R.id.btnPayNow) != null);
        Dialog confirm = shownDialog(R.id.btnPayNow);
        assertEquals("25", ((TextView) confirm.findViewById(R.id.tvPointsDeduction)).getText().toString());
        confirm.findViewById(R.id.btnPayNow).performClick();

        XX_ScanAndPay_Activity pay = follow(XX_ScanAndPay_Activity.class);
        waitFor(() -> pay.findViewById(R.id.layoutPaymentSuccess).isShown());
        // 50 points before paying minus the 25 quoted leaves 25.
        assertEquals(25, backend.balance("scanpay1@example.com"));
        assertEquals("25", ((TextView) pay.findViewById(R.id.tvPointsDeductedSuccess)).getText().toString());
        assertEquals("cornershop@okaxis", ((TextView) pay.findViewById(R.id.tvFromSuccess)).getText().toString());
    }

    @Test
    public void invalidCodeAndTooLargeAmountAreRefused() {
        // The code check runs before any sign-in: an invalid string gives a toast and starts no
        // screen.
        enterCode(start(XX_ScanAndPay_Activity.class), "not a payment code");
        assertEquals("Please enter a valid UPI QR code", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        signIn("scanpay2@example.com", "");
        int payments = backend.requestCount("scanAndPay");
        // The details screen is started directly with a payee, skipping the scanner, so only the
        // amount check is under test.
        XX_ScanAndPayDetails_Activity details = start(XX_ScanAndPayDetails_Activity.class, new Intent().putExtra("upiId", "cornershop@okaxis"));
        ((EditText) details.findViewById(R.id.etAmount)).setText("100");
        details.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> shownDialog(R.id.btnOk) != null);
        assertTrue(texts(shownDialog(R.id.btnOk).getWindow().getDecorView()).toString().contains("Not enough points"));
        assertEquals(50, backend.balance("scanpay2@example.com"));
        // An unchanged scanAndPay count and balance show the refused amount sent no payment.
        assertEquals(payments, backend.requestCount("scanAndPay"));
    }

    @Test
    public void failedStatusReplyShowsTheAlert() {
        signIn("scanpay3@example.com", "");
        backend.failNext("getPaymentStatus", 500);
        // The pay screen is started directly with the extras it reads, so the first status request
        // is the one made to fail.
        XX_ScanAndPay_Activity pay = start(XX_ScanAndPay_Activity.class, new Intent().putExtra("upiId", "cornershop@okaxis").putExtra("amount", "0.25").putExtra("points", "25"));
        closeFailureAlert();
        assertFalse(pay.findViewById(R.id.layoutPaymentSuccess).isShown());
    }

    /** Types the code into the scanner's entry, where a camera scanner would hand it on. */
    private static void enterCode(XX_ScanAndPay_Activity scanner, String code) {
        ViewGroup container = scanner.findViewById(R.id.container);
        // The entry is taken as the container's last child, so this depends on the scanner adding
        // it after its other views.
        EditText entry = (EditText) container.getChildAt(container.getChildCount() - 1);
        entry.setText(code);
        // IME_ACTION_DONE triggers the same handler as the keyboard's done key, which submits the
        // code.
        entry.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static Dialog shownDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning null for any other dialog keeps waits from ending on an earlier alert that is
        // still showing.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }
}
