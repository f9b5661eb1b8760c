/*
 * Shares one static AtomicBoolean across the process; it starts false.
 */
package elvavio.tzdb;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TzdbLoadedFlag {
    public static final AtomicBoolean loaded = new AtomicBoolean();
}
