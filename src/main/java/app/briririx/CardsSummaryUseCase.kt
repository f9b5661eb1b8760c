/*
 * Holds a HighPriorityInsightDataSource as its only member, with no methods.
 */
package app.briririx

import app.cards.repository.HighPriorityInsightDataSource

class CardsSummaryUseCase(val repository: HighPriorityInsightDataSource)
