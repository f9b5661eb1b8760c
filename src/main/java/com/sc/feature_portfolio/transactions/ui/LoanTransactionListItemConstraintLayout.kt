/*
 * Composes one loan transaction row inside a constraint layout scope: a category icon, a one-line
 * title, a one-line translated subtitle and an amount indicator. Each child gets its modifier from
 * e_2.c, which combines a reference drawn from the constrain scope with a constraint lambda.
 * Lambdas that capture other references are wrapped in remember, keyed on those references. The
 * scope's b value is read before composing and checked again at the end.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.ui_components.ToolBarLocals
import eqwhbtf.an_2
import t2.e_2
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Content of the loan transaction row's constraint layout: category icon, title, subtitle and amount.
 */
private class LoanTransactionListItemConstraintLayout(
    val scope: e_2,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val item: LoanTransactionItem,
) {

    /**
     * All references are taken from the scopes before any child is composed, because the title and
     * subtitle constraint lambdas capture icon, amountText, titleText and verticalGuide.
     */
    @Composable
    operator fun invoke() {
        //ConstraintLayout
        val layoutId = scope.b
        // layoutId is read before this call and before the children, so the final check catches
        // any change to scope.b made during this composition.
        scope.f()
        val constrainScope = scope.e()
        val icon = constrainScope.a()
        val titleText = constrainScope.b()
        val helperText = constrainScope.c()
        val amountText = constrainScope.d()
        constrainScope.e()
        val verticalGuide = scope.d()

        // The 36dp box keeps 10dp of padding on every side, which leaves 16dp by 16dp for the
        // category drawable.
        Image(
            painter = painterResource(item.categoryDrawableRes),
            contentDescription = an_2.a(1049),
            modifier = e_2.c(Modifier, icon, LoanTransactionListItemLambda1)
                .size(36.dp, 36.dp)
                .padding(10.dp),
        )
        // A null transactionTitle falls back to an_2.a(1051), and the title's constraint lambda is
        // rebuilt only when icon or amountText changes.
        Text(
            text = item.transactionTitle ?: an_2.a(1051),
            modifier = e_2.c(
                Modifier,
                titleText,
                remember(icon, amountText) { LoanTransactionListItemLambda2(icon, amountText) },
            )
                .padding(
                    start = 10.dp,
                    top = 2.dp,
                    end = 10.dp,
                )
                .testTag(an_2.a(1050)),
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodyMediumMuted,
        )
        // The subtitle is always passed through the translations composition local with null as
        // the second argument, and its lambda is rebuilt only when icon, titleText or
        // verticalGuide changes.
        Text(
            text = ToolBarLocals.localTranslations.current.translate(item.subtitle, null),
            modifier = e_2.c(
                Modifier,
                helperText,
                remember(icon, titleText, verticalGuide) {
                    LoanTransactionListItemLambda3(icon, titleText, verticalGuide)
                },
            )
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                )
                .testTag(an_2.a(1052)),
            color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodySmall,
        )
        // A stateless object serves as the constraint lambda, so no remember is needed; amount,
        // currencyCode and creditDebit are passed on unchanged.
        AmountIndicator(
            modifier = e_2.c(Modifier, amountText, LoanTransactionListItemLambda4),
            amountToDisplay = item.amount,
            currencyCode = item.currencyCode,
            creditDebit = item.creditDebit,
            textColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        )
        // Let the layout know that the helpers changed while composing.
        if (scope.b != layoutId) onHelpersChanged()
    }

}
