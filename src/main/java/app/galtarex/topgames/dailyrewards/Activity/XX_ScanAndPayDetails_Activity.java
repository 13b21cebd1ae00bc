/*
 * Reads the payee from the intent, with the name falling back to the UPI id when empty, and
 * pre-fills the amount. Continue stores the trimmed amount and calls XX_PaymentDetails_Async only
 * for a number above zero. showPaymentDetails then shows the quoted balance and a confirm dialog
 * from the stored amount, the payee and getWithdrawnPoints(). Pay Now forwards these and the
 * transaction id to XX_ScanAndPay_Activity.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.galtarex.topgames.dailyrewards.Async.XX_PaymentDetails_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

/**
 * The payee of a scanned code and the amount to pay. Continue asks how many points the amount
 * costs; the confirm popup's Pay Now hands the payment to the scan-and-pay screen.
 */
public class XX_ScanAndPayDetails_Activity extends AppCompatActivity {

    /**
     * amount is set by Continue and later read by showPaymentDetails, so the dialog shows the
     * amount that was quoted.
     */
    public String upiId, name, transactionId, amount;
    public EditText etAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_scan_and_pay_details);
        upiId = getIntent().getStringExtra("upiId");
        name = XX_CommonMethods.isStringNullOrEmpty(getIntent().getStringExtra("name")) ? upiId : getIntent().getStringExtra("name");
        transactionId = getIntent().getStringExtra("transactionId");
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.layoutPoints).setOnClickListener(v -> startActivity(new Intent(this, XX_Wallet_Activity.class)));
        ((TextView) findViewById(R.id.tvPoints)).setText(XX_SharedPrefs.getInstance().getPoints());
        ((TextView) findViewById(R.id.tvName)).setText(name);
        ((TextView) findViewById(R.id.tvUpiId)).setText(upiId);
        etAmount = findViewById(R.id.etAmount);
        // A scanned amount is only a starting value that the user may edit before Continue.
        etAmount.setText(getIntent().getStringExtra("amount"));
        findViewById(R.id.btnContinue).setOnClickListener(v -> {
            amount = etAmount.getText().toString().trim();
            try {
                // Example: "0" or "-5" parse but fail the check, while "abc" or an empty field
                // throw; each ends at the toast below.
                if (Double.parseDouble(amount) > 0) {
                    new XX_PaymentDetails_Async(this, amount);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            XX_CommonMethods.showToast(this, "Please enter a valid amount");
        });
    }

    /**
     * The quote for the amount: getWithdrawnPoints() is what the payment will deduct.
     */
    public void showPaymentDetails(XX_PointHistoryModel model) {
        // Only a non-empty earning point from the quote replaces the balance read from
        // preferences.
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getEarningPoint())) {
            ((TextView) findViewById(R.id.tvPoints)).setText(model.getEarningPoint());
        }
        Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_confirm_payment);
        ((TextView) dialog.findViewById(R.id.tvAmount)).setText("₹" + amount);
        ((TextView) dialog.findViewById(R.id.tvName)).setText(name);
        ((TextView) dialog.findViewById(R.id.tvUpiId)).setText(upiId);
        ((TextView) dialog.findViewById(R.id.tvPointsDeduction)).setText(model.getWithdrawnPoints());
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnPayNow).setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, XX_ScanAndPay_Activity.class).putExtra("upiId", upiId).putExtra("name", name)
                    .putExtra("amount", amount).putExtra("points", model.getWithdrawnPoints()).putExtra("transactionId", transactionId));
            // Finishing here means back from the payment screen does not return to this confirm
            // step.
            finish();
        });
        dialog.show();
    }
}
