/*
 * The account nickname editor's notes (UpdateAccountNicknameList: NickNameNotes(notesTitle(),
 * getNotesMessage())): the title is the profile nickname notes' title (ProfileNotesLabels); the
 * message is the account nickname notes' translation, its key read off the name. The account
 * nickname screen's own texts (its heading, and the same notes under its error and empty states)
 * follow.
 */
package strings

import androidx.compose.runtime.Composable
import app.localization.ProfileNotesLabels
import com.sc.core_config.LocalTranslations

@Composable
fun notesTitle(): String = ProfileNotesLabels.notesTitle()

@Composable
fun getNotesMessage(): String = LocalTranslations.current.resolve("accountNickName.notes.message", null)

/** The account nickname screen's notes (ProfileNotes under its error and empty states): the editor's notes message. */
@Composable
fun getNotes(): String = getNotesMessage()

/** The labels of the profile notes block (ProfileNotes): its title. */
@Composable
internal fun getProfileNotesLabels(): ProfileNotesLabels = ProfileNotesLabels

/** The account nickname screen's heading over its list (key read off the name; no id named). */
@Composable
fun accountNicknameTitle(): String = LocalTranslations.current.resolve("accountNickName.title", null)
