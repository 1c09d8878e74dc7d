/*
 * Dialog button handler that dismisses the dialog and then finishes the activity it was given, for
 * whichever button index it is called with.
 */
package app.dialog;

import android.content.DialogInterface;

import com.realsil.sdk.support.base.BaseActivity;

public class FinishClickListener implements DialogInterface.OnClickListener
{
    public final BaseActivity mActivity;

    public FinishClickListener(BaseActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        mActivity.finish();
    }
}
