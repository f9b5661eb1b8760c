/*
 * Pairs an UpdateNotesRepository with a TimelineRepository, exposing both as read-only properties.
 */
package app.briririx

import app.auth5.UpdateNotesRepository
import app.investment2.TimelineRepository

class UpdateNotesTimelineHolder(
    val updateNotesRepository: UpdateNotesRepository,
    val timelineRepository: TimelineRepository,
)
