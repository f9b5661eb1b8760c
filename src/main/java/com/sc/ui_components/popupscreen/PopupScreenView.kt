/*
 * Hosts a Compose popup screen inside a classic Android View, so that View-based layouts can show
 * it. The title and content live in Compose state, so setting them from View code recomposes
 * Content. The close action is also Compose state that is read during composition. Content wraps
 * popupScreen in ProtonComposeTheme, passes it the title, a fixed false flag and onClose, and
 * draws content in its body.
 */
package com.sc.ui_components.popupscreen

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.sc.ui.proton.theme.ProtonComposeTheme
import eqwhbtf.an_2

class PopupScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by mutableStateOf, so assigning title triggers recomposition; the starting text comes
     * from an_2.a(14199).
     */
    private var titleState: String by mutableStateOf(an_2.a(14199))
    /**
     * Backed by mutableStateOf, so assigning a new handler triggers recomposition and reaches
     * popupScreen.
     */
    private var onCloseHandler: () -> Unit by mutableStateOf<() -> Unit>({})

    /**
     * Observable state backing [content].
     */
    private var contentState: @Composable () -> Unit by mutableStateOf<@Composable () -> Unit>({})

    /**
     * Title shown by the popup screen.
     */
    var title: String set(value) {
        titleState = value
    }
        get() = titleState

    /**
     * Composable content shown inside the popup screen.
     */
    var content: @Composable () -> Unit
        get() = contentState
        set(value) {
            contentState = value
        }

    /**
     * Close action handed to the popup screen.
     */
    var onClose: () -> Unit
        get() = onCloseHandler
        set(value) {
            onCloseHandler = value
        }

    /**
     * Replaces the close action, same as setting [onClose].
     *
     * @param handler the new close action.
     */
    fun setOnCloseClicked(handler: () -> Unit) {
        onCloseHandler = handler
    }

    /**
     * Renders [content] inside a popup screen wrapped in [ProtonComposeTheme].
     */
    @Composable
    override fun Content() {
        ProtonComposeTheme {
            PopupScreen(
                title,
                false,
                onClose
            ) {
                content()
            }
        }
    }
}
