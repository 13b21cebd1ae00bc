/*
 * Keeps the support screen's state: the ticket id, taken from the "ticketId" extra or empty and
 * later replaced by a non-empty id from showTicketDetails, and the picked image URI. onCreate
 * starts XX_GetTicketDetails_Async with the starting id. Submit sends that id, the trimmed
 * feedback text and the image URI to XX_SubmitFeedback_Async. showTicketDetails fills the reply
 * block, FAQ list and HTML note from an XX_FAQModel.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_FAQ_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetTicketDetails_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_SubmitFeedback_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_FAQModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Contact support: the "title" extra heads the screen. Without a "ticketId" extra it offers the
 * feedback form (text and an optional picked image); a ticket's query and reply replace the form
 * once one exists. The FAQ and the note come with the ticket details.
 */
public class XX_ContactSupport_Activity extends AppCompatActivity {

    /**
     * Empty rather than null when no ticket was passed, and it is handed to both async tasks in
     * that form.
     */
    public String ticketId;
    /**
     * Stays null until an image is picked, so feedback can be submitted without one.
     */
    public Uri imageUri;
    public EditText etFeedback;
    public ImageView ivImage;
    public TextView txtFileName;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a cancelled pick yields null and keeps the previous image and file name.
     */
    public final ActivityResultLauncher<String> imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            imageUri = uri;
            ivImage.setImageURI(uri);
            txtFileName.setText(uri.getLastPathSegment());
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_contact_support);
        if (!XX_CommonMethods.isStringNullOrEmpty(getIntent().getStringExtra("title"))) {
            ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        }
        ticketId = XX_CommonMethods.isStringNullOrEmpty(getIntent().getStringExtra("ticketId")) ? "" : getIntent().getStringExtra("ticketId");
        etFeedback = findViewById(R.id.etFeedback);
        ivImage = findViewById(R.id.ivImage);
        txtFileName = findViewById(R.id.txtFileName);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.lPickImage).setOnClickListener(v -> imagePicker.launch("image/*"));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (XX_CommonMethods.isStringNullOrEmpty(etFeedback.getText().toString())) {
                XX_CommonMethods.showToast(this, getString(R.string.enter_your_feedback));
            } else {
                new XX_SubmitFeedback_Async(this, ticketId, etFeedback.getText().toString().trim(), imageUri);
            }
        });
        new XX_GetTicketDetails_Async(this, ticketId);
    }

    public void showTicketDetails(XX_FAQModel model) {
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getTicketId())) {
            // A server ticket id replaces the intent's one, so a later submit goes to that ticket.
            ticketId = model.getTicketId();
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getQuery())) {
            // Only this method touches layoutData, and it never shows it again, so once a query is
            // shown the form stays hidden.
            findViewById(R.id.layoutData).setVisibility(View.GONE);
            findViewById(R.id.layoutReply).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvText)).setText(model.getQuery());
            ((TextView) findViewById(R.id.tvReply)).setText(XX_CommonMethods.isStringNullOrEmpty(model.getReply()) ? "Our team will reply soon." : model.getReply());
        }
        if (model.getFAQList() != null) {
            ((RecyclerView) findViewById(R.id.rvList)).setAdapter(new XX_FAQ_Adapter(model.getFAQList()));
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getHomeNote())) {
            WebView webNote = findViewById(R.id.webNote);
            webNote.setVisibility(View.VISIBLE);
            // A null base URL loads the note as bare HTML data; JavaScript is left at the WebView
            // default here.
            webNote.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
        }
    }
}
