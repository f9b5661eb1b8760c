/*
 * The full-screen error page: title, message and the finer reason centred on the page, with one
 * button that calls onClick.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun FullScreenError(error: FullScreenErrorData, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        error.title?.let { Text(it, style = MaterialTheme.typography.h5, textAlign = TextAlign.Center) }
        error.message?.let { Text(it, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center) }
        error.subMessage?.let { Text(it, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center) }
        error.btnText?.let { Button(onClick = onClick) { Text(it) } }
    }
}
