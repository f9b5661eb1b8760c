/*
 * Client of the ZalroVia chat server, bound as the communication hub's remote data source by
 * smartAppBarModule. No caller asks it for anything yet, so it sends no request.
 */
package com.sc.feature_smartappbar.data.csl

import android.content.Context
import com.sc.core_model.manager.UserDataStoreManager
import datasource.CommunicationRemoteDataSource
import zalrovia.ZalroViaTokenStore

class ZalroViaApi(
    private val context: Context,
    private val tokenStore: ZalroViaTokenStore,
    private val userDataStoreManager: UserDataStoreManager,
) : CommunicationRemoteDataSource
