/*
 * Open base exception for soft token failures; a message is always required.
 */
package com.sc.feature_melvavo.handler

open class MelvaVoException(message:String):Exception(message)
