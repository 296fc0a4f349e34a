/*
 * Final step of the post-sync check: on the main thread it reloads the selected day's blocks when
 * told a refresh is needed.
 */
package unnamed;

import rx.Observer;

public final class BlockSubscriber implements Observer<Boolean> {
    
    
    final HomeFragmentPresenter presenter;
    
    public BlockSubscriber(HomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onCompleted() {
    
    }
    
    @Override
    public void onError(Throwable e) {
    }
    
    @Override
    public void onNext(Boolean refreshNeeded) {
        new StringBuilder().append("onNext: 是否需要刷新 UI = ").append(refreshNeeded);
        // BlockMapper always emits true, so every value that reaches here triggers loadBongBlock.
        if (refreshNeeded) {
            presenter.loadBongBlock();
        }
    }
}
