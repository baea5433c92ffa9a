/*
 * Turns a broadcast with "title", "body" and "logo" extras into a fasting reminder on the
 * "Fasting" channel. onReceive registers the channel, then builds an expanded-text notification
 * whose large icon is the logo drawable rendered to a bitmap and whose tap opens Home. It posts
 * only when extras exist, the API level is 23 or higher, and POST_NOTIFICATIONS is granted.
 */
package com.selrodor.ammancalendar.services;

import channels.NotificationChannelFactory;

import app.resources2.ColorRes;
import app.resources2.DrawableRes;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.selrodor.ammancalendar.calendar.Home;

public class FastingReceiver extends BroadcastReceiver {
    /**
     * Badge counter kept on this instance. It is pre-incremented, so the first notification from
     * an instance shows 1.
     */
    int counter = 0;
    private static PendingIntent buildContentIntent(Context context) {
        Intent intent = new Intent(context, Home.class);
        // The time-derived request code keeps each PendingIntent distinct; FLAG_UPDATE_CURRENT
        // would refresh extras only if a matching one already existed.
        int requestCode = (int) System.currentTimeMillis();
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChannel3(Context context) {
        // Runs on every broadcast; registering the existing "Fasting" id again keeps any settings
        // the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel3 = NotificationChannelFactory.create("Fasting", "Fasting Reminder", NotificationManager.IMPORTANCE_HIGH);
            channel3.setDescription("Notifying your important Fasting");
            channel3.setShowBadge(true);
            channel3.canShowBadge();
            channel3.enableLights(true);
            channel3.setLightColor(Color.RED);
            channel3.enableVibration(true);
            channel3.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            NotificationManager notificationManager3 = context.getSystemService(NotificationManager.class);
            notificationManager3.createNotificationChannel(channel3);
        }
    }

    private static Bitmap loadDrawableBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Rendering at the drawable's intrinsic size works for vector and bitmap drawables. A
        // drawable that reports no intrinsic size (-1) makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // create notification channel
        createNotificationChannel3(context);

        BaseBundle bundle = intent.getExtras();

        if (bundle != null) {
            // Creating notification
            String title = bundle.getString("title");
            String text = bundle.getString("body");
            // The logo extra is a drawable resource id. When it is missing the value falls back to
            // 0, which names no resource, so loading the large icon fails.
            int  largeIcon = bundle.getInt("logo", 0);
            // The clock time truncated to int also serves as the notification id, so reminders
            // posted in different milliseconds stack rather than overwrite each other.
            int  id = (int) System.currentTimeMillis();
            Log.d("FastingReceiver", "Notification ID : " + id);

            NotificationCompat.Builder builder = null;
            // On API 22 and below the builder is never created, and nothing is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Auto-cancel is on, so a tap opens Home and dismisses the reminder.
                builder =  new NotificationCompat.Builder(context, "Fasting")
                        .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text))
                        .setLargeIcon(loadDrawableBitmap(context, largeIcon))
                        .setSmallIcon(DrawableRes.ic_notification)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setContentIntent(buildContentIntent(context))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setColor(context.getColor(ColorRes.notification_color))
                        .setLights(Color.RED, 1000, 300)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                        .setNumber(++counter);
            }

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

            // notificationId is a unique int for each notification that you must define
            // check if permissions are granted before posting the notification
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Without a POST_NOTIFICATIONS grant the receiver returns quietly, after the
                // channel is already registered.
                return;
            }
            if (builder != null) {
                notificationManagerCompat.notify(id, builder.build());
            }
        }
    }
}
