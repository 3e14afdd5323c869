/*
 * Follows the keep-alive chain. Launching the splash records a PushMessageService start. Creating
 * that service from its recorded intent must register a periodic, persisted job with id 1024 for
 * ScheduleService. Running that job's onStartJob must then start PushMessageService again.
 */
package com.pelrorex.douqiu.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendRule;

/** The push service the splash starts schedules ScheduleService, which restarts the push service. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleServiceTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup");

    @Test
    public void pushServiceSchedulesKeepAliveJob() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        SplashTest.launch();
        Intent push = null;
        // Drains every recorded start and keeps the last PushMessageService intent; if there is
        // none, push stays null and buildService receives a null intent.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(PushMessageService.class.getName())) push = i;
        }
        Robolectric.buildService(PushMessageService.class, push).create();
        // getPendingJob returns null when no job has this id, so a missing schedule fails at
        // job.getService with a NullPointerException.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1024);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic() && job.isPersisted());

        // Cleared, so the next started service can only have come from onStartJob.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(ScheduleService.class).create().get().onStartJob(null);
        assertEquals(PushMessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
