/*
 * Error that ends a flow, with a looked-up default message.
 */
package com.sc.core_network.exception

import crypto.StringLookup

class TerminateFlowException(message: String? = null) :
    BaseNetworkException(message ?: StringLookup.get(36643))
