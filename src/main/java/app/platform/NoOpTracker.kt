/*
 * Implements Tracker with no members of its own.
 */
package app.platform

import app.tracking.Tracker

internal class NoOpTracker : Tracker
