/*
 * The document kind an identity-verification start asks for (DrabelioLaunch.Drabelio.docType). Its
 * texts for the server (docType, docIdType of the initialize mutation) are named nowhere in the
 * tree, so they stay unset: reading one (DrabelioIDVerification.handleFormRequest) stops there.
 */
package com.sc.idv.domain

enum class DrabelioDocType {
    NEW_ID_DOC_TYPE;

    lateinit var docType: String
    lateinit var docIdType: String
}
