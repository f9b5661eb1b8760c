/*
 * Converts raw notification payload maps into local notification entities, acknowledges their
 * delivery, and stores the ones whose topic is enabled. addNotificationsByMap drives the whole
 * path: it keeps maps with a required entry and converts each through
 * NotificationHubMessageEntity. It then sends one acknowledgement for the batch and asks the inbox
 * manager about each topic before writing. addNotification writes one entity directly, with no
 * acknowledgement and no topic check.
 */
package com.sc.core_model.use_cases

import app.analytics.AnalyticsLogger
import android.content.Context
import com.sc.core_model.entities.DeliveryAckEntity
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.NotificationHubMessageEntity
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.CheckTopicType
import crypto.StringLookup
import com.sc.retail.logger.Logger
import app.investment2.CommunicationRepository
import app.investment2.DataRepository
import app.shell.NotificationInboxManager

class AddNotificationsToLocalDBUseCase(
    val localNotificationStore: CommunicationRepository,
    val deliveryAckGateway: DataRepository,
    val topicChecker: NotificationInboxManager,
    val errorReporter: AnalyticsLogger,
    val appContext: Context,
) {
    /**
     * Stores a single entity as given, so the caller is responsible for any topic filtering or
     * delivery acknowledgement.
     */
    suspend fun addNotification(localNotificationEntity: LocalNotificationEntity) {
        Logger.log(StringLookup.get(34200) + localNotificationEntity)
        localNotificationStore.insertNotification(localNotificationEntity)
    }

    suspend fun addNotificationsByMap(allNotificationData: List<Map<String, Any?>>) {
        if (allNotificationData.isEmpty()) return

        // Keep only notifications that carry the required entry
        val validNotifications = allNotificationData.filter { it[StringLookup.get(34202)] != null }

        // Convert to local notification entities and validate topics
        val localNotificationEntities = validNotifications.map { notification ->
            val topic = notification[StringLookup.get(34203)]
            // An unrecognised topic is only logged and reported; the notification is still
            // converted and carried on to the topic check below.
            if (topic != null && topic !in listOf(NotificationTopic.BANKING.value, NotificationTopic.MARKETING.value, NotificationTopic.SOFT_TOKEN.value)) {
                Logger.log(StringLookup.get(34204) + notification)
                errorReporter.logException(
                    Exception(StringLookup.get(34205) + topic)
                )
            }
            val notificationHubMessageEntity = NotificationHubMessageEntity(notification)
            notificationHubMessageEntity.mapToLocalNotificationEntity()
        }

        // This can only be empty when no map had the required entry, since the mapping keeps one
        // entity per input; otherwise every converted entity is acknowledged, including ones later
        // dropped for a disabled topic.
        if (localNotificationEntities.isEmpty()) return

        // Acknowledge delivery of notifications
        deliveryAckGateway.sendDeliveryAck(DeliveryAckEntity(localNotificationEntities))

        // Filter out entities with disabled topics
        val enabledEntities = localNotificationEntities.filter { entity ->
            Logger.log(StringLookup.get(34206))
            val topic = entity.topic
            // Entities without a topic are always stored; others are stored only if the inbox
            // manager reports the topic subscribed for ADD_TO_DB.
            topic == null || topicChecker.isTopicSubscribed(
                topic,
                CheckTopicType.ADD_TO_DB,
                appContext,
            )
        }

        // Log and store each enabled notification
        enabledEntities.forEach { entity ->
            Logger.log(StringLookup.get(34207) + entity)
            // Entities are written one at a time in list order, so an exception part way through
            // leaves the earlier ones already stored.
            localNotificationStore.insertNotification(entity)
        }
    }

}
