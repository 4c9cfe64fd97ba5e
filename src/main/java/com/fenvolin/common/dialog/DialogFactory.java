package com.fenvolin.common.dialog;

import java.util.List;

/**
 * 弹窗创建入口
 */
public class DialogFactory {

    public static CommonAlertDialog createAlertDialog(String title, String content, String positive,
                                                      String negative,
                                                      CommonAlertDialog.OnButtonClickListener listener) {
        return new CommonAlertDialog(title, content, positive, negative, listener);
    }

    /**
     * selected 和 cancel 两个参数调用方都传 null，这里不用
     */
    public static SimpleSelectDialog createSimpleSelectDialog(List<String> items, Object selected,
                                                              String title, Object cancel,
                                                              SimpleSelectDialog.OnSelectItemListener listener) {
        return new SimpleSelectDialog(items, title, listener);
    }
}
