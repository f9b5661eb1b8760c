/*
 * Wraps one CommunicationLocalDataSource in a read-only property named localDataSource.
 */
package app.notify

import datasource.CommunicationLocalDataSource

class LocalDataSourceHolder(val localDataSource: CommunicationLocalDataSource)
