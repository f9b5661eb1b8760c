/*
 * Wraps one CommunicationLocalDataSource in a read-only property named localDataSource.
 */
package app.notify

import app.localdata.CommunicationLocalDataSource

class LocalDataSourceHolder(val localDataSource: CommunicationLocalDataSource)
