/*
 * Turns a broadcast carrying "title" and "body" extras into a birthday notification on the
 * "Birthday" channel. onReceive first registers the channel, then builds a big-picture
 * notification whose images are drawables rendered to bitmaps and whose tap opens BirthdayWishing.
 * It posts only when the extras bundle is present, the device runs API 23 or later so the builder
 * exists, and POST_NOTIFICATIONS is granted.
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

import com.selrodor.ammancalendar.calendar.wishes.BirthdayWishing;

public class BirthdayReceiver extends BroadcastReceiver {
    /**
     * Source of the badge number. It lives on this receiver object, so it counts only the
     * broadcasts delivered to the same instance.
     */
    int counter = 0;
    private static PendingIntent buildContentIntent(Context context) {
        Intent intent = new Intent(context, BirthdayWishing.class);
        // The current time truncated to int gives each PendingIntent its own request code, so a
        // new one does not reuse an earlier one's slot.
        int requestCode = (int) System.currentTimeMillis();
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
        // The PendingIntent wraps the bare intent through getActivity; the stack builder above
        // does not feed into it.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChannel2(Context context) {
        // Channels exist only from API 26. The platform allows the same id to be created again on
        // each broadcast, and doing so does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel2 = NotificationChannelFactory.create("Birthday", "Birthday Reminder", NotificationManager.IMPORTANCE_HIGH);
            channel2.setDescription("Notifying your Birthdays");
            channel2.setShowBadge(true);
            channel2.canShowBadge();
            channel2.enableLights(true);
            channel2.setLightColor(Color.RED);
            channel2.enableVibration(true);
            channel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            NotificationManager notificationManager2 = context.getSystemService(NotificationManager.class);
            notificationManager2.createNotificationChannel(channel2);
        }
    }

    private static Bitmap loadDrawableBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // create notification channel
        createNotificationChannel2(context);

        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {

            // Creating notification
            String title = bundle.getString("title");
            String text = bundle.getString("body");
            // The millisecond time cast to int becomes the notification id, so alarms in different
            // milliseconds show as separate notifications instead of replacing each other.
            int  id = (int) System.currentTimeMillis();
            Log.d("BirthdayReceiver", "Notification ID : " + id);

            NotificationCompat.Builder builder = null;
            // Below API 23 builder stays null, and the final null check skips posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Auto-cancel is off, so the notification stays in place after its tap opens
                // BirthdayWishing.
                builder =  new NotificationCompat.Builder(context, "Birthday")
                        .setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle(title).bigPicture(loadDrawableBitmap(context, DrawableRes.birthday_picture)).setSummaryText(text))
                        .setLargeIcon(loadDrawableBitmap(context, DrawableRes.birthday_icon))
                        .setSmallIcon(DrawableRes.ic_notification)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(false)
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
                // Without a POST_NOTIFICATIONS grant the receiver ends silently; the channel has
                // already been created by this point.
                return;
            }
            if (builder != null) {
                notificationManagerCompat.notify(id, builder.build());
            }
        }
    }
}
