package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the same SessionModule it was created with on every get call rather
 * than building a new one.
 */
public final class SessionModuleFactory implements Factory {

    private final SessionModule module;

    @Override
    public final Object get(){
        return (SessionModule) Preconditions.checkNotNull(module,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private SessionModuleFactory(SessionModule module) {
        // Only checked when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<SessionModule> create(SessionModule module){
        return new SessionModuleFactory(module);
    }
}
