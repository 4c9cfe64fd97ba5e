/*
 * Posts one high-priority notification whose text carries a pending-item count, and uses
 * reflection to attach that count to the notification's extraNotification object so it can show as
 * an icon badge. On API 26 and later a badge-enabled channel is created first, and the builder
 * must use that same "default" channel id. The earlier notification with id 0 is cancelled and the
 * new one is posted under id 0, so each call replaces the last.
 */
package com.fenvolin.common.badgeNumber;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenvolin.common.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.core.app.NotificationCompat;

public class BadgeNumberManagerXiaoMi {

    /**
     * num is not checked, so 0 or a negative count still posts a notification.
     */
    public static void setBadgeNumber(Context context, int num) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安卓8.0及以上系统需创建允许显示角标的通知渠道
            NotificationChannel notificationChannel = new NotificationChannel("default",
                    "默认通知",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            nm.createNotificationChannel(notificationChannel);

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setSmallIcon(R.drawable.icon_logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("管理三化");
        builder.setContentText("您有" + num + "条待办消息未处理");
        builder.setTicker("ticker");
        builder.setAutoCancel(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = builder.build();
        nm.cancel(0);
        try {
            // Any failure in the reflective lookup or call is caught and printed, and the
            // notification is still posted, just without the count attached.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nm.notify(0, notification);
    }

}
