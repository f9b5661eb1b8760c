/*
 * Wraps one DetailsRepository in its own type, exposing it unchanged.
 */
package wealth

import app.investment2.DetailsRepository

class WealthRepositoryHolderD(val wealthRepository: DetailsRepository)
