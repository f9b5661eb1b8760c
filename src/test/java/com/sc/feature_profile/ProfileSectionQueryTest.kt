/*
 * The profile hub's data: GetProfileSectionQuery sent through BaseGraphQLApi over the ApolloClient
 * that buildApolloClient makes, to a MockWebServer on loopback; the answer, keyed by the response
 * names of the app's own field arrays (the customer-profile fragment's are hidden strings and stay
 * as the app's accessor gives them), read by the profile readers into the section's classes.
 */
package com.sc.feature_profile

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.sc.core_network.apollo.fragment.ProfileImageFields
import com.sc.core_network.apollo.fragment.Services
import com.sc.core_network.di.buildApolloClient
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_profile.apollo.GetProfileSectionQuery
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSectionQueryTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun api(): BaseGraphQLApi {
        return server.graphQLApi()
    }

    private fun profile(): JSONObject {
        val image = ProfileImageFields.responseFields
        val imageObject = JSONObject()
            .put(CustomerProfileFragment.ProfileImage.FIELDS[0].responseName, "ProfileImage")
            .put(CustomerProfileFragment.ProfileImage.Fragments.FIELDS[0].responseName, "ProfileImage")
            .put(image[0].responseName, "ProfileImage")
            .put(image[1].responseName, "AVATAR")
            .put(image[2].responseName, "https://127.0.0.1/avatar.png")
        val f = CustomerProfileFragment.FIELDS
        return JSONObject()
            .put("__typename", "Profile")
            .put(f[0].responseName, "Profile")
            .put(f[1].responseName, "C-1")
            .put(f[3].responseName, "Ana Lee")
            .put(f[5].responseName, imageObject)
            .put(f[6].responseName, "PRIORITY")
            .put(f[7].responseName, "Ana")
            .put(f[8].responseName, "Lee")
    }

    @Test
    fun theProfileHubSectionIsReadFromTheAnswer() = runBlocking {
        val section = JSONObject()
            .put("__typename", "ProfileSection")
            .put("profile", profile())
            .put("benefits", JSONObject()
                .put("__typename", "Benefits")
                .put("title", "Your benefits")
                .put("serviceProvider", "Bank")
                .put("items", JSONArray().put(JSONObject()
                    .put("__typename", "Benefit")
                    .put("label", "Hotline")
                    .put("number", "1234")
                    .put("url", "tel:1234"))))
            .put("services", JSONArray())
            .put("about", JSONObject().put("__typename", "About").put("iconUrl", "icon").put("text", "About us"))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("data", JSONObject().put("profileSection", section)).toString()))

        val result = api().execute(GetProfileSectionQuery()) { it.profileSection!! }

        val data = (result as ApiResult.SuccessResult).data
        assertEquals("Ana Lee", data.profile.fragments.customerProfileFragment.displayName)
        assertEquals("1234", data.benefits!!.items.single().number)
        assertEquals("About us", data.about!!.text)
        assertTrue(data.services.isEmpty())
        assertNull(data.serviceRequests)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("GetProfileSection"))
    }

    /**
     * A service's field that is a string item carries the item's own fields in the field's object,
     * beside its type name (the hidden type name the string item's condition names, 42412).
     */
    @Test
    fun aServiceFieldThatIsAStringItemIsReadAsOne() = runBlocking {
        val f = Services.Field.fields
        val s = Services.StringItem2.fields
        val field = JSONObject()
            .put("__typename", an_2.a(42412))
            .put(f[0].responseName, "limit").put(f[1].responseName, "Limit").put(f[2].responseName, "STRING")
            .put(s[0].responseName, "limit").put(s[1].responseName, "Limit").put(s[2].responseName, "STRING")
            .put(s[4].responseName, "Enter a limit")
        val service = JSONObject()
            .put("__typename", "Services")
            .put(Services.responseFields[0].responseName, "Cards")
            .put(Services.responseFields[2].responseName, JSONArray().put(field))
        val section = JSONObject()
            .put("__typename", "ProfileSection")
            .put("profile", profile())
            .put("services", JSONArray().put(service))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("data", JSONObject().put("profileSection", section)).toString()))

        val result = api().execute(GetProfileSectionQuery()) { it.profileSection!! }

        val read = (result as ApiResult.SuccessResult).data.services.single().fragments.services.fields.single()
        assertEquals("Enter a limit", read.asStringItem!!.hint)
        assertNull(read.asBooleanItem)
    }

    @Test
    fun aSectionWithoutItsRequiredProfileIsAnError() = runBlocking {
        val section = JSONObject().put("__typename", "ProfileSection").put("services", JSONArray())
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("data", JSONObject().put("profileSection", section)).toString()))

        val result = api().execute(GetProfileSectionQuery()) { it.profileSection }

        assertTrue(result.toString(), result is ApiResult.ErrorResult)
    }
}
