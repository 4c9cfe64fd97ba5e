/*
 * Dialog confirm handler that stores a strategy, a list of item strings and a consumer. On OK it
 * passes the list, the consumer and the dialog to strategy.requestItems.
 */
package app.permission.click;

import android.app.Dialog;

import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.PermissionCornerDialog;
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy;

import java.util.ArrayList;

/**
 * 弹窗点击回调
 *
 */

public final class StrategyOkClick implements PermissionCornerDialog.DialogClick {
    public final PermissionStrategy strategy;
    /**
     * Kept by reference, so list changes made before the click still reach strategy.requestItems.
     */
    public final ArrayList<String> items;
    public final Consumer consumer;

    public StrategyOkClick(PermissionStrategy strategy, ArrayList<String> items, Consumer consumer) {
        this.strategy = strategy;
        this.items = items;
        this.consumer = consumer;
    }

    @Override
    public final void clickOk(Dialog dialog) {
        // No copy or emptiness check is made here, so an empty list is forwarded as it is.
        strategy.requestItems(this.items, consumer, dialog);
    }
}
