/*
 * Factory that builds a fresh LocalModelToLocalViewStateMapper on every get call, without caching,
 * so each injection point receives its own instance.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper;

public final class LocalModelToLocalViewStateMapperFactory implements Factory<LocalModelToLocalViewStateMapper> {
    public final OlpAppModule module;

    public LocalModelToLocalViewStateMapperFactory(OlpAppModule module){
        this.module = module;
    }
    @Override
    public LocalModelToLocalViewStateMapper get() {
        // A new expression cannot yield null, so this check always passes; it only enforces the
        // non-null binding contract.
        return Preconditions.checkNotNull(new LocalModelToLocalViewStateMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
