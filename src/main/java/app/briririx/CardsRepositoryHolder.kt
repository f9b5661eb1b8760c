/*
 * Wraps a HighPriorityInsightDataSource under the repository property, adding no behavior.
 */
package app.briririx

import app.cards.repository.HighPriorityInsightDataSource

class CardsRepositoryHolder(val repository: HighPriorityInsightDataSource)
