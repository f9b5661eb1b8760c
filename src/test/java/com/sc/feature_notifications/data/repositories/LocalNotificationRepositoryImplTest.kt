/*
 * The inbox's local store as notificationModule joins it (LocalNotificationRepositoryImpl over
 * NotificationLocalDataSource over the NOTIFICATIONS DAO): the inbox of one topic (job: read the
 * inbox by topic), and one message opened, marked read and deleted (job: a message's full
 * content).
 */
package com.sc.feature_notifications.data.repositories

import app.analytics.AnalyticsLogger
import app.network.response.ApiResult
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.feature_notifications.data.database.NotificationLocalDataSource
import kotlinx.coroutines.runBlocking
import notifications.InMemoryNotificationDao
import notifications2.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LocalNotificationRepositoryImplTest {

    private val reported = mutableListOf<Exception>()
    private val logger = object : AnalyticsLogger {
        override fun initialize(application: android.app.Application) = Unit
        override fun logScreenEvent(screenName: String, stateParams: Map<String, Any?>?) = Unit
        override fun logCustomEvent(customEventName: String, customEventParams: Map<String, Any>) = Unit
        override fun setScreenName(screenName: String) = Unit
        override fun setUserId(userId: String) = Unit
        override fun logPurchase(value: Long, currency: String, transactionId: String) = Unit
        override fun logException(exception: Exception) {
            reported += exception
        }
    }
    private val dao = InMemoryNotificationDao().apply {
        rows += NotificationEntity(1, "b1", "un-read", "BANKING", subject = "Salary in")
        rows += NotificationEntity(2, "b2", "read", "BANKING", subject = "Card used")
        rows += NotificationEntity(3, "m1", "un-read", "MARKETING", subject = "Offer")
        rows += NotificationEntity(4, "t1", "un-read", "S_TOKEN", subject = "Token")
    }
    private val repository = LocalNotificationRepositoryImpl(NotificationLocalDataSource(dao, logger))

    private fun ids(result: ApiResult<List<LocalNotificationEntity>>) =
        (result as ApiResult.SuccessResult).data.map { it.id }

    @Test
    fun theInboxOfATopicHoldsOnlyThatTopicsMessagesOfTheAskedStatus() = runBlocking {
        assertEquals(listOf("b1"), ids(repository.getAllInboxNotifications("banking", "un-read")))
        assertEquals(listOf("b1", "b2"), ids(repository.getAllInboxNotifications("BANKING", null)))
    }

    @Test
    fun withoutATopicTheInboxHoldsEveryTopicButTheSoftTokensOne() = runBlocking {
        assertEquals(listOf("b1", "m1"), ids(repository.getAllInboxNotifications("", "un-read")))
        assertEquals(listOf("b1", "b2", "m1"), ids(repository.getAllInboxNotifications("", null)))
    }

    @Test
    fun anOpenedMessageIsMarkedReadAndThenDeleted() = runBlocking {
        val opened = (repository.getNotificationById("m1") as ApiResult.SuccessResult).data
        assertEquals("Offer", opened.subject)

        repository.markAsRead(listOf("m1"))
        assertEquals("read", dao.getNotificationByServerId("m1")?.status)

        assertEquals(true, (repository.deleteNotification("m1") as ApiResult.SuccessResult).data)
        assertEquals(0, (repository.countNotifications("MARKETING") as ApiResult.SuccessResult).data)
    }

    @Test
    fun aMessageThatIsNotStoredComesBackAsAnError() = runBlocking {
        assertTrue(repository.getNotificationById("gone") is ApiResult.ErrorResult)
    }
}
