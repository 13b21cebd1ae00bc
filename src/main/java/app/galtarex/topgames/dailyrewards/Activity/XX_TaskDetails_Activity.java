/*
 * Shows one task and lets the user act on it. onCreate reads the task id, wires every button and
 * then starts the details request. showTaskDetails fills the screen from a details reply and keeps
 * taskDetails, which the complete button needs before it does anything. The image picker stores
 * imageUri, and the upload button reads it. shareTask sends a share request, and
 * handleShareResponse turns a share reply into a send intent.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.galtarex.topgames.dailyrewards.Async.XX_GetTaskDetails_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_SaveShareTask_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_TaskImageUpload_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_InviteResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskDetails;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskDetailsResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.bumptech.glide.Glide;
import com.valmenex.TextUtils;

/**
 * One task (extra "taskId"): its details from the server, the button that opens the task, and,
 * for share tasks, sharing through WhatsApp ("1") or the chooser ("0"). A signed-in user completes
 * the task by uploading a picked screenshot of it.
 */
public class XX_TaskDetails_Activity extends AppCompatActivity {
    /**
     * Read once from the intent in onCreate and passed unchanged to the details, upload and share
     * requests; null if the extra is absent.
     */
    public String taskId;
    /**
     * Null until showTaskDetails runs, so taps on the complete button before the details arrive
     * are ignored.
     */
    public XX_TaskDetails taskDetails;
    public TextView tvPoints;
    /**
     * Last screenshot the user picked; stays null until a pick succeeds, and the upload button
     * refuses to send while it is null.
     */
    public Uri imageUri;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A cancelled pick returns null and keeps any earlier choice and
     * preview.
     */
    public final ActivityResultLauncher<String> imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            imageUri = uri;
            ((ImageView) findViewById(R.id.layoutScreenShot)).setImageURI(uri);
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_task_details);
        taskId = getIntent().getStringExtra("taskId");
        tvPoints = findViewById(R.id.tvPoints);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ivHistory).setOnClickListener(v -> {
            // The same stored "isLogin" check guards history, wallet, screenshot picking, upload
            // and sharing; when it fails, each of them shows the login prompt instead.
            if (TextUtils.hasStoredValue("isLogin")) {
                // Opens the points history filtered by type "11" with the title shown on that
                // screen.
                startActivity(new Intent(XX_TaskDetails_Activity.this, XX_PointsHistory_Activity.class).putExtra("type", "11").putExtra("title", "Offers History"));
            } else {
                XX_CommonMethods.notifyLogin(XX_TaskDetails_Activity.this);
            }
        });
        findViewById(R.id.layoutPoints).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_TaskDetails_Activity.this, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_TaskDetails_Activity.this);
            }
        });
        findViewById(R.id.layoutShareWA).setOnClickListener(v -> shareTask("1"));
        findViewById(R.id.layoutShareOther).setOnClickListener(v -> shareTask("0"));
        findViewById(R.id.btnCompleteTask).setOnClickListener(v -> {
            if (taskDetails != null) {
                // The six values are passed in the order openScreen takes them, with null in the
                // fourth place; all of them come from the loaded details.
                XX_CommonMethods.openScreen(XX_TaskDetails_Activity.this, taskDetails.getScreenNo(), taskDetails.getTitle(), taskDetails.getUrl(), null, taskDetails.getId(), taskDetails.getIcon());
            }
        });
        findViewById(R.id.layoutScreenShot).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                imagePicker.launch("image/*");
            } else {
                XX_CommonMethods.notifyLogin(XX_TaskDetails_Activity.this);
            }
        });
        findViewById(R.id.btnUpload).setOnClickListener(v -> {
            // Login is checked before the image, so a signed-out user sees the login prompt even
            // when no screenshot is picked.
            if (!TextUtils.hasStoredValue("isLogin")) {
                XX_CommonMethods.notifyLogin(XX_TaskDetails_Activity.this);
            } else if (imageUri == null) {
                XX_CommonMethods.showToast(XX_TaskDetails_Activity.this, "Please select a screenshot of the completed task");
            } else {
                new XX_TaskImageUpload_Async(XX_TaskDetails_Activity.this, taskId, imageUri);
            }
        });
        // Started last, after every listener is in place, so the screen is fully wired when the
        // reply fills it.
        new XX_GetTaskDetails_Async(this, taskId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so points stored while another screen was open show when the
        // user comes back.
        tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
    }

    public final void showTaskDetails(XX_TaskDetailsResponseModel model) {
        taskDetails = model.getTaskDetails();
        ((TextView) findViewById(R.id.txtTitle)).setText(taskDetails.getTitle());
        ((TextView) findViewById(R.id.txtPoints)).setText("+" + taskDetails.getPoints() + " Points");
        // The description is parsed as HTML in legacy mode; when it is empty, the layout's own
        // text stays.
        if (!XX_CommonMethods.isStringNullOrEmpty(taskDetails.getDescription())) {
            ((TextView) findViewById(R.id.tvDescription)).setText(Html.fromHtml(taskDetails.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(taskDetails.getIcon())) {
            Glide.with(this).load(taskDetails.getIcon()).into((ImageView) findViewById(R.id.ivIcon));
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(taskDetails.getBtnName())) {
            ((AppCompatButton) findViewById(R.id.btnCompleteTask)).setText(taskDetails.getBtnName());
        }
        // The share section appears only when isShareTask is exactly "1". With shareTaskPoint "10"
        // the title reads "Share this task and earn 10 points"; if it is empty, the layout title
        // stays.
        if ("1".equals(taskDetails.getIsShareTask())) {
            findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
            if (!XX_CommonMethods.isStringNullOrEmpty(taskDetails.getShareTaskPoint())) {
                ((TextView) findViewById(R.id.tvShareTitle)).setText("Share this task and earn " + taskDetails.getShareTaskPoint() + " points");
            }
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getHomeNote())) {
            WebView webNote = findViewById(R.id.webNote);
            // The home note is HTML from the reply, shown with JavaScript enabled and loaded with
            // a null base URL; the WebView stays hidden when there is no note.
            webNote.getSettings().setJavaScriptEnabled(true);
            webNote.setVisibility(View.VISIBLE);
            webNote.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
        }
    }

    public final void shareTask(String shareType) {
        if (TextUtils.hasStoredValue("isLogin")) {
            new XX_SaveShareTask_Async(this, taskId, shareType);
        } else {
            XX_CommonMethods.notifyLogin(this);
        }
    }

    /**
     * Shares the text the server returned: to WhatsApp when that was asked for and it is
     * installed, otherwise through the chooser.
     */
    public final void handleShareResponse(XX_InviteResponseModel model) {
        // Prefers shareMessage and falls back to message when shareMessage is null or empty.
        String text = XX_CommonMethods.isStringNullOrEmpty(model.getShareMessage()) ? model.getMessage() : model.getShareMessage();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The target is chosen from the reply's type, not from the argument passed to shareTask; a
        // missing WhatsApp also falls through to the chooser.
        if ("1".equals(model.getType()) && XX_CommonMethods.isAppInstalled(this, "com.whatsapp")) {
            startActivity(intent.setPackage("com.whatsapp"));
        } else {
            startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
