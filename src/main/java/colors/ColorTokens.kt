/*
 * Colour roles of the notification list and the payment dashboard's transactions; each role holds
 * its ThemeColor as `base` or `value`, as those screens read it.
 */
package colors

import app.theme.ThemeColor

object ColorTokens {
    object Core {
        object DateLabel {
            val value: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        }

        object ErrorContainer {
            val value: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorRedLightestAttr
        }
    }

    object Text {
        object Secondary {
            val value: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        }

        object Header {
            val base: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }

        object Body {
            val base: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        }
    }

    object Icon {
        object Primary {
            val base: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }
}
