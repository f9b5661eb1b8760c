/*
 * The account nickname editor's button texts (UpdateAccountNickNameComponent reads
 * localizedText.UpdateNickName.save()/cancel()): the common save and cancel buttons' translations,
 * resolved as CommonStrings resolves its buttons.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

@Suppress("ClassName")
object localizedText {
    object UpdateNickName {
        @Composable
        fun save(): String = LocalTranslations.current.resolve(key = "common.button.save", params = null)

        @Composable
        fun cancel(): String = CommonStrings.CommonButtons.cancelButton()
    }
}
