/*
 * Downloads a file from url into imageFile on a background thread, then shares it with an
 * ACTION_SEND intent. onPreExecute shows a progress dialog that cannot be cancelled, and
 * doInBackground streams the bytes to disk. onPostExecute dismisses the dialog, checks that the
 * file exists and builds the share intent around a FileProvider URI. The task hands back no
 * bitmap: success is judged only by whether imageFile exists afterwards. shareTarget pins the
 * intent to one fixed app package or opens a chooser.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class XX_DownloadImageShare_Async extends AsyncTask<String, String, Bitmap> {

    public ProgressDialog pDialog;
    public final Activity activity;
    public final String shareText;
    public final File imageFile;
    public final String shareTarget;
    public final String url;

    public XX_DownloadImageShare_Async(Activity activity, File imageFile, String url, String shareText, String shareTarget) {
        this.activity = activity;
        this.url = url;
        this.shareTarget = shareTarget;
        this.shareText = shareText;
        this.imageFile = imageFile;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // The dialog is only shown while the activity is not finishing, which avoids showing a
        // window for a closing screen; onPostExecute dismisses it either way.
        if (!activity.isFinishing()) {
            pDialog.show();
        }
    }

    @Override
    public final Bitmap doInBackground(String... args) {
        // Streams the download in 2048-byte chunks straight to the file. If the download fails,
        // the partial or old file is deleted, so it is neither shared nor reused as the cache.
        try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url));
             OutputStream output = new FileOutputStream(imageFile)) {
            int bytesRead = -1;
            byte[] buffer = new byte[2048];
            while ((bytesRead = in.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Bitmap image) {
        super.onPostExecute(image);
        pDialog.dismiss();
        // A failed download deletes the file, so a missing file means failure and shows the alert.
        // A download that succeeds with zero bytes still leaves an empty file, and that file is
        // shared.
        if (!imageFile.exists()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            return;
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.setType("image/*");
            if (url.contains(".gif")) {
                shareIntent.setType("image/gif");
            } else {
                shareIntent.setType("image/*");
            }
            // The read flag lets the receiving app open the content URI. The authority is the
            // package name plus ".provider"; getUriForFile throws if no matching provider covers
            // the file, and the catch only logs that.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // This subject replaces the empty one put at the start.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            // Values "1", "2" and "3" each pin the intent to one package. If that app is not
            // installed, startActivity throws ActivityNotFoundException, which is only logged. A
            // null shareTarget throws here and is also only logged.
            if (shareTarget.equals("2")) {
                shareIntent.setPackage("org.telegram.messenger");
                activity.startActivity(shareIntent);
            } else if (shareTarget.equals("1")) {
                shareIntent.setPackage("com.whatsapp");
                activity.startActivity(shareIntent);
            } else if (shareTarget.equals("3")) {
                shareIntent.setPackage("com.instagram.android");
                activity.startActivity(shareIntent);
            } else {
                // Any other value lets the user pick the target from a system chooser.
                activity.startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
