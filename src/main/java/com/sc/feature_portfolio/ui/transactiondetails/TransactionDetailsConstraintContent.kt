/*
 * Composes a transaction-details ConstraintLayout body. It creates two references in the supplied
 * scope and constrains the first to a white box holding a nested ConstraintLayout of
 * TransactionInnerLayout. The second is constrained from the first and holds a nested
 * ConstraintLayout of MccLayoutContent. Each nested layout remembers its own Measurer, scope and
 * Boolean state across recompositions, and the scope's helpersHashCode is sampled before reset and
 * checked after both are emitted.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Measurer
import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_timeline.ui.model.TransactionItem
import app.ui.util.ComposableLambdas
import compose.ComposeModifiers
import compose.ComposeUtils
import constraints.ConstraintsScope
import layout.ModifierChain
import measure.LayoutPolicy
import semantics.SemanticsModifiers
import state.ObservableState
import app.theme.ThemeColor

/**
 * Holds everything the content lambda reads; transactionItem goes to both nested layouts, while
 * mccCodeState and dirty reach only MccLayoutContent.
 */
class TransactionDetailsConstraintContent(val scope: ConstraintsScope, val outerChanged: Int, val onHelpersChanged: Function0<Unit>, val transactionItem: TransactionItem, val mccCodeState: MccCodeInfoResult, val dirty: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1__: Composer, p2__: Int) {
        // Skip when nothing changed since the last composition
        if (p2__ and 0xb xor 2 == 0 && p1__.skipping) {
            p1__.skipToGroupEnd()
        } else {
            // Sampled before reset so that the check at the end can tell whether composing the
            // body changed the scope's helpers.
            val helpers__ = scope.helpersHashCode
            scope.reset()
            val component1__ = scope.createRefs()
            val component2__ = component1__.component1()
            val component3__ = component1__.component2()
            val modifier__ = ConstraintsScope.constrainAs(Modifier, component2__, TransactionSizingConstraints)
            val width__ = SizeKt.j(modifier__)
            val wrap__ = SizeKt.v(width__, null, 3)
            val background__ = ComposeModifiers.background(wrap__, ThemeColor.ResourceColor.WhiteRes.composeColor(p1__))
            // First nested ConstraintLayout: remembered measurer, scope and remeasure flag
            p1__.startReplaceableGroup(-270267499)
            p1__.startReplaceableGroup(-3687241)
            var object__ = p1__.rememberedValue()
            // Empty marks a slot that was never written, so the Measurer is built on first
            // composition only and reused afterwards.
            if (object__ === Composer.Companion.Empty) {
                object__ = Measurer()
                p1__.updateRememberedValue(object__)
            }
            p1__.endReplaceableGroup()
            val measurer__ = object__ as Measurer
            p1__.startReplaceableGroup(-3687241)
            var object_1__ = p1__.rememberedValue()
            if (object_1__ === Composer.Companion.Empty) {
                object_1__ = ConstraintsScope()
                p1__.updateRememberedValue(object_1__)
            }
            p1__.endReplaceableGroup()
            val scope__ = object_1__ as ConstraintsScope
            p1__.startReplaceableGroup(-3687241)
            var object_2__ = p1__.rememberedValue()
            if (object_2__ === Composer.Companion.Empty) {
                object_2__ = androidx.compose.runtime.e_2.e(false)
                p1__.updateRememberedValue(object_2__)
            }
            p1__.endReplaceableGroup()
            val invalid__ = object_2__ as ObservableState<Boolean>
            // The returned value is destructured into the measure policy and a remeasure callback,
            // both obtained from this layout's remembered scope, state and measurer.
            val rememberConstraintLayoutMeas = androidx.constraintlayout.compose.a_2.b(scope__, invalid__, measurer__, p1__)
            val measurePolicy_0__ = rememberConstraintLayoutMeas.component1() as LayoutPolicy
            val remeasure_0__ = rememberConstraintLayoutMeas.component2() as Function0<Unit>
            val semantics_0__ = SemanticsModifiers.semantics(background__, false, ConstraintLayoutSemanticsInner(measurer = measurer__))
            // TransactionInnerLayout gets the nested scope rather than the outer one, plus this
            // layout's remeasure callback.
            val rememberComposableLambda = ComposableLambdas.composableLambda(p1__, -819893854, TransactionInnerLayout(scope__, 0, remeasure_0__, transactionItem, p1__))
            LayoutKt.a(semantics_0__, rememberComposableLambda, measurePolicy_0__, p1__, 48, 0)
            p1__.endReplaceableGroup()
            p1__.startReplaceableGroup(1157296644)
            // When the first reference differs from the last composition, or on the first run, a
            // new ReferenceConstraints is stored; otherwise the cached one is reused.
            val invalid_ = p1__.changed(component2__)
            var object_3__ = p1__.rememberedValue()
            if (invalid_ || object_3__ === Composer.Companion.Empty) {
                val objectRef__ = ReferenceConstraints(component2__)
                p1__.updateRememberedValue(objectRef__)
                object_3__ = objectRef__
            }
            p1__.endReplaceableGroup()
            // The second reference's constraints are built from the first reference, which ties
            // the MCC block's placement to the transaction block.
            val modifier_1__ = ConstraintsScope.constrainAs(Modifier, component3__, object_3__ as Function1<ConstrainScope, Unit>)
            val modifier_2__ = SizeKt.j(modifier_1__)
            val padding__ = ModifierChain.padding(modifier_2__, 0f, 0f, 0f, 10f, 7)
            // Second nested ConstraintLayout: opens both groups and reads the remembered measurer
            var object_4__ = ComposeUtils.rememberedValueInGroups(p1__, -270267499, -3687241)
            if (object_4__ === Composer.Companion.Empty) {
                val measurer_1__ = Measurer()
                p1__.updateRememberedValue(measurer_1__)
                object_4__ = measurer_1__
            }
            // This closes only the inner group; the outer -270267499 group stays open until after
            // the second LayoutKt.a, which keeps the groups balanced.
            p1__.endReplaceableGroup()
            // This slot differs from the first layout's, so the two nested layouts each keep a
            // separate Measurer.
            val measurer_2__ = object_4__ as Measurer
            p1__.startReplaceableGroup(-3687241)
            var object_5__ = p1__.rememberedValue()
            if (object_5__ === Composer.Companion.Empty) {
                object_5__ = ConstraintsScope()
                p1__.updateRememberedValue(object_5__)
            }
            p1__.endReplaceableGroup()
            val scope_1__ = object_5__ as ConstraintsScope
            p1__.startReplaceableGroup(-3687241)
            var object_6__ = p1__.rememberedValue()
            if (object_6__ === Composer.Companion.Empty) {
                object_6__ = androidx.compose.runtime.e_2.e(false)
                p1__.updateRememberedValue(object_6__)
            }
            p1__.endReplaceableGroup()
            val invalid_1__ = object_6__ as ObservableState<Boolean>
            val rememberConstraintLayoutMeas_1 = androidx.constraintlayout.compose.a_2.b(scope_1__, invalid_1__, measurer_2__, p1__)
            val measurePolicy__ = rememberConstraintLayoutMeas_1.component1() as LayoutPolicy
            val remeasure__ = rememberConstraintLayoutMeas_1.component2() as Function0<Unit>
            val semantics__ = SemanticsModifiers.semantics(padding__, false, MccSemanticsApplier(measurer = measurer_2__))
            val composableLambda__ = ComposableLambdas.composableLambda(p1__, -819893854, MccLayoutContent(scope_1__, 0, remeasure__, mccCodeState, dirty, transactionItem))
            LayoutKt.a(semantics__, composableLambda__, measurePolicy__, p1__, 48, 0)
            p1__.endReplaceableGroup()
            // onHelpersChanged runs only when the hash differs from the value sampled before
            // reset; an equal hash triggers no callback.
            if (scope.helpersHashCode != helpers__) {
                onHelpersChanged.invoke()
            }
        }
    }
}
