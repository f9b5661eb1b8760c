/*
 * Declares a single source of long timestamp values for callers.
 */
package com.belrazo.timing;

public interface TimestampProvider {
    long getTimestamp();
}
