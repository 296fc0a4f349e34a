package unnamed;

import cn.dalrerel.bong.db.DbSettingDao;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SettingsHolder from a DbSettingDao and a Gson instance, both taken
 * from providers. Each get call constructs a new SettingsHolder, and the private constructor
 * leaves create as the way to obtain the factory.
 */
public final class DbSettingFactory implements Factory {

    private final DaoModule module;

    private final Provider<DbSettingDao> daoProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public final Object get()
    {
        // Both dependencies are requested from their providers on every call, so whether they are
        // shared depends on those providers.
        DbSettingDao dbSettingDao = daoProvider.get();
        Gson gson = gsonProvider.get();

        return (SettingsHolder) Preconditions.checkNotNull(
                new SettingsHolder(dbSettingDao, gson),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    private DbSettingFactory(DaoModule module, Provider<DbSettingDao> daoProvider, Provider<Gson> gsonProvider) {
        // These asserts run only with assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert module != null;
        this.module = module;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<SettingsHolder> create(DaoModule module, Provider<DbSettingDao> daoProvider, Provider<Gson> gsonProvider){
        return new DbSettingFactory(module, daoProvider, gsonProvider);
    }
}
