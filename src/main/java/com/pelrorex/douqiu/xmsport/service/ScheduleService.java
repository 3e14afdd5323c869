/*
 * Runs each time the periodic job scheduled by PushMessageService fires: it starts
 * PushMessageService again through BaseService.startService and reports the job finished at once,
 * so no work stays pending.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import com.yb.ballworld.common.service.BaseService;

public class ScheduleService extends JobService {
    private static final String TAG = "ScheduleService";

    @Override
    public boolean onStartJob(JobParameters params) {
        BaseService.startService(getApplicationContext(), PushMessageService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");
        if (Build.VERSION.SDK_INT >= 21)
            jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
