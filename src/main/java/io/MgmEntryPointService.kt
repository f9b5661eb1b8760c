/*
 * Gives the profile hub the referral (MGM) entry point's store, in the form of MgmUdpConfigHolder:
 * ProfileViewModel.loadMgmEntryPointFromUDP fetches the entry point's state from it by reference id.
 */
package io

import app.storage.ObservableStore

class MgmEntryPointService(val repository: ObservableStore)
