/*
 * Feature flags a screen asks whenFeatureEnabled about. The budgets item of the transaction list is
 * off: nothing builds the budgets state it would show (the list's page state has none).
 */
package feature

interface FeatureFlag {
    val isEnabled: Boolean
}

object BudgetsFeatureFlag : FeatureFlag {
    override val isEnabled: Boolean = false
}
