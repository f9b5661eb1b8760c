/*
 * Implements EventTracker with no members of its own.
 */
package app.platform

import tracking.EventTracker

internal class NoOpTracker : EventTracker
