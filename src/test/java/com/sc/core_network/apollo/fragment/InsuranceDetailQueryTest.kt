/*
 * An insurance policy's details: GetInsuranceDetailsQuery sent through BaseGraphQLApi over the
 * ApolloClient that buildApolloClient makes (its DECIMAL adapter) to a MockWebServer on loopback.
 * Each dated or priced part of the policy carries its DateFields or DisplayBalanceFields fragment
 * in its own object, beside its type name, keyed by the response names of the app's field arrays.
 */
package com.sc.core_network.apollo.fragment

import android.app.Application
import app.network.response.ApiResult
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.graphQLApi
import com.sc.feature_wealth.apollo.GetInsuranceDetailsQuery
import crypto.StringLookup
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsuranceDetailQueryTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun date(ref: ResponseField, fragment: ResponseField?) = JSONObject()
        .put(ref.responseName, "DateFields")
        .put(fragment!!.responseName, "DateFields")
        .put(LongValue.fields[0].responseName, "DateFields")
        .put(LongValue.fields[1].responseName, 1700000000000L)

    private fun amount(ref: ResponseField, fragment: ResponseField?) = JSONObject()
        .put(ref.responseName, "Amount")
        .put(fragment!!.responseName, "Amount")
        .put(Amount.FIELDS[0].responseName, "Amount")
        .put(Amount.FIELDS[1].responseName, "12.50")
        .put(Amount.FIELDS[2].responseName, "HKD")

    @Test
    fun thePolicysDatesAndAmountsAreReadFromTheirObjects() = runBlocking {
        val f = ItemFragment.fields
        val item = JSONObject()
            .put(GetInsuranceDetailsQuery.InsuranceDetails.RESPONSE_FIELDS[0].responseName, "InsuranceDetails")
            .put(GetInsuranceDetailsQuery.InsuranceDetails.InsuranceDetailFragments.RESPONSE_FIELDS[0].responseName, "InsuranceDetail")
            .put(InsuranceDetail.fields[0].responseName, "InsuranceDetailData")
            // the type condition of the insurance branch (InsuranceDetail.fields[1])
            .put("__typename", StringLookup.get(37506))
            .put(InsuranceDetail.AsInsuranceDetailData.fields[0].responseName, "InsuranceDetailData")
            .put(InsuranceDetail.AsInsuranceDetailData.Fragments.fields[0].responseName, "ItemFragment")
            .put(f[0].responseName, "LIFE")
            .put(f[3].responseName, amount(ItemFragment.ManagerRef.fields[0], ItemFragment.ManagerRef.ManagerRefFragment.fields[0]))
            .put(f[4].responseName, date(ItemFragment.PublisherRef.fields[0], ItemFragment.PublisherRef.PublisherRefFragment.fields[0]))
            .put(f[5].responseName, amount(ItemFragment.OwnerRef.fields[0], ItemFragment.OwnerRef.OwnerRefFragment.fields[0]))
            .put(f[6].responseName, date(ItemFragment.ThumbRef.fields[0], ItemFragment.ThumbRef.ThumbRefFragment.fields[0]))
            .put(f[10].responseName, amount(ItemFragment.SponsorRef.fields[0], ItemFragment.SponsorRef.SponsorRefFragment.fields[0]))
            .put(f[11].responseName, amount(ItemFragment.AuthorRef.fields[0], ItemFragment.AuthorRef.AuthorRefFragment.fields[0]))
            .put(f[12].responseName, date(ItemFragment.EditorRef.fields[0], ItemFragment.EditorRef.EditorRefFragment.fields[0]))
            .put(f[13].responseName, date(ItemFragment.ReviewerRef.fields[0], ItemFragment.ReviewerRef.ReviewerRefFragment.fields[0]))
            .put(f[15].responseName, date(ItemFragment.CreatorRef.fields[0], ItemFragment.CreatorRef.CreatorRefFragment.fields[0]))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("data", JSONObject().put(StringLookup.get(14702), item)).toString()))

        val result = server.graphQLApi().execute(GetInsuranceDetailsQuery("P-1", "C-1", "A-1")) {
            it.getInsuranceDetails.fragments.insuranceDetail.asInsuranceDetailData!!.fragments.insuranceDetailsData
        }

        val policy = (result as ApiResult.SuccessResult).data
        val price = BigDecimal("12.50")
        assertEquals(price, policy.manager!!.fragment.fragment.amount)
        assertEquals(price, policy.owner!!.fragment.fragment.amount)
        assertEquals(price, policy.sponsor!!.fragment.fragment.amount)
        assertEquals(price, policy.author!!.fragment.fragment.amount)
        val dates = listOf(policy.publisher!!.fragment.fragment, policy.thumb!!.fragment.fragment,
            policy.editor!!.fragment.fragment, policy.reviewer!!.fragment.fragment, policy.creator!!.fragment.fragment)
        dates.forEach { assertEquals(1700000000000L, (it.value as Number).toLong()) }
    }
}
