package unnamed;

import cn.dalrerel.bong.api.BongService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new UserManager around the BongService taken from its provider on
 * each get call. It takes a DaoModule, but only the service feeds the result.
 */
public final class UserManagerFactory implements Factory {

    private final DaoModule module;

    private final Provider<BongService> serviceProvider;

    @Override
    public final Object get(){
        // The service is requested on every call, so sharing depends on that provider.
        BongService bongService = this.serviceProvider.get();

        return (UserManager) Preconditions.checkNotNull(
                new UserManager(bongService),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    private UserManagerFactory(DaoModule module, Provider<BongService> serviceProvider) {
        // These asserts run only with assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<UserManager> create(DaoModule module, Provider<BongService> serviceProvider){
        return new UserManagerFactory(module, serviceProvider);
    }
}
