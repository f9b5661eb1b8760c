package com.sc.core_model.entities

import com.sc.core_utils.StringUtils2
import eqwhbtf.an_2

data class NotificationHubMessageEntity(
		val data: Map<String, Any?>
) {
	val cipherText = data[an_2.a(28503)]?.toString() ?: an_2.a(28504)
	val country = data[an_2.a(28505)]?.toString() ?: an_2.a(28504)
	val linkInfo = data[an_2.a(28506)]?.toString() ?: an_2.a(28504)
	val notificationId = data[an_2.a(28507)]?.toString() ?: an_2.a(28504)
	val operatorId = data[an_2.a(28508)]?.toString() ?: an_2.a(28504)
	val registrationId = data[an_2.a(28509)]?.toString() ?: an_2.a(28504)
	val routeInfo = data[an_2.a(28510)]?.toString() ?: an_2.a(28504)
	val showInInbox = data[an_2.a(28511)]?.toString() ?: an_2.a(28504)
	/**
	 * A missing timestamp defaults to the construction time in milliseconds, fixed once because
	 * this is a val.
	 */
	val timestamp = data[an_2.a(28512)]?.toString() ?: System.currentTimeMillis().toString()
	val title = data[an_2.a(28513)]?.toString() ?: an_2.a(28504)
	val topic = data[an_2.a(28514)].handleTopic()
	val udf = data[an_2.a(28515)]?.toString() ?: an_2.a(28504)
	val deeplinkEnabled = data[an_2.a(28516)]?.toString() ?: an_2.a(28504)
	val version = data[an_2.a(28517)]?.toString() ?: an_2.a(28504)

	fun mapToLocalNotificationEntity(): LocalNotificationEntity {
		// Non-numeric timestamps fall back to the current time only here. timeStamp below keeps
		// the original string.
		val timestampLong = try {
			timestamp.toLong()
		} catch (e: Exception) {
			System.currentTimeMillis()
		}

		val id = notificationId
		val category = an_2.a(28522)
		// topic fills both subCategory and priority.
		val subCategory = topic
		val timeStamp = timestamp
		// Date, month and time each build a DateEntity from the same millisecond value, each with
		// a different an_2.a argument.
		val date = DateEntity(timestampLong, an_2.a(28519)).formatDateToYYYYMMDD()
		val month = DateEntity(timestampLong, an_2.a(28520)).getMonth()
		val time = DateEntity(timestampLong, an_2.a(28521)).formatTime()
		val title = StringUtils2.sanitizeInput(this.title)
		val description = StringUtils2.sanitizeInput(this.cipherText)
		val priority = topic
		// New entries always start with isRead set to 0.
		val isRead = 0
		val linkInfo = this.linkInfo
		val routeInfo = this.routeInfo
		val udf = this.udf
		val deeplinkEnabled = this.deeplinkEnabled
		val version = this.version

		return LocalNotificationEntity(id, category, subCategory, timeStamp, date, month, time, title, description, priority, isRead, linkInfo, routeInfo, udf, deeplinkEnabled = deeplinkEnabled, version = version)
	}

	/**
	 * Prints the whole payload map between two an_2.a strings.
	 */
	override fun toString(): String = an_2.a(28523) + data + an_2.a(28524)
}
