package app.ui

import androidx.compose.runtime.Composable
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

interface ScreenRenderer2 {

    @Composable
    fun render(
        actionStyle: ActionStyle,
        conditionRule: ConditionRule,
        content: @Composable (ActionStyle) -> Unit
    )

    fun createViewModel(
        conditionRule: ConditionRule?,
        bindings: BindableItem<*>
    ): Item<*>

    fun filterItems(conditionRule: ConditionRule?, screenItemSpec: ArrayList<Any>): List<Any>
}
