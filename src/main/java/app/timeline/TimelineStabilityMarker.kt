/*
 * Class with no members, no constructor parameters and no behaviour.
 */
package app.timeline

class TimelineStabilityMarker
