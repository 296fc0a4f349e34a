/*
 * Gate in the post-sync check: passes a latest weight time when it, the stored sync timestamp or
 * the force flag show a change since BlockMapper last recorded state.
 */
package unnamed;

import rx.functions.Func1;

public final class BlockFilter implements Func1<Long, Boolean> {

    
    final HomeFragmentPresenter presenter;
    
    public BlockFilter(HomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(Long dataTime) {
        boolean isSyncChanged = presenter.lastSyncTime
                != HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L);
        // The Long is unboxed, so this is a numeric comparison; e.g. 0 against the starting -1
        // passes.
        boolean isDataChanged = dataTime != presenter.lastDataTime;
        return isSyncChanged || isDataChanged || AppState.forceRefresh;
    }
}
