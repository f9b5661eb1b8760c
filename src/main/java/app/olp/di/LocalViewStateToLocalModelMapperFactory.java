/*
 * Factory that builds a fresh LocalViewStateToLocalModelMapper on every get call, without caching,
 * so each injection point receives its own instance.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper;

public final class LocalViewStateToLocalModelMapperFactory implements Factory<LocalViewStateToLocalModelMapper> {
    public final OlpAppModule module;

    public LocalViewStateToLocalModelMapperFactory(OlpAppModule module){
        this.module = module;
    }
    @Override
    public LocalViewStateToLocalModelMapper get() {
        // A new expression cannot yield null, so this check always passes; it only enforces the
        // non-null binding contract.
        return Preconditions.checkNotNull(new LocalViewStateToLocalModelMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
