/*
 * Texts of a result screen's status (OfflineFailureScreen): its title, the failure's message and
 * the label of the link that calls the bank. Each is a translation key read off its name, resolved
 * through LocalTranslations as the soft-token screens resolve theirs.
 */
package status

import androidx.compose.runtime.Composable
import com.sc.ui_components.compose.LocalTranslations

object StatusContent {
    @Composable
    fun title(): String = LocalTranslations.current.translate("statusContent.title", null)

    @Composable
    fun linkLabel(): String = LocalTranslations.current.translate("statusContent.linkLabel", null)

    object Failure {
        @Composable
        fun message(): String = LocalTranslations.current.translate("statusContent.failure.message", null)
    }
}
