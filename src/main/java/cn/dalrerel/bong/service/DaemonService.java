/*
 * A scheduled job that calls ServiceRestarter.restartServices on the main thread and then reports
 * the job as done without asking for a reschedule.
 */
package cn.dalrerel.bong.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;

import unnamed.ServiceRestarter;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DaemonService extends JobService {

    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ServiceRestarter.restartServices(DaemonService.this);
            //这里调用jobFinished来告知系统任务已完成，不重新调度
            jobFinished((JobParameters) msg.obj, false);
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters params) {
        // The JobParameters ride in msg.obj so the handler can pass them to jobFinished; what = 1
        // is the code that onStopJob removes.
        mHandler.sendMessage(Message.obtain(mHandler, 1, params));
        // Returning true keeps the job open until the handler calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mHandler.removeMessages(1);
        // Removing an undelivered message cancels the restart; returning false declines a
        // reschedule.
        return false;
    }
}
