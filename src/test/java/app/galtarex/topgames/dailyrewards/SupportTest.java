/*
 * Tests the support screen reached from the profile: feedback sent with an attached image, the
 * alert shown when the ticket request fails, and the refusal of empty feedback. The picked image
 * is served by Robolectric's content resolver from a small in-memory stream for a made-up content
 * URI. The gallery's answer is then fed back through receiveResult. Backend request counts are
 * read before each action, so only the requests that action causes are compared.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_ContactSupport_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Profile_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** Job 9: contact support from the profile. */
public class SupportTest extends AppTest {

    @Test
    public void feedbackWithImageIsStoredAndItsTicketShows() {
        signIn("support1@example.com", "");
        start(XX_Profile_Activity.class).findViewById(R.id.layoutFeedback).performClick();
        XX_ContactSupport_Activity support = follow(XX_ContactSupport_Activity.class);
        // A set adapter shows the screen has finished its first load, so later checks do not race
        // it.
        waitFor(() -> ((RecyclerView) support.findViewById(R.id.rvList)).getAdapter() != null);
        assertEquals("Give Feedback", ((TextView) support.findViewById(R.id.tvTitle)).getText().toString());

        Uri image = Uri.parse("content://com.example.gallery/picked/screenshot.png");
        // Registers a stream for the URI, so the activity can open and read the picked file.
        shadowOf(support.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
        support.findViewById(R.id.lPickImage).performClick();
        ShadowActivity screen = shadowOf(support);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        // The file name shown is expected to be the URI's last path segment.
        assertEquals("screenshot.png", ((TextView) support.findViewById(R.id.txtFileName)).getText().toString());
        ((EditText) support.findViewById(R.id.etFeedback)).setText("My daily reward did not arrive");
        support.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> support.findViewById(R.id.layoutReply).isShown());
        assertEquals("My daily reward did not arrive", ((TextView) support.findViewById(R.id.tvText)).getText().toString());
        // The ticket id is read from the activity's public field, which is filled after the submit
        // succeeds.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(support.ticketId));

        // A fresh instance must load the same ticket and reply from the backend, which shows the
        // feedback was stored and not just held in memory.
        XX_ContactSupport_Activity reopened = start(XX_ContactSupport_Activity.class);
        waitFor(() -> reopened.findViewById(R.id.layoutReply).isShown());
        assertEquals("My daily reward did not arrive", ((TextView) reopened.findViewById(R.id.tvText)).getText().toString());
        assertEquals(support.ticketId, reopened.ticketId);
    }

    @Test
    public void failedTicketReplyShowsTheAlert() {
        signIn("support3@example.com", "");
        // Makes the next getTicketDetails request fail with status 500, so the screen's load
        // reaches its failure alert.
        backend.failNext("getTicketDetails", 500);
        start(XX_ContactSupport_Activity.class);
        closeFailureAlert();
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        signIn("support2@example.com", "");
        int sent = backend.requestCount("submitFeedback");
        XX_ContactSupport_Activity support = start(XX_ContactSupport_Activity.class);
        support.findViewById(R.id.btnSubmit).performClick();
        // The toast is checked at once, straight after the click, before any waiting.
        assertEquals(support.getString(R.string.enter_your_feedback), ShadowToast.getTextOfLatestToast());
        // Waiting for the first load to finish means a submit, had one been sent, would already be
        // counted.
        waitFor(() -> ((RecyclerView) support.findViewById(R.id.rvList)).getAdapter() != null);
        assertEquals(sent, backend.requestCount("submitFeedback"));
    }
}
