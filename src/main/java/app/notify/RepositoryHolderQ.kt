/*
 * Wraps one DataRepository in a single read-only property named repository.
 */
package app.notify

import app.investment2.DataRepository

class RepositoryHolderQ(val repository: DataRepository)
