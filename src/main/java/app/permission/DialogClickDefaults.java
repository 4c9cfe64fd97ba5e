package app.permission;

import com.fenvolin.common.utils.permission.PermissionCornerDialog;

public final class DialogClickDefaults {
    /**
     * Cancel does nothing; each click class delegates onCancel here.
     */
    public static void $default$onCancel(PermissionCornerDialog.DialogClick click) {
    }
}
