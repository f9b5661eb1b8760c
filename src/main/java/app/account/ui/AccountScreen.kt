/*
 * Defines the contract for the account screen. Plain methods reload data, observe screen state
 * against a lifecycle owner and deep-link router, and take in insurance results. Composable
 * members render the screen's parts from state and callbacks that the caller passes in. Toggle and
 * expansion flags arrive as caller-owned MutableState values or lambdas, so an implementation
 * reports changes upward instead of keeping its own copy.
 */
package app.account.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.network.response.ApiResult
import app.network.response.Outcome
import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui.proton.icon.ProtonIcons
import java.util.HashMap

interface AccountScreen {

    fun refresh()

    /**
     * onChange is nullable, so an implementation must cope with callers that pass no change
     * listener.
     */
    fun observeScreenState(lifecycleOwner: NavGraphBuilder, router: NavHostController, onChange: ((Boolean) -> Unit)?)

    /**
     * The Outcome is nullable, so an implementation must handle a null result as well as a filled
     * one.
     */
    fun showInsurances(result: Outcome<InsurancesEntity>?)
    @Composable
    fun AccountHeader(modifier: Modifier, holdings: HoldingsState, isExpanded: Boolean)

    /**
     * Takes the screen itself as a parameter, so the section content can call back into this
     * interface. The composable lambda parameters let the caller supply the activity,
     * child-screen, error and search-result UI.
     */
    @Composable
    @SuppressLint("ComposableLambdaParameterNaming")
    fun AccountSectionContent(modifier: Modifier, screen: AccountScreen, section: AccountSection, model: ProtonIcons, isToggleVisible: MutableState<Boolean>, onPageChangeHandle: (Product) -> Unit,
        onEvent: (String, String, Product?, Boolean, Any?,
            HashMap<String, String>) -> Unit, onFragmentAction: () -> Unit,
        onActivityAction: @Composable (Boolean, Boolean) -> Unit,
        onChildScreen: @Composable (List<QuickLinkEntity>) -> Unit,
        onError: @Composable (String) -> Unit,
        onSearchResult: @Composable (Modifier, String, String, String, String, String) -> Unit)

    /**
     * isCollapsed is a MutableState owned by the caller. isExpanded and itemExpandedDelta only
     * report changes, and accountContent renders each account together with its MoneyEntity.
     */
    @Composable
    fun PortfolioSection(title: String, section: PortfolioEntity, isLoading: Boolean, isError: Boolean, isDetailsVisible: Boolean, holdings: HoldingsState, isCollapsed: MutableState<Boolean>, isSelected: Boolean, isExpanded: () -> Unit, onProductSelected: (ProductSection, Boolean) -> Unit, itemExpandedDelta: (Boolean) -> Unit, accountContent: @Composable (AccountSection?, MoneyEntity?) -> Unit)

    /**
     * Here holdings is a function from two strings to a string, not a HoldingsState. isLoading is
     * a composable slot that takes two flags.
     */
    @Composable
    fun ProductAccountItem(section: ProductAccountSection, holdings: (String, String) -> String, isToggleVisible: (Product) -> Unit, isExpanded: MutableState<Boolean>, isSelected: Boolean, @SuppressLint("ComposableLambdaParameterPosition") isLoading: @Composable (Boolean, Boolean) -> Unit, itemExpandedDelta: () -> Unit)

    /**
     * content is a caller-owned Boolean MutableState and listState is a List<Color>. The loading
     * UI comes from the isLoading slot.
     */
    @Composable
    fun PolicyDetailList(modifier: Modifier, content: MutableState<Boolean>, listState: List<Color>, onPolicySelected: (PolicyDetailEntity) -> Unit, isToggleVisible: () -> Unit, listBuilder: Boolean, isError: Boolean, isLoading: @Composable () -> Unit)

    /**
     * Both model and itemContent are nullable, so the detail view must render when either one is
     * absent.
     */
    @Composable
    fun ProductDetail(model: Product?, itemContent: ApiResult<AccountEntity>?, onClick: () -> Unit)

    @Composable
    fun EmptyState()

    @Composable
    fun Toolbar(holdings: HoldingsState, toggleSection: () -> Unit)

    @Composable
    fun LoadingIndicator(isLoading: Boolean, section: Boolean)

    /**
     * Uses separate callbacks for a click on the action and for the action gaining focus.
     */
    @Composable
    fun ActionRow(modifier: Modifier, title: String, actionLabel: String, onActionClick: () -> Unit, onActionFocused: () -> Unit)
}
