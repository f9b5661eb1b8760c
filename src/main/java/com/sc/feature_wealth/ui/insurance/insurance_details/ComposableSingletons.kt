/*
 * Holds composable lambdas for the insurance screens, each made once through
 * ComposableLambdas.composableLambda with a fixed integer key and a false flag. Because they live
 * in Kotlin objects, each value is built on first access to its object and then shared by every
 * caller.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import crypto.StringLookup
import fonts.DisplayBalanceFields
import app.ui.util.ComposableLambdas
import layout.RowScope
import app.theme.ThemeColor
import app.theme3.Typography

object ComposableSingletons {

    object InsuranceDetailsAppBarKt {
        /**
         * Shows the title on one line without wrapping and cuts overflow with an ellipsis. It uses
         * the card-title style with DisplayBalanceFields' weight, and a looked-up test tag.
         */
        val appBarLambda = ComposableLambdas.composableLambda(
            @Composable { columnScope: RowScope, text: String ->
                    Text(
                        text = text,
                        modifier = Modifier.testTag(StringLookup.lookup(27137)),
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = Typography.cardTitle.copy(
                            fontWeight = DisplayBalanceFields.fontWeight
                        )
                    )
            },
            1831007922,
            false
        )
    }

    object InsuranceNotesScreenKt {
        /**
         * Kotlin runs init blocks and property initializers in declaration order, so this runs
         * before the two properties below.
         */
        init {
            // Instance is created but not stored
            ComposableLambdas.composableLambda(
                @Composable {
                    // navigateBack is empty, so back does nothing here.
                    InsuranceNotesScreen(navigateBack = {})
                },
                1001258673,
                false
            )
        }

        /**
         * The body is empty, so this renders nothing.
         */
        val emptyScreenLambda = ComposableLambdas.composableLambda(
            @Composable {
            },
            -1768465217,
            false
        )
        val notesScreenPreviewLambda = ComposableLambdas.composableLambda(
            @Composable {
                // Shows only the disclaimer content, without the notes screen around it.
                LIDisclaimerContent()
            },
            -364596031,
            false
        )
    }
}
