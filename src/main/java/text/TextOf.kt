/*
 * The text of a key: its translation in the composition's translations.
 */
package text

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

@Composable
fun textOf(key: String): String = LocalTranslations.current.resolve(key, null)
