/*
 * The outcome of sending the policy documents by e-mail.
 */
package com.sc.core_model.entities

enum class EmailPolicyDocumentsEnum {
    SUCCESS,
    FAILURE,
}
