/*
 * Holds one composable lambda for the number pad's backspace key: a white backspace icon. It is
 * created once when the object initialises and is exposed as a JVM field, so every composition
 * reuses that same lambda instance.
 */
package com.sc.ui_components.numberpad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import d0.b0_2
import d0.i0_2
import app.theme.ThemeColor

internal object ComposableSingletons {
	internal object NumberPadKt {
		/** Backspace icon content of the number pad. */
		@JvmField
		var backspaceIcon: ComposableLambda =
			composableLambdaInstance(
				-1988987485,
				false,
				@Composable { _: i0_2 ->
					ProtonIcon(
						icon = ProtonIcons.Backspace,
						modifier = b0_2.h(Modifier, 0f, 5, 1),
						tint = ThemeColor.ResourceColor.WhiteRes,
					)
				},
			)
	}
}
