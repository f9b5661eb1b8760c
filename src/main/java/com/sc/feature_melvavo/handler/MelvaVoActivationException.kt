/*
 * Activation failure exception; a null message falls back to a looked-up default.
 */
package com.sc.feature_melvavo.handler

import strings.StringLookup

class MelvaVoActivationException(msg: String? = null):MelvaVoException(msg ?: StringLookup.get(49461)){
}
