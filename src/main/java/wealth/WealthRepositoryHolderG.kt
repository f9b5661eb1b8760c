/*
 * Wraps one DetailsRepository in a separate type, exposing it unchanged.
 */
package wealth

import app.investment2.DetailsRepository

class WealthRepositoryHolderG(val wealthRepository: DetailsRepository)
