/*
 * Turns a broadcast with "title" and "body" extras into a note reminder on the "Note" channel.
 * onReceive registers the channel and builds an expanded-text notification whose large icon is
 * note_icon rendered to a bitmap and whose tap opens Home. It posts only if extras were present,
 * the API level is at least 23 and POST_NOTIFICATIONS is granted.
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

public class NoteReceiver extends BroadcastReceiver {
    /**
     * Counter for setNumber, kept on this receiver object, so it only advances across broadcasts
     * that reach the same instance.
     */
    int counter = 0;
    private static PendingIntent buildContentIntent(Context context) {
        Intent intent = new Intent(context, Home.class);
        // A request code from the clock, truncated to int, makes each call yield a distinct
        // PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
        return PendingIntent.getActivity(context, requestCode, intent, 201326592 /*PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE*/);
    }

    private void createNotificationChannel4(Context context) {
        // Channel creation needs API 26. Calling it on every broadcast for the existing "Note" id
        // leaves the user's channel settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel4 = NotificationChannelFactory.create("Note", "Note Reminder", NotificationManager.IMPORTANCE_HIGH);
            channel4.setDescription("Notifying your important notes");
            channel4.setShowBadge(true);
            channel4.canShowBadge();
            channel4.enableLights(true);
            channel4.setLightColor(Color.RED);
            channel4.enableVibration(true);
            channel4.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            NotificationManager notificationManager4 = context.getSystemService(NotificationManager.class);
            notificationManager4.createNotificationChannel(channel4);
        }
    }

    private static Bitmap loadDrawableBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // The bitmap size follows the drawable's intrinsic width and height, and ARGB_8888 keeps
        // the transparency around the icon.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds stretches the drawable over the whole canvas before draw paints it into the
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // create notification channel
        createNotificationChannel4(context);

        BaseBundle bundle = intent.getExtras();

        // A broadcast without extras creates the channel but posts nothing.
        if (bundle != null) {
            // Creating notification
            String title = bundle.getString("title");
            String text = bundle.getString("body");
            // The time in milliseconds cast to int becomes the notification id, so each note gets
            // its own entry instead of replacing the previous one.
            int  id = (int) System.currentTimeMillis();
            Log.d("NoteReceiver", "Notification ID : " + id);

            NotificationCompat.Builder builder = null;
            // The builder is created only on API 23 and above, since context.getColor in the chain
            // needs that level. Otherwise builder stays null and nothing is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder =  new NotificationCompat.Builder(context, "Note")
                        .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text))
                        .setLargeIcon(loadDrawableBitmap(context, DrawableRes.note_icon))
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
                // Returning here without a POST_NOTIFICATIONS grant drops the note, while the
                // channel stays registered.
                return;
            }
            if (builder != null) {
                notificationManagerCompat.notify(id, builder.build());
            }
        }
    }
}
