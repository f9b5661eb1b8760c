/*
 * Plain Exception whose optional detail and type travel with the message.
 */
package com.sc.core_network.exception

class UnknownException(message: String?, val detail: String? = null,
                       val type: String? = null) :
        Exception(message)
