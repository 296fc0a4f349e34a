package unnamed;

/**
 * The sport control of ManualSportService while no band drives the sport (GPS-only recording or a
 * model without sport commands): it sends nothing and ignores every event.
 */
public final class IdleSportControl implements SportContracts.SportControl {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setSpeed(float speed) {
    }
}
