/*
 * Stand-in for the DIGIPASS licence-activation result (vendor SDK, served by no registry): a status
 * (0 = success), a detail code and the serialized context to store. Built from a status it carries
 * that status; without arguments it is the engine-not-available status.
 */
package model

import ui.resources.ErrorCodes

class ActivationResponse(val errorCode: Int, val detailCode: Int = 0, val context: ByteArray? = null) {
    constructor() : this(ErrorCodes.ENGINE_NOT_AVAILABLE)
}
