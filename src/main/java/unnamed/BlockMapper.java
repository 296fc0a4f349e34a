/*
 * Runs after BlockFilter admits a change and records the compared weight time and sync timestamp
 * on the presenter, so identical values fail the next check.
 */
package unnamed;

import rx.functions.Func1;

public final class BlockMapper implements Func1<Long, Boolean> {
    
    final HomeFragmentPresenter presenter;
    
    public BlockMapper(HomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public Boolean call(Long dataTime) {
        presenter.lastDataTime = dataTime;
        presenter.lastSyncTime = HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L);
        // Clearing the flag makes a forced refresh apply once.
        AppState.forceRefresh = false;
        return true;
    }
}
