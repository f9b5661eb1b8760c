/*
 * Clears what an interaction leaves behind when the component's service stops (CleanupManager).
 */
package com.zennotor.vcc.android;

public interface ICleanupManager {
    void cleanup();
}
