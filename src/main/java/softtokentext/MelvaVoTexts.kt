/*
 * Texts of the soft-token (melvaVo) screens, each a translation key read off its name, resolved
 * through LocalTranslations as the soft-token screens resolve theirs.
 */
package softtokentext

import androidx.compose.runtime.Composable
import com.sc.ui_components.compose.LocalTranslations

object MelvaVoTexts {
    object Buttons {
        @Composable
        fun validateButtonText(): String = LocalTranslations.current.translate("melvaVo.buttons.validate", null)
    }
}

