/*
 * Supplies a PhotoTaker bound to the Context from the component's context provider, and builds a
 * new one on each get.
 */
package app.olp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;

public final class PhotoTakerFactory implements Factory<PhotoTaker> {
    public final OlpAppModule module;

    public final Provider<Context> contextProvider;

    public PhotoTakerFactory(OlpAppModule module, DaggerLibuiComponent.ContextProvider contextProvider){
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PhotoTaker get() {
        // The Context is resolved when get is called, not in the constructor, so each PhotoTaker
        // receives whatever context the provider returns at that moment.
        Context context = contextProvider.get();
        return Preconditions.checkNotNull(
                new PhotoTaker(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
