/*
 * Handles the dialog's OK button by passing the settings activity and request code 9001 to
 * ByteUtil.requestOverlayPermission.
 */
package app.base;

import android.content.DialogInterface;
import lib.compat.ui.common.ByteUtil;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final OverlayPermissionToggleListener owner;

    public PermissionDialogClickListener(OverlayPermissionToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ByteUtil.requestOverlayPermission(owner.activity, 9001);
    }
}
