/*
 * Responds to a CSLManagerImpl error by clearing its session store.
 */
package com.sc.feature_melvavo.manager.impl

internal suspend fun CSLManagerImpl.handleCSLError() {
    sessionStore.clear()
}
