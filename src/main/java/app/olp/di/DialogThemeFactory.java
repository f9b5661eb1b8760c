/*
 * Factory that builds the dialogs' theme from the style provider's fast customization colors
 * (DialogThemeBuilder). Written as DaggerLibuiComponent constructs it, in the form of the other
 * factories of this package.
 */
package app.olp.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DialogThemeFactory implements Factory<DialogTheme> {
    public final OlpAppModule module;
    public final Provider<IStyleProvider> styleProvider;

    public DialogThemeFactory(OlpAppModule module, Provider<IStyleProvider> styleProvider) {
        this.module = module;
        this.styleProvider = styleProvider;
    }

    @Override
    public DialogTheme get() {
        return Preconditions.checkNotNull(
                new DialogThemeBuilder(styleProvider.get().getFastCustomizationConfig()).create(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
