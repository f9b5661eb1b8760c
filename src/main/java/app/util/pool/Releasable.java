/*
 * Tracks whether a pooled object has been released, and throws if it is used after release.
 */
package app.util.pool;

public abstract class Releasable {
    public static final class Verifier extends Releasable {
        // Whether this object has been released.
        public volatile boolean released;

        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
