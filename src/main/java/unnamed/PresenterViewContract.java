/*
 * Pairs a presenter and view interface over BasePresenter and BaseView, adding no methods.
 */
package unnamed;

public interface PresenterViewContract {

    interface ContractPresenter extends BasePresenter {

    }

    interface ContractView extends BaseView<ContractPresenter> {

    }
}
