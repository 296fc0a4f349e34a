/*
 * Dagger factory that builds a ConfigLoader from a DbConfigDao and a Gson instance, both taken
 * from providers. Each get call constructs a new ConfigLoader, and the private constructor leaves
 * create as the way to obtain the factory.
 */
package unnamed;

import cn.dalrerel.bong.db.DbConfigDao;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbConfigFactory implements Factory {

    private final DaoModule module;

    private final Provider<DbConfigDao> daoProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public final Object get() {
        // Both dependencies are requested from their providers on every call, so whether they are
        // shared depends on those providers.
        DbConfigDao dbConfigDao = daoProvider.get();
        Gson gson = gsonProvider.get();

            return (ConfigLoader) Preconditions.checkNotNull(
                    new ConfigLoader(dbConfigDao, gson),
                    "Cannot return null from a non-@Nullable @Provides method"
            );

    }

    private DbConfigFactory(DaoModule module, Provider<DbConfigDao> daoProvider, Provider<Gson> gsonProvider) {
        // These asserts run only with assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert module != null;
        this.module = module;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<ConfigLoader> create(DaoModule module, Provider<DbConfigDao> daoProvider, Provider<Gson> gsonProvider){
        return new DbConfigFactory(module, daoProvider, gsonProvider);
    }
}
