/*
 * Holds a TimelineRepository as homeTimelineRepository and defines no methods.
 */
package app.briririx

import app.investment2.TimelineRepository

class HomeTimelineHolder(val homeTimelineRepository: TimelineRepository)
