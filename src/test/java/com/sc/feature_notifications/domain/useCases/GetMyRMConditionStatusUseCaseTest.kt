/*
 * My RM (consent first): the use case the MyRM screen asks, over the repository and the terms
 * source that notificationModule joins (AccountRepositoryImpl over MyRmTncApi over the
 * communication store). A customer who consented gets no terms version to accept; one who did
 * not gets the version of the terms to show.
 */
package com.sc.feature_notifications.domain.useCases

import android.app.Application
import app.network.response.ApiResult
import app.remote.AccountRepositoryImpl
import com.sc.core_config.domain.entities.ClickToCallProperties
import com.sc.core_config.domain.entities.MyRmProperties
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.ZalvaLorProperties
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.feature_notifications.data.csl.MyRmTncApi
import consent.entity.MyRMConditionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetMyRMConditionStatusUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var store: CommunicationDataStoreManager
    private lateinit var useCase: GetMyRMConditionStatusUseCase

    @Before
    fun setUp() {
        // The app's store encrypts its file; here the plain preferences file of the same name.
        val files = plainDataStores(folder.root)
        store = CommunicationDataStoreManager(files)
        val properties = ZalroViaProperties(MyRmProperties(), ZalvaLorProperties(), ClickToCallProperties())
        useCase = GetMyRMConditionStatusUseCase(AccountRepositoryImpl(MyRmTncApi(store, properties)))
    }

    private fun status(customerId: String): MyRMConditionEntity? = runBlocking {
        (useCase(customerId).first() as ApiResult.SuccessResult).data
    }

    @Test
    fun aCustomerWhoConsentedIsAskedForNoTermsVersion() {
        runBlocking { store.saveListOfConsentedCustomerId(setOf("C1")) }

        val entity = status("C1")

        assertEquals(true, entity?.status?.consented)
        assertNull(entity?.version)
    }

    @Test
    fun aCustomerWhoDidNotConsentGetsTheAgreedTermsVersion() {
        runBlocking {
            store.saveListOfConsentedCustomerId(setOf("C1"))
            store.saveAgreedTnCVersion("3")
        }

        val entity = status("C2")

        assertEquals(false, entity?.status?.consented)
        assertEquals("3", entity?.version?.version)
    }
}
