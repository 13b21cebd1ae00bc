package sdk.core.internal.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.youmi.overseas.android.R;

public class OpenDevSettingsListener implements android.view.View.OnClickListener
{
    public final Context context;

    public final DevModeDialog dialog;

    public OpenDevSettingsListener(DevModeDialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        Context context = this.context;

        // The dialog is dismissed before launching, so it closes even when the launch fails.
        dialog.dismiss();

        try
        {
            // Opening developer settings can fail when no activity handles this action, so the
            // call sits in the try and any exception falls back to a toast.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);

            context.startActivity(intent);
        }
        catch (Exception exception)
        {
            Toast.makeText(context, R.string.youmi_block_dev_mode, Toast.LENGTH_LONG)
                    .show();

            exception.printStackTrace();
        }
    }
}
