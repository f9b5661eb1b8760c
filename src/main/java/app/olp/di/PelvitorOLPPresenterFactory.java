/*
 * Assembles the OLP presenter. Each get pulls an interactor and both mapping directions from their
 * providers and wraps them in a new PelvitorOLPPresenter, which is returned as the OLPPresenter
 * interface. Nothing is cached here, so every call yields a new presenter. Whether the interactor
 * or the mappers are shared between presenters depends on their own providers.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.PelvitorOLPPresenter;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper;

public final class PelvitorOLPPresenterFactory implements Factory<OLPPresenter> {
    public final OlpAppModule module;

    public final Provider<OLPInteractor> interactorProvider;

    public final Provider<LocalModelToLocalViewStateMapper> toViewStateMapperProvider;

    public final Provider<LocalViewStateToLocalModelMapper> toModelMapperProvider;

    /**
     * The interactor provider is declared as the component's nested OlpInteractorProvider type but
     * stored as a plain Provider, so get relies only on the Provider contract.
     */
    public PelvitorOLPPresenterFactory(
            OlpAppModule module,
            DaggerLibuiComponent.OlpInteractorProvider interactorProvider,
            Provider<LocalModelToLocalViewStateMapper> toViewStateMapperProvider,
            Provider<LocalViewStateToLocalModelMapper> toModelMapperProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.toViewStateMapperProvider = toViewStateMapperProvider;
        this.toModelMapperProvider = toModelMapperProvider;
    }

    @Override
    public OLPPresenter get() {
        // Dependencies are resolved in the order interactor, view-state mapper, model mapper, and
        // they map one-to-one onto the presenter constructor's arguments in that order.
        OLPInteractor interactor = interactorProvider.get();
        LocalModelToLocalViewStateMapper toViewStateMapper = toViewStateMapperProvider.get();
        LocalViewStateToLocalModelMapper toModelMapper = toModelMapperProvider.get();
        return Preconditions.checkNotNull(
                new PelvitorOLPPresenter(interactor, toViewStateMapper, toModelMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
