package unnamed;

import cn.dalrerel.bong.db.FitWeightDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that wraps a FitWeightDao, taken from its provider, in a new FitWeightRepository
 * on each get call. The private constructor leaves create as the way to obtain the factory.
 */
public final class FitWeightFactory implements Factory {

    private final DaoModule module;

    private final Provider<FitWeightDao> daoProvider;

    @Override
    public final Object get(){
        // The DAO comes from the provider on every call, so sharing depends on that provider.
        FitWeightDao dao = daoProvider.get();

        return (FitWeightRepository)Preconditions.checkNotNull(new FitWeightRepository(dao),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    private FitWeightFactory(DaoModule module, Provider<FitWeightDao> daoProvider) {
        // Asserts check for null only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
    }

    public static Factory<FitWeightRepository> create(DaoModule module, Provider<FitWeightDao> daoProvider){
        return new FitWeightFactory(module, daoProvider);
    }
}
