/*
 * Dialog confirm handler that keeps a strategy, a group index and a consumer from construction. On
 * OK it asks the strategy to request that group and passes the dialog along.
 */
package app.permission.click;

import android.app.Dialog;

import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.PermissionCornerDialog;
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy;

/**
 * 点击弹窗确定后的处理
 *
 */
public final class IndexOkClick implements PermissionCornerDialog.DialogClick {
    /**
     * The strategy is held by reference, so the request is handled with whatever state it has at
     * click time, not at construction.
     */
    public final PermissionStrategy strategy;
    /**
     * Passed unchanged to strategy.requestGroup on confirm; no range check is made here.
     */
    public final int index;
    public final Consumer consumer;

    public IndexOkClick(PermissionStrategy strategy, int index, Consumer consumer) {
        this.strategy = strategy;
        this.index = index;
        this.consumer = consumer;
    }

    @Override
    public final void clickOk(Dialog dialog) {
        strategy.requestGroup(index, consumer, dialog);
    }
}
