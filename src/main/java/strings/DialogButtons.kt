/*
 * Button labels of the app's dialogs, in the form the account nickname screen's error dialogs name
 * them (DialogButtons.dismiss()): the dismiss button's translation, its key read off the name as
 * CommonStrings.CommonButtons reads common.button.*.
 */
package strings

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

object DialogButtons {

    @Composable
    fun dismiss(): String = LocalTranslations.current.resolve("common.button.dismiss", null)
}
