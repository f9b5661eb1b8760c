/*
 * The transaction notes repository as UpdateNotesTimelineHolder and the cards' UpdateNotesRepository
 * name it; callers use no member of it.
 */
package app.auth5

interface UpdateNotesRepository
