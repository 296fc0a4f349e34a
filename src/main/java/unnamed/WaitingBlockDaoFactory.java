package unnamed;

import cn.dalrerel.bong.db.DBWaitingBlockDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that takes a BongDaoSession from its provider and returns that session's
 * waitingBlockDao field. No DAO is created here, so the instance returned depends on the session
 * the provider yields.
 */
public final class WaitingBlockDaoFactory implements Factory {

    private final DatabaseModule module;

    private final Provider<BongDaoSession> provider;

    @Override
    public final Object get(){
        // checkNotNull throws a NullPointerException with this message if the session's
        // waitingBlockDao field is null.
        return (DBWaitingBlockDao) Preconditions.checkNotNull(
                provider.get().waitingBlockDao,
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    private WaitingBlockDaoFactory(DatabaseModule module, Provider<BongDaoSession> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DBWaitingBlockDao> create(DatabaseModule module, Provider<BongDaoSession> provider){
        return new WaitingBlockDaoFactory(module, provider);
    }
}
