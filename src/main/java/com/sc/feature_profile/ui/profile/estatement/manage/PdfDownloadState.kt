/*
 * The steps of a statement PDF download as the manage-statement screen shows them: LOADING while
 * the fragment waits, LOADED once the view model has saved the file, ERROR when saving or opening
 * it failed.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

enum class PdfDownloadState {
    LOADING,
    LOADED,
    ERROR
}
