package app.ui

import androidx.compose.runtime.Composable
import com.xwray.groupie.Group
import com.xwray.groupie.Item

interface ScreenRenderer2 {

    @Composable
    fun render(
        actionStyle: ActionStyle,
        conditionRule: ConditionRule,
        content: @Composable (ActionStyle) -> Unit
    )

    fun createViewModel(
        conditionRule: ConditionRule?,
        bindings: Item<*>
    ): Item<*>

    fun filterItems(conditionRule: ConditionRule?, screenItemSpec: ArrayList<Any>): List<Any>

    /** One item under a condition (the profile hub's form of createViewModel). */
    fun wrap(conditionRule: ConditionRule?, item: Item<*>): Item<*> = createViewModel(conditionRule, item)

    /** The rows a condition lets through, as the groups a section adds (the profile hub's form of filterItems). */
    fun wrapAll(conditionRule: ConditionRule?, items: Collection<*>): List<Group> =
        filterItems(conditionRule, ArrayList<Any>(items.filterNotNull())).map { it as Group }
}
