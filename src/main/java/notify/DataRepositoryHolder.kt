/*
 * Wraps one DataRepository in a single read-only property named repository, as the app.notify
 * holders do; DataRepositoryHolderDefinition builds it from the Koin scope.
 */
package notify

import app.investment2.DataRepository

class DataRepositoryHolder(val repository: DataRepository)
