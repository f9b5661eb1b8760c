/*
 * Collects impression feedback and submits it as one batch five seconds after the first item
 * arrives while no send job is running. Callers append to the shared pending list, and the
 * launched coroutine submits a copy of the list and then removes the submitted items.
 */
package com.sc.core_model.use_cases

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.investment2.OffersRepository

class CombineImpressionUseCase(
    val feedbackRepository: OffersRepository,
) {
    val scope = CoroutineScope(Dispatchers.IO)
    val pendingFeedback = ArrayList<CustomerFeedbackEntity>()
    var sendJob: Job? = null

    fun enqueueFeedback(vararg feedback: CustomerFeedbackEntity) {
        synchronized(pendingFeedback) {
        pendingFeedback.addAll(feedback)
        // Feedback added while a job is waiting joins that job's batch instead of starting a
        // second timer.
        if (sendJob?.isActive == true) return

        sendJob = scope.launch {
            while (true) {
                delay(5_000L) // 5-second debounce

                val batch = synchronized(pendingFeedback) {
                    if (pendingFeedback.isEmpty()) {
                        sendJob = null
                        return@launch
                    }
                    ArrayList(pendingFeedback)
                }

                feedbackRepository.submitOutcomes(batch, OutcomeType.IMPRESSION)
                synchronized(pendingFeedback) { pendingFeedback.subList(0, batch.size).clear() }
            }
        }
        }
    }

    companion object
}
