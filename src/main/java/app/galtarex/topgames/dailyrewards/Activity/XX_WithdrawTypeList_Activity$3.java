package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.galtarex.topgames.dailyrewards.Adapter.XX_WithdrawTypeList_Adapter;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawList;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.valmenex.DismissDialogListener;
import com.valmenex.DismissAndOpenScreenListener;
import com.valmenex.RedeemRequestListener;

class XX_WithdrawTypeList_Activity$3 implements XX_WithdrawTypeList_Adapter.ClickListener {
    public final XX_WithdrawTypeList_Activity activity;

    public XX_WithdrawTypeList_Activity$3(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
        this.activity = withdrawTypeListActivity;
    }

    @Override
    public final void onTypeClick(int position) {
        // Resets the selection before the dialogs open.
        activity.selectedPosition = -1;
        // Both values are stored as strings and parsed as ints. A non-numeric or empty value
        // throws NumberFormatException. The redeem dialog opens only when the balance is at least
        // the item's minimum.
        if (Integer.parseInt(XX_SharedPrefs.getInstance().getPoints()) >= Integer.parseInt(activity.withdrawLists.get(position).getMinPoint())) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.two_x_dialog_redeem);
            EditText etMob = dialog.findViewById(R.id.etMobile);
            // An input type of "1" gives a decimal number keyboard. Any other value, or none,
            // gives an email-style text field without suggestions.
            if (!XX_CommonMethods.isStringNullOrEmpty(activity.withdrawLists.get(position).getInputType()) && ((XX_WithdrawList) activity.withdrawLists.get(position)).getInputType().equals("1")) {
                etMob.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                etMob.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
            TextView tvlable = dialog.findViewById(R.id.tvLabel);
            View viewSeperator = dialog.findViewById(R.id.viewSeparator);

            // The label and its separator are shown or hidden together.
            if (!XX_CommonMethods.isStringNullOrEmpty(activity.withdrawLists.get(position).getLabel())) {
                tvlable.setVisibility(View.VISIBLE);
                viewSeperator.setVisibility(View.VISIBLE);
                tvlable.setText(activity.withdrawLists.get(position).getLabel());
            } else {
                tvlable.setVisibility(View.GONE);
                viewSeperator.setVisibility(View.GONE);
            }
            TextView tvHint = dialog.findViewById(R.id.tvHint);
            tvHint.setText(activity.withdrawLists.get(position).getTitle());

            AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
            AppCompatButton btnRedeemRequest = dialog.findViewById(R.id.btnRedeem);
            ImageView ivIconDailog = dialog.findViewById(R.id.ivIconDailog);
            LottieAnimationView ivLottieViewDailog = dialog.findViewById(R.id.ivLottieViewDailog);
            ProgressBar probrBanner = dialog.findViewById(R.id.probrBanner);
            etMob.setHint(activity.withdrawLists.get(position).getHintName());
            if (activity.withdrawLists.get(position).getIcon() != null) {
                // Icons whose string contains ".json" play as a looping Lottie animation. Other
                // icons load through Glide at dim_80 square.
                if (activity.withdrawLists.get(position).getIcon().contains(".json")) {
                    ivIconDailog.setVisibility(View.GONE);
                    ivLottieViewDailog.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(ivLottieViewDailog, activity.withdrawLists.get(position).getIcon());
                    ivLottieViewDailog.setRepeatCount(LottieDrawable.INFINITE);
                    ivLottieViewDailog.playAnimation();
                    probrBanner.setVisibility(View.GONE);
                } else {
                    ivIconDailog.setVisibility(View.VISIBLE);
                    ivLottieViewDailog.setVisibility(View.GONE);

                    // The application context keeps the load independent of this dialog's activity
                    // lifetime.
                    Glide.with(activity.getApplicationContext())
                            .load(activity.withdrawLists.get(position).getIcon())
                            .listener(new XX_WithdrawTypeList_Activity$4(probrBanner))
                            .override(activity.getResources().getDimensionPixelSize(R.dimen.dim_80),
                                    activity.getResources().getDimensionPixelSize(R.dimen.dim_80)
                            ).into(ivIconDailog);
                }
            } else {
                probrBanner.setVisibility(View.GONE);
                ivIconDailog.setVisibility(View.GONE);
                ivLottieViewDailog.setVisibility(View.GONE);
            }

            // The redeem click handler receives the position and the entered text field.
            btnRedeemRequest.setOnClickListener(new RedeemRequestListener(activity, etMob, position, dialog));
            btnCancel.setOnClickListener(new DismissDialogListener(dialog, 8));
            // The isShowing check avoids showing the same dialog twice.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            // Balance is below the minimum, so an "earn more" dialog is shown instead of the
            // redeem form.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.two_x_dialog_not_enough_coins);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setTextColor(activity.getColor(R.color.white));
            tvTitle.setText("Not Enough Points!");
            TextView tvMessage = dialog.findViewById(R.id.tvMessage);
            tvMessage.setText("You don't have enough points to withdraw. Earn more points and then try again.");
            TextView btnOk = dialog.findViewById(R.id.btnEarnMore);
            btnOk.setOnClickListener(new DismissAndOpenScreenListener(activity, activity, dialog, 2));

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
