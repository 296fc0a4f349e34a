package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.Module;

@Module
public class SessionModule
{

    BongApp app;
    SingleDeviceManager helper = null;
    BongModel callback;
    public SessionModule(BongApp app)
    {
        this.app = app;
    }

    // Recreates the device manager when a different callback is set or none exists yet.
    public synchronized void setCallback(BongModel callback)
    {
        // A null callback is ignored, and the current manager and callback are kept.
        if (callback != null)
        {
            if (callback != this.callback || helper == null) {
                // The previous manager is released before a new one replaces it.
                if (helper != null) {
                    helper.release();
                    helper = null;
                }
                helper = new SingleDeviceManager(this.app);

                this.callback = callback;
            }
        }
    }

    public void reset()
    {
        this.callback = null;
        if (helper != null) {
            helper.release();
        }
        helper = null;
    }
}
