/*
 * Base type for FX membership results, carrying an optional, reassignable message.
 */
package com.sc.core_model.entities

open class FxMembershipResult(var message: String?)
