/*
 * Marks an Int that names how the offline mobile key is generated (the mode
 * GenerateOfflineMobileKeyViewModel.selectMode keeps).
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class OfflineMobileKeyMode
