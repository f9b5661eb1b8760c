/*
 * The soft-token remote store melvaVoModule binds (MelvaVoRemoteStoreFactory builds
 * SoftTokenRemoteStoreImpl over the CSL client). No caller uses a member of it yet.
 */
package remotedata

import com.sc.core_network.util.BaseCSLClient

interface SoftTokenRemoteStore

class SoftTokenRemoteStoreImpl(val client: BaseCSLClient) : SoftTokenRemoteStore
