package typography

import androidx.compose.ui.text.TextStyle
import app.theme3.Typography

/** Text styles of the insights amount inputs: the entered amount (and its placeholder) and the error line under it. */
object InputTextFieldDefaults {
    val TextStyleTitle: TextStyle get() = Typography.title
    val TextStyleError: TextStyle get() = Typography.caption
}
