/*
 * Keeps the single current band manager and swaps it when the model changes. setModel releases any
 * old manager, then builds either a BluetoothHub served by three started ChannelWorkers on one
 * shared request queue, or a SessionController. reset releases the manager and clears both fields.
 * provideManager returns the current manager, or a do-nothing stub while none exists, and
 * hasManager reports which case holds.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.Provides;

import java.util.concurrent.ArrayBlockingQueue;

@dagger.Module
public class DeviceManagerModule {

    BongApp app;

    BongModel model;
    BongDeviceManager manager = null;

    public DeviceManagerModule(BongApp app) {
        this.app = app;
    }

    // Until a device model is set, a stub manager rejects every request.
    @Provides
    public final BongDeviceManager provideManager() {
        // While manager is null each call builds a new stub, and a caller holding a stub does not
        // switch over when setModel later builds a real manager.
        return manager == null ? new BongDeviceManager() {

            @Override
            public void release() {

            }

            @Override
            public void startScan(SelectionListener listener) {

            }

            @Override
            public void scan() {

            }

            @Override
            public String getAddress() {
                return null;
            }

            @Override
            public boolean isConnected() {
                return false;
            }

            @Override
            public void connect(String address, SelectionListener listener) {

                new StringBuilder("mManager = null connect() called with: address = [").append(address).append("], callback = [")
                        .append(listener).append("]");

            }

            @Override
            public void disconnect(String id) {

            }

            @Override
            public void close() {

            }

            @Override
            public boolean isSupported(Packet item) {
                return false;
            }

            @Override
            public void send(TaggedItem item) {
                // Only BaseRequest items get an error callback; other items get no reply at all.
                if (item instanceof BaseRequest) {
                    item.onError(new DeviceException("Unsupported devices"));
                }
            }

            @Override
            public void send(TaggedItem item, String tag) {
                if (item instanceof BaseRequest) {
                    item.onError(new DeviceException("Unsupported devices"));
                }

            }
        } : manager;
    }

    public synchronized final void setModel(BongModel model) {
        // A null model is ignored, and so is the current model while its manager exists; for
        // example, calling setModel(BONG_4) twice builds one SessionController.
        if (model != null && (model != this.model || manager == null)) {
            // The old manager is released before another is built, so two are never live at once.
            if (manager != null) {
                manager.release();
                manager = null;
            }
            this.model = model;

            // A model with no case here leaves manager null, so provideManager keeps returning
            // stubs.
            switch (model) {
                case BONG_X2:
                case BONG_NX2:
                    BluetoothHub hub = new BluetoothHub(app);
                    // Holds at most 20 waiting requests and is shared by the manager and all three
                    // workers.
                    ArrayBlockingQueue<BaseRequest> requestQueue = new ArrayBlockingQueue<>(20);
                    Worker[] workers = new Worker[]{
                            new ChannelWorker(hub, 0, requestQueue),
                            new ChannelWorker(hub, 1, requestQueue),
                            new ChannelWorker(hub, 2, requestQueue)
                    };

                    manager = new MultiDeviceManager(hub, requestQueue, workers);
                    // The hub's group wraps the same workers array the manager got; the workers
                    // start only after both are wired.
                    hub.group = new WorkerGroup(workers);

                    for (int i = 0; i < workers.length; i++) {
                        workers[i].start();
                    }

                    break;
                case BONG_2S:
                case BONG_2P:
                case BONG_2PH:
                case BONG_3HR:
                case BONG_4:
                case BONG_V:
                case BONG_VR:
                case BONG_FIT:
                    manager = new SessionController(app);
                    break;
            }

        }
    }


    /**
     * Clearing model as well as manager makes the next setModel with any non-null model build a
     * fresh manager.
     */
    public final void reset() {
        model = null;
        if (manager != null) {
            manager.release();
        }
        manager = null;
    }

    public final boolean hasManager() {
        return manager != null;
    }

}
