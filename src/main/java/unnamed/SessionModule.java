package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.Module;

@Module
public class SessionModule
{

    BongApp app;
    SingleDeviceManager helper = null;
    BongModel model;
    public SessionModule(BongApp app)
    {
        this.app = app;
    }

    // Recreates the device manager when a different model is set or none exists yet.
    public synchronized void setModel(BongModel model)
    {
        // A null model is ignored, and the current manager and model are kept.
        if (model != null)
        {
            if (model != this.model || helper == null) {
                // The previous manager is released before a new one replaces it.
                if (helper != null) {
                    helper.release();
                    helper = null;
                }
                helper = new SingleDeviceManager(this.app);

                this.model = model;
            }
        }
    }

    public void reset()
    {
        this.model = null;
        if (helper != null) {
            helper.release();
        }
        helper = null;
    }
}
