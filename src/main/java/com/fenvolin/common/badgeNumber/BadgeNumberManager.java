package com.fenvolin.common.badgeNumber;

import android.content.Context;

/**
 * 桌面角标：以允许角标的通知渠道发一条带待办数的通知（BadgeNumberManagerXiaoMi），不分手机品牌
 */
public class BadgeNumberManager {
    private final Context context;

    private BadgeNumberManager(Context context) {
        this.context = context;
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int num) {
        if (context == null) {
            return;
        }
        BadgeNumberManagerXiaoMi.setBadgeNumber(context, num);
    }
}
