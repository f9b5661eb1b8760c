/*
 * Provides the IScreenImageRenderer binding by constructing a new ScreenRenderer on each get.
 * Callers receive only the interface type, and the null check only enforces the non-null binding
 * contract.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.ScreenRenderer;

public final class ScreenRendererFactory implements Factory<IScreenImageRenderer> {
    public final OlpAppModule module;

    public ScreenRendererFactory(OlpAppModule module){
        this.module = module;
    }
    @Override
    public IScreenImageRenderer get() {
        return Preconditions.checkNotNull(new ScreenRenderer(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
