/*
 * Presenter with empty start and stop; its constructor only registers itself with the given view
 * through setPresenter.
 */
package unnamed;

public final class SimplePresenter implements PresenterViewContract.ContractPresenter {

    PresenterViewContract.ContractView view;

    public SimplePresenter(PresenterViewContract.ContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
