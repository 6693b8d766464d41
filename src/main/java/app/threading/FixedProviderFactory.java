package app.threading;

import app.provider.Caller;
import app.provider.Provider;

/** Factory that always hands out the same provider, whatever the caller. */
public final class FixedProviderFactory implements Provider.Factory {
    public final Provider provider;

    public FixedProviderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Provider resolve(Caller caller) {
        return this.provider;
    }
}
