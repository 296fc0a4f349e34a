package unnamed;

/**
 * The workers that share one BluetoothHub: each frame the band notifies goes to the worker of
 * its channel id.
 */
public class WorkerGroup implements BluetoothHub.Receiver {
    private final Worker[] workers;

    public WorkerGroup(Worker[] workers) {
        this.workers = workers;
    }

    @Override
    public void onFrame(byte[] frame) {
        Packet packet = Packet.parse(frame);
        if (packet == null) {
            return;
        }
        for (Worker worker : workers) {
            if (worker.getChannel() == packet.getId()) {
                worker.onPacket(packet);
            }
        }
    }

    @Override
    public void onLinkLost() {
        for (Worker worker : workers) {
            worker.onLinkLost();
        }
    }

    public void stop() {
        for (Worker worker : workers) {
            worker.stop();
        }
    }
}
