/*
 * Covers the task list and task details screens: paging as the scroll view reaches its bottom, the
 * highest-paying filter, row colours and layouts, opening a task's details or target page,
 * sharing, and completing a task with a screenshot. The list is opened with openScreen's "2" code,
 * and details with "3" plus the task id. Tests wait on the activities' public fields
 * (offerModelList, taskDetails, tvPoints), which the screens fill once the backend answers. Pages
 * hold five offers, so list sizes of 5, 10 and 12 mark the first, second and last page of the
 * twelve tasks. Failures are injected with failNext and dismissed with closeFailureAlert.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskDetails_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskList_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Web_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOffer;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/** Jobs 22 and 23: the task list, task details, completing (with its screenshot) and sharing a task. */
public class TaskTest extends AppTest {

    private static XX_TaskList_Activity openList(MainActivity home) {
        XX_CommonMethods.openScreen(home, "2", "", "", "", "", "");
        XX_TaskList_Activity list = follow(XX_TaskList_Activity.class);
        // Five is one page, so reaching it means the first page has arrived and been added.
        waitFor(() -> list.offerModelList.size() == 5);
        return list;
    }

    private static String title(XX_TaskList_Activity list, int position) {
        return list.offerModelList.get(position).getTitle();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesAndHighestTab() {
        XX_TaskList_Activity list = openList(signIn("task1@example.com", ""));
        View screen = list.getWindow().getDecorView();
        assertEquals("Install Ludo Star", title(list, 0));
        // These are the tab counts: twelve tasks in all and six highest-paying ones. Below them
        // are three ad apps and three slides under the top-paying heading.
        assertEquals("12", text(screen, R.id.tvAllTasksCount));
        assertEquals("6", text(screen, R.id.tvHighestPayingCount));
        assertEquals(3, list.rvAdAppList.getAdapter().getItemCount());
        assertEquals("Top paying tasks", text(screen, R.id.tvTodayStory));
        assertEquals(3, list.sliderView.getListSize());

        // Scrolling to the child's height minus the viewport height reaches the bottom, which asks
        // for the next page. For example, a 2000 px child in an 800 px viewport scrolls to 1200.
        list.nestedScrollView.scrollTo(0, list.nestedScrollView.getChildAt(0).getMeasuredHeight() - list.nestedScrollView.getMeasuredHeight());
        waitFor(() -> list.offerModelList.size() == 10);
        assertEquals("Play Car Racer", title(list, 9));

        list.tvHighestPayingTask.performClick();
        // The filter replaces the list with its own first page rather than adding to it, so the
        // size drops back to five.
        waitFor(() -> list.offerModelList.size() == 5 && title(list, 0).equals("Open a savings account"));
        assertEquals("Create a trading account", title(list, 1));

        list.findViewById(R.id.ivHistory).performClick();
        Intent history = nextScreen();
        assertEquals(XX_PointsHistory_Activity.class.getName(), history.getComponent().getClassName());
        // The history icon opens points history with type "11".
        assertEquals("11", history.getStringExtra("type"));
    }

    @Test
    public void failedListReplyShowsTheAlert() {
        MainActivity home = signIn("task5@example.com", "");
        backend.failNext("getTaskOfferList", 500);
        XX_CommonMethods.openScreen(home, "2", "", "", "", "", "");
        XX_TaskList_Activity list = follow(XX_TaskList_Activity.class);
        closeFailureAlert();
        // After the failure is dismissed, the list stays empty rather than keeping any partial
        // data.
        assertTrue(list.offerModelList.isEmpty());
    }

    @Test
    public void theBottomReachedTwiceAsksForTheNextPageOnce() {
        XX_TaskList_Activity list = openList(signIn("task1b@example.com", ""));
        int served = backend.requestCount("getTaskOfferList");
        int bottom = list.nestedScrollView.getChildAt(0).getMeasuredHeight() - list.nestedScrollView.getMeasuredHeight();
        list.nestedScrollView.scrollTo(0, bottom);
        // Reaching the bottom twice while the first request is still in flight must send only one
        // request.
        list.nestedScrollView.scrollTo(0, 0);
        list.nestedScrollView.scrollTo(0, bottom);
        settle();
        assertEquals(served + 1, backend.requestCount("getTaskOfferList"));
        assertEquals(10, list.offerModelList.size());

        // A page that failed is asked for again when the bottom is reached again.
        backend.failNext("getTaskOfferList", 500);
        // The bottom is measured again because the second page made the content taller.
        int end = list.nestedScrollView.getChildAt(0).getMeasuredHeight() - list.nestedScrollView.getMeasuredHeight();
        list.nestedScrollView.scrollTo(0, end);
        closeFailureAlert();
        list.nestedScrollView.scrollTo(0, 0);
        list.nestedScrollView.scrollTo(0, end);
        // After the failed attempt, scrolling away and back retries the request. Twelve means the
        // last page, holding two offers, arrived.
        waitFor(() -> list.offerModelList.size() == 12);
    }

    @Test
    public void aFilterChosenWhileAPageLoadsShowsThatFilterOnly() {
        XX_TaskList_Activity list = openList(signIn("task1c@example.com", ""));
        list.nestedScrollView.scrollTo(0, list.nestedScrollView.getChildAt(0).getMeasuredHeight() - list.nestedScrollView.getMeasuredHeight());
        // The filter is chosen while page two is still loading. After settling, only the filter's
        // five offers may remain, so the late page must not be added to them.
        list.tvHighestPayingTask.performClick();
        settle();
        assertEquals(5, list.offerModelList.size());
        assertEquals("Open a savings account", title(list, 0));
    }

    /** Runs the main looper for a second while the stand-in answers every request in flight. */
    private static void settle() {
        // The condition becomes true one second of wall time later. waitFor keeps running until
        // then.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    @Test
    public void rowOpensItsDetailsOrItsTarget() {
        XX_TaskList_Activity list = openList(signIn("task2@example.com", ""));
        // The first row's offer opens its details with taskId 101. The second row's offer goes
        // straight to its page in the web screen.
        list.rvTaskList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextScreen();
        assertEquals(XX_TaskDetails_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("taskId"));

        list.rvTaskList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent target = nextScreen();
        assertEquals(XX_Web_Activity.class.getName(), target.getComponent().getClassName());
        assertEquals("https://example.com/task/102", target.getStringExtra("URL"));
    }

    @Test
    public void rowsTakeTheOfferColours() {
        XX_TaskList_Activity list = openList(signIn("task2b@example.com", ""));
        View row = list.rvTaskList.findViewHolderForAdapterPosition(0).itemView;
        // Both backgrounds are tinted with SRC_IN filters built from the offer's colours. The
        // check compares the filter objects.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#1A4CAF50"), PorterDuff.Mode.SRC_IN), row.findViewById(R.id.layoutContent).getBackground().getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN), row.findViewById(R.id.layoutPoints).getBackground().getColorFilter());
    }

    @Test
    public void anOfferWithoutABannerFlagOrPointsFillsItsWholeRow() {
        XX_TaskList_Activity list = openList(signIn("task2c@example.com", ""));
        // Replaces two rows with offers parsed from JSON that omit fields: the first has no
        // isShowBanner, and the second has no points.
        list.offerModelList.set(0, new Gson().fromJson("{\"id\":\"201\",\"title\":\"Visit a shop\",\"points\":\"75\",\"isShareTask\":\"0\",\"tagList\":\"Survey\"}", XX_TaskOffer.class));
        list.offerModelList.set(1, new Gson().fromJson("{\"id\":\"202\",\"title\":\"Read a blog\",\"isShowBanner\":\"0\",\"isShareTask\":\"0\",\"tagList\":\"Survey\"}", XX_TaskOffer.class));
        list.adapter.notifyDataSetChanged();
        // Idling the looper lets the RecyclerView rebind the changed rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.rvTaskList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("75", text(first, R.id.tvPoints));
        // Without the banner flag, the refer-points layout is gone and the plain points are shown.
        assertEquals(View.GONE, first.findViewById(R.id.layoutReferTaskPoints).getVisibility());
        View second = list.rvTaskList.findViewHolderForAdapterPosition(1).itemView;
        // An offer without points hides its points badge. Its tags still come from tagList.
        assertEquals(View.GONE, second.findViewById(R.id.layoutPoints).getVisibility());
        assertEquals(Arrays.asList("Survey"), texts(second.findViewById(R.id.layoutTags)));
    }

    @Test
    public void detailsOpenTheTaskAndShareIt() {
        MainActivity home = signIn("task3@example.com", "");
        // The fifth argument carries the task id, here 104, to the details screen.
        XX_CommonMethods.openScreen(home, "3", "", "", "", "104", "");
        XX_TaskDetails_Activity details = follow(XX_TaskDetails_Activity.class);
        waitFor(() -> details.taskDetails != null);
        View screen = details.getWindow().getDecorView();
        assertEquals("Open a savings account", text(screen, R.id.txtTitle));
        assertEquals("+300 Points", text(screen, R.id.txtPoints));
        assertEquals("Start task", text(screen, R.id.btnCompleteTask));

        details.findViewById(R.id.btnCompleteTask).performClick();
        // The start button opens the task's page in the web screen.
        assertEquals("https://example.com/task/104", nextScreen().getStringExtra("URL"));

        int shared = backend.requestCount("shareTaskOffer");
        assertEquals(View.VISIBLE, details.findViewById(R.id.layoutShare).getVisibility());
        backend.failNext("shareTaskOffer", 500);
        // The first share request fails, so after the alert is closed no chooser may have been
        // started.
        details.findViewById(R.id.layoutShareOther).performClick();
        closeFailureAlert();
        assertNull(nextScreen());
        details.findViewById(R.id.layoutShareOther).performClick();
        // A one-slot array holds the intent, because the lambda can only capture effectively final
        // locals.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = nextScreen()) != null);
        // Both attempts reached the backend, which makes the rise exactly two.
        assertEquals(shared + 2, backend.requestCount("shareTaskOffer"));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Its text must name the task.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Open a savings account"));
    }

    @Test
    public void screenshotUploadCompletesTheTaskOnce() {
        String email = "task4@example.com";
        XX_CommonMethods.openScreen(signIn(email, ""), "3", "", "", "", "107", "");
        XX_TaskDetails_Activity details = follow(XX_TaskDetails_Activity.class);
        waitFor(() -> details.taskDetails != null);
        int sent = backend.requestCount("taskImageUpload");
        details.findViewById(R.id.btnUpload).performClick();
        // Uploading with no picked image only shows a toast and sends nothing.
        assertEquals("Please select a screenshot of the completed task", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requestCount("taskImageUpload"));

        Uri image = Uri.parse("content://com.example.gallery/picked/bubble-pop.png");
        shadowOf(details.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
        details.findViewById(R.id.layoutScreenShot).performClick();
        ShadowActivity screen = shadowOf(details);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        // The balance is read after picking the image, so the expected value is exactly 200 more
        // than this.
        int before = backend.balance(email);
        details.findViewById(R.id.btnUpload).performClick();
        // Waits until both the backend balance and the shown points reach the new total.
        waitFor(() -> backend.balance(email) == before + 200 && details.tvPoints.getText().toString().equals(String.valueOf(before + 200)));
        assertEquals("Task completed: 200 points added", ShadowToast.getTextOfLatestToast());

        // The second upload is still sent, making two, but the backend refuses it. The balance
        // stays at the value reached after the first upload.
        details.findViewById(R.id.btnUpload).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null);
        assertEquals("You have already completed this task", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvMessage));
        assertEquals(sent + 2, backend.requestCount("taskImageUpload"));
        assertEquals(before + 200, backend.balance(email));

        // Task history (type "11") must now list the completed task.
        XX_PointsHistory_Activity history = start(XX_PointsHistory_Activity.class, new Intent().putExtra("type", "11").putExtra("title", "Task History"));
        waitFor(() -> !history.items.isEmpty());
        assertTrue(texts(history.getWindow().getDecorView()).contains("Play Bubble Pop"));
    }
}
