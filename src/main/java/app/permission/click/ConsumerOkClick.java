/*
 * Dialog confirm handler that hands its stored consumer and the clicked dialog to the static
 * PermissionStrategy.acceptEmpty when OK is pressed.
 */
package app.permission.click;

import android.app.Dialog;

import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.PermissionCornerDialog;
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy;

/**
 * 主要是用于点击弹窗处理后面的回调
 *
 */
public final class ConsumerOkClick implements PermissionCornerDialog.DialogClick {
    public final Consumer consumer;

    public ConsumerOkClick(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void clickOk(Dialog dialog) {
        PermissionStrategy.acceptEmpty(consumer, dialog);
    }
}
