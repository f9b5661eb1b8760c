package app.ui

import androidx.compose.runtime.Composable
import app.binding.ViewBindingItem
import app.screen.ScreenViewModel

interface ScreenRenderer2 {

    @Composable
    fun render(
        actionStyle: ActionStyle,
        conditionRule: ConditionRule,
        content: @Composable (ActionStyle) -> Unit
    )

    fun createViewModel(
        conditionRule: ConditionRule?,
        bindings: ViewBindingItem
    ):ScreenViewModel

    fun filterItems(conditionRule: ConditionRule?,screenItemSpec:ArrayList<*>):List<*>
}
