/*
 * Runs in one of two modes chosen by whether the intent has "upiId". In entry mode, onCodeScanned
 * parses the typed code and hands the payee to XX_ScanAndPayDetails_Activity. In pay mode,
 * onCreate starts XX_ScanAndPay_Async. handlePaymentResponse stores any earning points and, on
 * status "1", starts a status check with the returned transaction id. updatePaymentStatus repeats
 * that check while the payment is pending.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.galtarex.topgames.dailyrewards.Async.XX_CheckScanAndPayStatus_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_ScanAndPay_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_FinalWithdrawPointsResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

/**
 * Scan and pay. Opened without extras it is the scanner: this machine has no camera, so the
 * payment code (a UPI QR text "upi://pay?pa=..&pn=..&am=..&tr=.." or a bare UPI id) is typed into
 * the scanner's container. Opened by the details screen with "upiId", "name", "amount", "points"
 * and "transactionId" it pays, asks the payment's status and shows the receipt.
 */
public class XX_ScanAndPay_Activity extends AppCompatActivity {

    /**
     * Set only in pay mode and still null in entry mode, where only onCodeScanned is used.
     */
    public String upiId, name, amount, points;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        if (!getIntent().hasExtra("upiId")) {
            setContentView(R.layout.activity_xx_scan);
            findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
            findViewById(R.id.flash).setVisibility(View.GONE);
            findViewById(R.id.gallery).setVisibility(View.GONE);
            EditText codeEntry = new EditText(this);
            codeEntry.setHint("Enter the UPI QR code or UPI ID");
            codeEntry.setTextColor(getColor(R.color.white));
            codeEntry.setHintTextColor(getColor(R.color.white));
            codeEntry.setSingleLine(true);
            codeEntry.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Any editor action submits the text, and returning true marks the action handled.
            codeEntry.setOnEditorActionListener((v, actionId, event) -> {
                onCodeScanned(v.getText().toString());
                return true;
            });
            ((FrameLayout) findViewById(R.id.container)).addView(codeEntry);
            return;
        }
        setContentView(R.layout.activity_xx_scan_and_pay);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // These extras come from the details screen's Pay Now; points is the quoted deduction
        // shown later on the receipt.
        upiId = getIntent().getStringExtra("upiId");
        name = getIntent().getStringExtra("name");
        amount = getIntent().getStringExtra("amount");
        points = getIntent().getStringExtra("points");
        // The order id is this payment's own; the server answers with the transaction id whose
        // status is then asked.
        new XX_ScanAndPay_Async(this, String.valueOf(System.currentTimeMillis()), upiId, amount, points, getIntent().getStringExtra("transactionId"), XX_SharedPrefs.getInstance().getString("userToken"));
    }

    /**
     * What the scanner hands on: the payee of a UPI QR code goes to the details screen.
     */
    public void onCodeScanned(String code) {
        String payee = code.trim(), payeeName = "", payAmount = "", transactionId = "";
        if (payee.startsWith("upi://")) {
            Uri uri = Uri.parse(payee);
            // getQueryParameter returns null for a missing key, so a code without pa fails the
            // check below and missing pn, am or tr pass on as null.
            payee = uri.getQueryParameter("pa");
            payeeName = uri.getQueryParameter("pn");
            payAmount = uri.getQueryParameter("am");
            transactionId = uri.getQueryParameter("tr");
        }
        // A payee counts as valid when it is non-empty and contains "@".
        if (XX_CommonMethods.isStringNullOrEmpty(payee) || !payee.contains("@")) {
            XX_CommonMethods.showToast(this, "Please enter a valid UPI QR code");
            return;
        }
        startActivity(new Intent(this, XX_ScanAndPayDetails_Activity.class).putExtra("upiId", payee).putExtra("name", payeeName)
                .putExtra("amount", payAmount).putExtra("transactionId", transactionId));
        // Finishing the scanner means back from the details screen does not return to it.
        finish();
    }

    public void handlePaymentResponse(XX_FinalWithdrawPointsResponseModel model) {
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getEarningPoint())) {
            // Stored whatever the status, so the saved balance follows the server's answer even
            // when the payment is refused.
            XX_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
        }
        // getStatus() must not be null, since equals is called on it here and in
        // updatePaymentStatus.
        if (model.getStatus().equals("1")) {
            new XX_CheckScanAndPayStatus_Async(this, model.getTxnID());
        } else {
            XX_CommonMethods.showAlertDialog(this, getString(R.string.app_name), model.getMessage(), true);
        }
    }

    /**
     * A pending payment ("0") is asked again after three seconds; a paid one ("1") shows the
     * receipt; any other answer shows the server's message and closes the screen.
     */
    public void updatePaymentStatus(XX_FinalWithdrawPointsResponseModel model) {
        // The txn status is compared as "0".equals(...), so a null value falls to the last branch
        // instead of throwing.
        if (model.getStatus().equals("1") && "0".equals(model.getTxnStatus())) {
            // Each pending answer schedules one new check on the main thread after 3000 ms, so
            // checks repeat until a non-pending answer arrives.
            new Handler(Looper.getMainLooper()).postDelayed(() -> new XX_CheckScanAndPayStatus_Async(this, model.getTxnID()), 3000);
        } else if (model.getStatus().equals("1") && "1".equals(model.getTxnStatus())) {
            // The receipt replaces the progress layout; the name falls back to the UPI id and the
            // date to the entry date when no delivery date is given.
            findViewById(R.id.layoutPaymentProgress).setVisibility(View.GONE);
            findViewById(R.id.layoutPaymentSuccess).setVisibility(View.VISIBLE);
            if (!XX_CommonMethods.isStringNullOrEmpty(model.getMessage())) {
                ((TextView) findViewById(R.id.tvSuccessMessage)).setText(model.getMessage());
            }
            ((TextView) findViewById(R.id.tvAmountSuccess)).setText("₹" + amount);
            ((TextView) findViewById(R.id.tvNameSuccess)).setText(XX_CommonMethods.isStringNullOrEmpty(name) ? upiId : name);
            ((TextView) findViewById(R.id.tvFromSuccess)).setText(upiId);
            ((TextView) findViewById(R.id.tvTransactionIdSuccess)).setText(model.getTxnID());
            ((TextView) findViewById(R.id.tvTransactionDateSuccess)).setText(XX_CommonMethods.formatServerDate(XX_CommonMethods.isStringNullOrEmpty(model.getDeliveryDate()) ? model.getEntryDate() : model.getDeliveryDate()));
            ((TextView) findViewById(R.id.tvPointsDeductedSuccess)).setText(points);
            findViewById(R.id.btnDone).setOnClickListener(v -> finish());
            // The share icon is hidden without share text; otherwise it opens a chooser for a
            // plain-text share of that text.
            if (XX_CommonMethods.isStringNullOrEmpty(model.getShareText())) {
                findViewById(R.id.ivShareSuccess).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ivShareSuccess).setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, model.getShareText()), "Share")));
            }
        } else {
            XX_CommonMethods.showAlertDialog(this, getString(R.string.app_name), model.getMessage(), true);
        }
    }
}
