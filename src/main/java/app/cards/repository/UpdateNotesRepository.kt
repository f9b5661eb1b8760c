/*
 * Declares an auth5 UpdateNotesRepository implementation that holds a GraphQlApi as its data
 * source.
 */
package app.cards.repository

import app.repository.GraphQlApi

class UpdateNotesRepository(private val updateNotesDataSource: GraphQlApi)
    : app.auth5.UpdateNotesRepository {
}
