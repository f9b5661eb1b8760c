/*
 * When a transfer runs. TransactionsRepositoryImpl.toRecurrence gives None, a one-off Scheduled.Once
 * or a Scheduled.Periodic (daily, weekly, monthly) with the status of its executions; the
 * scheduled list, the details summary and the detail items read the Recurring, Schedule,
 * Schedule.Recurrence and Schedule.Frequency forms.
 */
package com.sc.feature_payments.dashboard.domain

import java.io.Serializable

sealed class TransactionRecurrence : Serializable {

    object None : TransactionRecurrence()

    enum class ScheduleStatus { Upcoming, Executed, PartiallyExecuted }

    sealed class Scheduled(val status: ScheduleStatus) : TransactionRecurrence() {
        data class Once(val dateTime: Long, val scheduleStatus: ScheduleStatus) : Scheduled(scheduleStatus)

        sealed class Periodic(val dateTime: Long, val endDate: Long, status: ScheduleStatus) : Scheduled(status) {
            class Daily(dateTime: Long, endDate: Long, status: ScheduleStatus) : Periodic(dateTime, endDate, status), Schedule.Frequency.Daily
            class Weekly(dateTime: Long, endDate: Long, status: ScheduleStatus) : Periodic(dateTime, endDate, status), Schedule.Frequency.Weekly
            class Monthly(dateTime: Long, endDate: Long, status: ScheduleStatus) : Periodic(dateTime, endDate, status), Schedule.Frequency.Monthly
        }
    }

    abstract class Recurring(val nextDate: Long) : TransactionRecurrence() {
        abstract class Endless(nextDate: Long) : Recurring(nextDate)
    }

    abstract class Schedule(val date: Long, val startDate: Long) : TransactionRecurrence() {
        abstract class Once(date: Long) : Schedule(date, date)

        abstract class Recurrence(date: Long, startDate: Long, val endDate: Long) : Schedule(date, startDate) {
            abstract class Unbounded(date: Long, startDate: Long) : Recurrence(date, startDate, 0L)
            abstract class Ended(date: Long, startDate: Long, endDate: Long) : Recurrence(date, startDate, endDate)
            abstract class Bounded(date: Long, startDate: Long, endDate: Long) : Recurrence(date, startDate, endDate)
        }

        object Frequency {
            interface Daily
            interface Weekly
            interface Monthly
        }
    }
}
