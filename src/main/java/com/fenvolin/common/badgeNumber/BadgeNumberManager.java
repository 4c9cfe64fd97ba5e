package com.fenvolin.common.badgeNumber;

import android.content.Context;
import android.os.Build;

/**
 * 桌面角标：按手机品牌分发，目前只有小米的实现，其它品牌不处理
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
        if (MobileBrand.XIAOMI.equalsIgnoreCase(Build.MANUFACTURER)) {
            BadgeNumberManagerXiaoMi.setBadgeNumber(context, num);
        }
    }
}
