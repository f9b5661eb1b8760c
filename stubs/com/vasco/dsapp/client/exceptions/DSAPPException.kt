/*
 * Stand-in for the Vasco DSAPP client's exception (vendor SDK, served by no registry): a failure of
 * the activation exchange, carrying the SDK's numeric error code.
 */
package com.vasco.dsapp.client.exceptions

class DSAPPException(message: String?, val errorCode: Int = 0) : Exception(message)
