/*
 * Adding a bill payee (job 70), its bill-type step as the app joins it: AddBillerSelectionFragment
 * (nav_payments' addBillerSelectionFragment) with PaymentInitializer's paymentsModule opens the
 * selection sheet for the bill types of the merchant that paymentsModule's DalnoToUseCase holds
 * (the step reads them from the merchant, with no request); what is typed into the sheet's search
 * field filters them. The module's merchant source asks Koin for its ApolloClient under hidden
 * qualifier 20945, so the test gives it over a MockWebServer on loopback, which this step never
 * calls. Translations, the app config and secure storage are plain stand-ins, as in the other
 * screen tests.
 */
package com.sc.feature_payments.add_payee.bill

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.DalnoToApi
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import com.sc.feature_payments.add_payee.bill.domain.DalnoToUseCase
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.layOut
import com.sc.showFragment
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import merchants.MerchantDataSource
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddBillerSelectionFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theMerchantsBillTypesAreListedAndTheSearchFieldFiltersThem() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(app, module {
            factory<MerchantDataSource> { DalnoToApi(server.graphQLApi()) }
            single { OkHttpClient() }
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val water = BillType("W1", "Water")
        val gas = BillType("G1", "Gas")
        koin.get<DalnoToUseCase>().merchant = Merchant("M1", "City Utilities", listOf(water, gas), "CU")
        val fragment = AddBillerSelectionFragment().apply {
            arguments = bundleOf("selectionType" to SelectionType.BILL_TYPE)
        }
        showFragment(fragment)
        // The sheet's view model, as getViewModel gives it to the page in this fragment.
        val model = ViewModelProvider(fragment)[AddBillerSelectionViewModel::class.java]

        val root = waitFor(fragment) { model.screenState.value is BaseScreenState.Success }
        assertEquals(listOf(water, gas), items(model))
        assertTrue(texts(root).isNotEmpty()) // the sheet's title

        searchField(root)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Gas"))
        waitFor(fragment) { items(model).size == 1 }
        assertEquals(listOf(gas), items(model))
        assertEquals(0, server.requestCount)
    }

    private fun waitFor(fragment: AddBillerSelectionFragment, done: (SemanticsNode) -> Boolean): SemanticsNode {
        val deadline = System.currentTimeMillis() + 5_000
        var root = semanticsRoot(fragment.requireView())!!
        while (!done(root) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            layOut(fragment)
            root = semanticsRoot(fragment.requireView())!!
        }
        return root
    }

    private fun semanticsRoot(view: View): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semanticsRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }

    private fun items(model: AddBillerSelectionViewModel): List<SelectionItem> =
        (model.screenState.value as? BaseScreenState.Success)?.data?.filtered.orEmpty()

    private fun searchField(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null) node
        else node.children.firstNotNullOfOrNull { searchField(it) }
}
