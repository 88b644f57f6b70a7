/*
 * Dialog button handler that, whatever button id arrives, calls ByteUtil.requestOverlayPermission
 * with the activity and the fixed request number 9001.
 */
package app.ui;

import lib.compat.ui.common.ByteUtil;

import android.content.DialogInterface;

import com.quaravex.dictdroid.depl.MainActivity;

public class OverlayPermissionListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public OverlayPermissionListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        ByteUtil.requestOverlayPermission(activity, 9001);
    }
}
