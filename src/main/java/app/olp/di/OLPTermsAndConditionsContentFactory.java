/*
 * Builds the terms-and-conditions content for the online legitimation flow. It looks up four
 * localized texts and packs them into a new OLPTermsAndConditionsParametrizationContent. The text
 * provider is fetched from its provider on each get, so the texts reflect whatever that provider
 * returns at call time.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.view.common.parametrization.OLPTermsAndConditionsParametrizationContent;
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class OLPTermsAndConditionsContentFactory implements Factory<OLPTermsAndConditionsParametrizationContent> {
    public final OlpAppModule module;

    public final Provider<ITextResourcesProvider> textResourcesProvider;

    public OLPTermsAndConditionsContentFactory(OlpAppModule module,
                                                  DaggerLibuiComponent.TextResourcesProviderProvider textResourcesProvider
    ){
        this.module = module;
        this.textResourcesProvider = textResourcesProvider;
    }
    @Override
    public OLPTermsAndConditionsParametrizationContent get() {
        // The four getText calls follow the content constructor's parameter order: header,
        // accept-sending, deny-sending, then the required-field label. Swapping two keys would
        // assign the wrong texts without any error.
        ITextResourcesProvider provider = textResourcesProvider.get();
        return Preconditions.checkNotNull(
                new OLPTermsAndConditionsParametrizationContent(
                        provider.getText(ApplicationTextResourcesKey.OnlineLegitimationClientTermsHeader),
                        provider.getText(ApplicationTextResourcesKey.OnlineLegitimationAcceptSending),
                        provider.getText(ApplicationTextResourcesKey.OnlineLegitimationDenySending),
                        provider.getText(ApplicationTextResourcesKey.OnlineLegitimationClientTermsRequiredLabel)),
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
