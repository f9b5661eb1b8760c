/*
 * Declares an abstract loader manager with a callback contract for creating, finishing and
 * resetting loaders, plus an abstract initLoader. Its factory builds a FlowBinderDetailFragment
 * from an owner and that owner's view model store.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.t_2;
import androidx.lifecycle.y0_2;

public abstract class LoaderManager {

    public interface LoaderCallbacks<D> {

        @MainThread
        @NonNull
        n4.b_2<D> onCreateLoader(int id, @Nullable Bundle args);

        @MainThread
        void onLoadFinished(@NonNull n4.b_2<D> loader, D data);

        @MainThread
        void onLoaderReset(@NonNull n4.b_2<D> loader);
    }

    @NonNull
    public static FlowBinderDetailFragment getInstance(@NonNull t_2 owner) {
        // The owner must also be a y0_2, or this cast throws ClassCastException.
        return new FlowBinderDetailFragment(owner, ((y0_2) owner).getViewModelStore());
    }

    @MainThread
    @NonNull
    public abstract n4.b_2 initLoader(int id, @NonNull LoaderCallbacks callback);
}
