/*
 * Provides object pools built on androidx SimplePool that create instances on demand and clean
 * them on return. createPool gives a ResetPool whose acquire takes a stored instance or makes a
 * new one from the factory, and whose release runs the resetter before handing the instance back
 * to the delegate. Instances that implement Poolable have their Verifier flag cleared on acquire
 * and set on release, so code holding a stale reference can detect reuse through checkNotReleased.
 */
package app.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class Pools {

    /** An object whose release state is tracked by a {@link Releasable.Verifier}. */
    public interface Poolable {

        /** Returns the verifier that records whether this object has been released. */
        @NonNull
        Releasable.Verifier getVerifier();
    }

    /**
     * Creates a pool that creates new instances with the given factory when it is empty.
     *
     * @param <T> The type of data returned by the pool.
     * @param max The maximum number of instances kept by the pool.
     * @param factory Used to create new instances for the pool.
     * @return The new pool.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> ResetPool<T> createPool(int max, @NonNull Factory2<T> factory) {
        // The shared no-op resetter is typed for Object, so it is cast to Resetter of T; this is
        // sound because reset never touches its argument.
        return new ResetPool<>(new SimplePool<T>(max), factory, (Resetter<T>) NO_OP_RESETTER);
    }

    /**
     * Wraps another pool, creating instances with a factory when it is empty and resetting
     * them when they are released.
     *
     * @param <T> The pooled type.
     */
    public static final class ResetPool<T> implements Pool<T> {
        private final Pool<T> delegate;
        private final Factory2<T> factory;
        private final Resetter<T> resetter;

        public ResetPool(
                @NonNull SimplePool<T> pool,
                @NonNull Factory2<T> factory,
                @NonNull Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // SimplePool returns null when empty, and only then is the factory called; a pool with
            // max 2 handing out a third object builds it fresh.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            // Cleared on every acquire, whether the object came from storage or the factory.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before reset and before the delegate decides, so it is true even
            // when a full pool rejects the instance and release returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().released = true;
            }
            resetter.reset(instance);
            // SimplePool throws IllegalStateException if this same instance is already stored, and
            // returns false when max instances are held, leaving the object to be discarded.
            return delegate.release(instance);
        }
    }

    /** Interface for resetting a pooled object. */
    public interface Resetter<T> {
        /** Resets the given instance before it is returned to the pool. */
        void reset(@NonNull T instance);
    }

    /**
     * Shared by every pool from createPool; it leaves the instance untouched.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object instance) {}
            };

    /** Interface for creating a pooled object. */
    public interface Factory2<T> {
        /** Creates a new instance. */
        T create();
    }
}
