/*
 * Builds and shows the task balance dialog on each click, so every tap creates a fresh Dialog from
 * express_dialog_taskbalance. The date, points, title, description and icon all come from
 * mainActivity.mainResponse.getTaskBalance(). The cancel and claim buttons get
 * MainActivity$TaskBalanceCancelListener and MainActivity$TaskBalanceClaimListener, and both
 * dismiss this same dialog.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.galtarex.topgames.dailyrewards.R;

import com.bumptech.glide.Glide;

class MainActivity$TaskBalanceClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$TaskBalanceClickListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        Dialog dialog = new Dialog(mainActivity, R.style.UploadDialog);
        // Window.FEATURE_NO_TITLE must be requested before setContentView or
        // the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.express_dialog_taskbalance);
        ImageView icon = dialog.findViewById(R.id.ivIcon);
        TextView dateText = dialog.findViewById(R.id.tvDate);
        TextView balanceView = dialog.findViewById(R.id.textBalance);
        TextView titleText = dialog.findViewById(R.id.textTitle);
        TextView subtitleText = dialog.findViewById(R.id.txtSubtitle);
        AppCompatButton claimButton = dialog.findViewById(R.id.btnClaim);
        AppCompatButton cancelButton = dialog.findViewById(R.id.btnCancel);

        dateText.setText(mainActivity.mainResponse.getTaskBalance().getEndDate());
        balanceView.setText(mainActivity.mainResponse.getTaskBalance().getPoints());
        titleText.setText(mainActivity.mainResponse.getTaskBalance().getTitle());
        // Selecting a TextView is what lets marquee scrolling run when its layout uses marquee
        // ellipsizing; the subtitle below is selected for the same reason.
        titleText.setSelected(true);
        subtitleText.setText(mainActivity.mainResponse.getTaskBalance().getDescription());
        subtitleText.setSelected(true);
        icon.setVisibility(View.VISIBLE);
        Glide.with(mainActivity).load(mainActivity.mainResponse.getTaskBalance().getIcon()).
                override(icon.getWidth(), icon.getHeight()).into(icon);
        cancelButton.setOnClickListener(new MainActivity$TaskBalanceCancelListener(dialog));
        // The claim listener also gets the activity so it can read the task balance id and start
        // the details screen.
        claimButton.setOnClickListener(new MainActivity$TaskBalanceClaimListener(mainActivity, dialog));
        dialog.show();
    }
}
