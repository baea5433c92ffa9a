/*
 * WorkManager job that does no work and reports success at once, so any request that runs it
 * finishes without retries.
 */
package com.selrodor.ammancalendar.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotificationWorker extends Worker {
    public NotificationWorker(Context context, WorkerParameters param) {
        super(context, param);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
