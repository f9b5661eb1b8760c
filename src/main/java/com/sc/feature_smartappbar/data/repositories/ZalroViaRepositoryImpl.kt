/*
 * The ZalroVia (chat) data of the signed-in user: clearData (after login) and onLogout both wipe
 * the local communication store (token, flag, reconnect count) in the background.
 */
package com.sc.feature_smartappbar.data.repositories

import app.investment2.ZalroViaRepository
import datasource.CommunicationLocalDataSource
import datasource.CommunicationRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZalroViaRepositoryImpl(
    private val localDataSource: CommunicationLocalDataSource,
    private val remoteDataSource: CommunicationRemoteDataSource,
) : ZalroViaRepository {

    override fun clearData() {
        CoroutineScope(Dispatchers.IO).launch {
            localDataSource.clearData()
        }
    }

    override fun onLogout() {
        clearData()
    }
}
