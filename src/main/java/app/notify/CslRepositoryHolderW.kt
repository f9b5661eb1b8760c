/*
 * Wraps one DataRepository in a single read-only property named cslRepository.
 */
package app.notify

import app.investment2.DataRepository

class CslRepositoryHolderW(val cslRepository: DataRepository)
