/*
 * Pairs the view that a sport presenter updates and reads with the start, pause, resume, stop and
 * speed commands that the presenter handles.
 */
package unnamed;

public interface SportContracts {
    interface SportView {
        void setRunning(boolean isRunning);

        void setHeartRate(int heartRate);

        int getStartTimeSeconds();

        int getSportType();
    }

    interface SportControl {
        void onStart();

        void onStop();

        void onReset();

        void onPause();

        void onFinish();

        void onResume();

        void setSpeed(float speed);
    }
}
