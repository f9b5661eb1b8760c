/*
 * Reduces an EmailPolicyDocumentsEnum to a success flag computed once, at construction.
 */
package com.sc.core_model.entities

/**
 * This is a wrapper class on top of {@link EmailPolicyDocumentsEnum} enum which provides
 * additional convenience functions to check the success or failure state of the email
 */
data class EmailPolicyDocumentsEntity(val emailPolicyDocuments:
                                      EmailPolicyDocumentsEnum) {

    /**
     * True only for SUCCESS; any other constant reads as failure.
     */
    private val isSuccess = emailPolicyDocuments == EmailPolicyDocumentsEnum.SUCCESS

    fun isSuccess() = isSuccess

}
