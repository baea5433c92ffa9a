/*
 * Handles Firebase Cloud Messaging events. A refreshed token is passed to sendTokenToServer, a
 * message with a data payload enqueues a one-time FirebaseWorker, and a message with a
 * notification payload is shown locally. showNotification builds a notification that opens Home
 * with its parent stack, registers the "Firebase" channel on API 26 and above, then posts it. The
 * two payload checks are independent, so one message can both schedule work and show a
 * notification.
 */
package com.selrodor.ammancalendar.services;

import channels.NotificationChannelFactory;

import app.resources2.ColorRes;
import app.resources2.DrawableRes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.OneTimeWorkRequest;

import com.selrodor.ammancalendar.calendar.Home;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class FirebaseNotification extends FirebaseMessagingService {

    /**
     * Badge number for this service instance. It is pre-incremented for each shown notification,
     * so it starts at 1.
     */
    private int notificationId = 0;

    @Override
    public void onNewToken(String token) {
        Log.d("FirebaseNotification", "Refreshed token received");

        sendTokenToServer(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseNotification", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (!remoteMessage.getData().isEmpty()) {
            Log.d("FirebaseNotification", "Message data payload: " + remoteMessage.getData());

            scheduleWork();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationChannelId = remoteMessage.getNotification().getChannelId();
            Log.d("FirebaseNotification", "Channel Id: " + remoteMessage.getNotification().getTitle());

            String notificationTitle = remoteMessage.getNotification().getTitle();
            Log.d("FirebaseNotification", "Notification Title: " + remoteMessage.getNotification().getTitle());

            String notificationBody = remoteMessage.getNotification().getBody();
            Log.d("FirebaseNotification", "Notification Body: " + remoteMessage.getNotification().getBody());

            showNotification(notificationChannelId, notificationTitle, notificationBody);
        }
    }

    /**
     * Display a notification when a message has been posted to your app
     *
     * @param title The title of the notification message
     * @param messageBody The body of the notification message
     */
    private void showNotification(String notificationChannelId, String title, String messageBody) {

        Intent intent = new Intent(this, Home.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The stack builder adds the parent activities declared for Home, so Back from Home goes
        // up that chain instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent);
        // A clock-based request code keeps each PendingIntent distinct from earlier ones.
        int intentId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(intentId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        
        // Read separately from intentId, so the two values can differ by a millisecond. The id
        // only has to differ between notifications to keep them from replacing each other.
        int  id = (int) System.currentTimeMillis();
        Log.d("FirebaseNotification", "Notification ID : " + id);

        // Notifications always go to this fixed channel, whatever channel id the message named.
        String  channelId = "Firebase";
        NotificationCompat.Builder builder = null;
        // Below API 23 builder stays null, and the requireNonNull call further down throws
        // NullPointerException instead of posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder = new NotificationCompat.Builder(this, channelId)
                .setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle(title).setSummaryText(messageBody))
                .setSmallIcon(DrawableRes.ic_notification)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setPriority(-1)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setColor(getColor(ColorRes.notification_color))
                .setLights(Color.RED, 1000, 300)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setNumber(++notificationId);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelFactory.create(channelId,
                    "Firebase Cloud Massage",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notifying to you important Events and Dates");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        Objects.requireNonNull(builder);
        notificationManager.notify(id /* ID of notification */, builder.build());
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleWork() {
        // The request has no constraints or input data, so WorkManager may run it as soon as it is
        // enqueued.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(FirebaseWorker.class).build();

        WorkManager.getInstance(this).beginWith(work).enqueue();
    }

    private void sendTokenToServer(String token) {
    }

    /**
     * Worker for scheduling asynchronous actions.
     */
    public static class FirebaseWorker extends Worker {
        public FirebaseWorker(Context context, WorkerParameters param) {
            super(context, param);
        }

        @Override
        public Result doWork() {
            // Reports success straight away, so WorkManager records the request as finished and
            // never retries it.
            return Result.success();
        }
    }
}
