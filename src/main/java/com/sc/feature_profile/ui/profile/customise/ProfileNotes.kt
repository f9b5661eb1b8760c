/*
 * The notes block of the account nickname screen's error, empty and loading states
 * (ProfileNotes(notesLabels, notesContent)): the package's notes composable with the labels' title
 * over the notes text.
 */
package com.sc.feature_profile.ui.profile.customise

import androidx.compose.runtime.Composable
import app.localization.ProfileNotesLabels
import com.sc.core_utils.NoCoverageGenerated

@Composable
@NoCoverageGenerated
internal fun ProfileNotes(notesLabels: ProfileNotesLabels, notesContent: String) =
    NickNameNotesComposable(notesLabels.notesTitle(), notesContent)
