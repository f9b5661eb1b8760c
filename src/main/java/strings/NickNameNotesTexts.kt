/*
 * The account nickname editor's notes (UpdateAccountNicknameList: NickNameNotes(notesTitle(),
 * getNotesMessage())): the title is the profile nickname notes' title (ProfileNotesLabels); the
 * message is the account nickname notes' translation, its key read off the name.
 */
package strings

import androidx.compose.runtime.Composable
import app.localization.ProfileNotesLabels
import com.sc.core_config.LocalTranslations

@Composable
fun notesTitle(): String = ProfileNotesLabels.notesTitle()

@Composable
fun getNotesMessage(): String = LocalTranslations.current.resolve("accountNickName.notes.message", null)
