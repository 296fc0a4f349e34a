package unnamed;

import cn.dalrerel.bong.db.FitUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that wraps a FitUserDao, taken from its provider, in a new FitAccountManager on
 * each get call. The private constructor leaves create as the way to obtain the factory.
 */
public final class FitUserFactory implements Factory {

    private final DaoModule module;

    private final Provider<FitUserDao> daoProvider;

    @Override
    public final Object get(){
        // The DAO comes from the provider on every call, so sharing depends on that provider.
        FitUserDao dao = daoProvider.get();
        return (FitAccountManager)Preconditions.checkNotNull(new FitAccountManager(dao),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    private FitUserFactory(DaoModule module, Provider<FitUserDao> daoProvider) {
        // Asserts check for null only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
    }

    public static Factory<FitAccountManager> create(DaoModule module, Provider<FitUserDao> daoProvider){
        return new FitUserFactory(module, daoProvider);
    }
}
