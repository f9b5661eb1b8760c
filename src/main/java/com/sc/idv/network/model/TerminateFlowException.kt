/*
 * Network exception for ending a flow, defaulting its message from the string lookup.
 */
package com.sc.idv.network.model

import crypto.StringLookup

class TerminateFlowException(message: String? = null) :
    BaseNetworkException(message ?: StringLookup.get(23704))
