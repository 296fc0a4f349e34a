package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionHelperFactory implements Factory {

    private final SessionModule module;

    @Override
    public final Object get(){
        SessionModule sessionModule;
        sessionModule = module;

        // Creates the manager lazily when none exists, for example after reset. Repeated calls
        // then share one instance until setModel replaces it.
        if (sessionModule.helper == null)
            sessionModule.helper = new SingleDeviceManager(sessionModule.app);
        return
                (SingleDeviceManager)Preconditions.checkNotNull(sessionModule.helper,
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    private SessionHelperFactory(SessionModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SingleDeviceManager> create(SessionModule module){
        return new SessionHelperFactory(module);
    }

}
