/*
 * Factory that creates a new PdfHelper on every get. The helper takes no dependencies, and the
 * null check only enforces the non-null binding contract.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.helpers.PdfHelper;

public final class PdfHelperFactory implements Factory<PdfHelper> {
    public final OlpAppModule module;

    public PdfHelperFactory(OlpAppModule module){
        this.module = module;
    }
    @Override
    public PdfHelper get() {
        return Preconditions.checkNotNull(
                new PdfHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
