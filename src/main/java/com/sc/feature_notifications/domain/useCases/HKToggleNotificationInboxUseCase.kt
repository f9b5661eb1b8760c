/*
 * Turns the notification inbox on or off by overriding invoke from ToggleNotificationInboxUseCase
 * and passing all its dependencies up to it. Turning it on only registers features. Turning it off
 * deletes the feature first, then changes channel and topic state on notificationRepository, and
 * returns the delete result.
 */
package com.sc.feature_notifications.domain.useCases

import app.common.TitleProvider
import app.network.response.ApiResult
import app.notify.CslRepositoryHolder
import app.shell.NotificationInboxManager
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.core_model.enum_.NotificationTopic

/**
 * # HKToggleNotificationInboxUseCase - 港区通知收件箱开关用例
 *
 * 开启时用设备标识注册通知功能;
 * 关闭时删除通知功能,关闭收件箱与推送通道,并处理 BANKING / MARKETING 主题。
 */
class HKToggleNotificationInboxUseCase(
    /** 通知收件箱通道管理器 */
    private val notificationRepository: NotificationInboxManager,
    /** 通知提醒开关用例 */
    alertUseCase: ToggleNotificationAlertUseCase,
    /** 设备信息提供者 */
    private val deviceInfoProvider: TitleProvider,
    /** CSL Repository 持有者 */
    private val registrationRepository: CslRepositoryHolder,
    /** 删除通知功能用例 */
    private val deleteFeatureUseCase: DeleteNotificationFeatureUseCase,
) : ToggleNotificationInboxUseCase(
    notificationRepository, alertUseCase, deviceInfoProvider,
    registrationRepository, deleteFeatureUseCase
) {

    /**
     * 执行收件箱开关操作。
     *
     * 开启时注册设备功能并直接返回结果。
     * 关闭时调用删除接口,再关闭收件箱与推送通道并处理主题,最后返回删除结果。
     *
     * @param enabled true=开启并注册, false=关闭并删除
     * @return ApiResult<List<Map<String, Any>>> API 调用结果
     */
    override suspend fun toggle(enabled: Boolean): ApiResult<List<Map<String, Any>>> {
        return if (enabled) {
            // The value from getTitle() is the device id; only the first field of the registration
            // body is set, and the other two are null.
            val deviceId = deviceInfoProvider.getTitle()
            val body = DeviceRegistrationFeaturesEntity(deviceId, null, null)
            val res = registrationRepository.cslRepository.registerDevice(body) as ApiResult<List<Map<String, Any>>>
            // Turning the inbox on does not touch the inbox or push channels.
            res
        } else {
            // This result is never checked, so the channel and topic calls below run even when the
            // delete failed.
            val res = deleteFeatureUseCase()
            // 关闭收件箱通道
            notificationRepository.setBankingAlertEnabled(false)
            // 关闭推送通道
            notificationRepository.setMarketingAlertEnabled(false, true)
            // Both topic calls go through the same manager after the two channels are set.
            notificationRepository.subscribeToTopic(NotificationTopic.BANKING)
            notificationRepository.subscribeToTopic(NotificationTopic.MARKETING)
            res
        }
    }
}
