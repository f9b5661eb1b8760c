/*
 * Sends every log that reaches this tree to the remote log service and reports it to an optional
 * callback. proceed tags each TimberLog with a fresh UUID, turns it into a LogInfoDTO and passes
 * it to send. send pushes it into logSubject, whose single subscription, kept in logDisposable,
 * uploads each item on the io scheduler. While the connectivity provider reports no network, items
 * are held in pendingLogs and replayed in order once it comes back. onPlant and onUproot add and
 * remove this tree as the connectivity listener, so buffering and flushing only follow the network
 * while the tree is planted.
 */
package com.zennotor.vcc.android.logging

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import com.zennotor.util.Action2
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.getThrowableInfo
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.rest.LogInfoDTO
import com.zennotor.vcc.shared.communication.service.ILogService
import java.util.ArrayList
import java.util.UUID

class RemoteTree(val logService: ILogService, private val connectivityProvider: ConnectivityProvider) :
    PelviTorTree(),
    ConnectivityAvailabilityListener {

    override var treeName: String = "RemoteTree"

    /**
     * Starts as true, so logs are sent straight away until the first "unavailable" callback
     * arrives.
     */
    private var sendingLogsToServerAvailableByNetwork = true
    /**
     * Holds logs created while offline, in arrival order, until notifyConnectionAvailable replays
     * them.
     */
    private var pendingLogs: MutableList<LogInfoDTO> = ArrayList()
    private val logSubject = PublishSubject.create<LogInfoDTO>()

    /**
     * Receives the UUID and the full logData of every log, whether it was sent or only buffered.
     */
    var exceptionCaller: Action2<UUID, String>? = null

    init {
        logSubject
            .flatMapCompletable { sendLogToService(it).subscribeOn(Schedulers.io()).onErrorComplete() }
            .subscribeWithDefaults().let { logDisposable = it }
    }

    private fun convertLog(log: TimberLog, uuid: UUID): LogInfoDTO =
        LogInfoDTO().also {
            it.level = asLoggerLevel(log.priority)
            // For message "boot" the text is "[Android][Client] <uuid>:boot"; a null message is
            // rendered as "null" by the string template.
            it.logData = "[Android][Client] $uuid:${log.message}"
        }

    private fun notifySystemAboutRemoteLog(logInfoDTO: LogInfoDTO, uuid: UUID) {
        exceptionCaller?.call(uuid, logInfoDTO.logData)
    }

    private fun send(log: LogInfoDTO) {
        if (sendingLogsToServerAvailableByNetwork) {
            logSubject.onNext(log)
        } else {
            pendingLogs.add(log)
        }
    }

    /**
     * The first lambda lets logService see whether the subscriber has disposed the Completable.
     * The second lambda turns a service failure into onError.
     */
    private fun sendLogToService(logInfoDTO: LogInfoDTO): Completable =
        Completable.create { innerEmitter ->
            logService.log(
                logInfoDTO,
                { innerEmitter.isDisposed },
                { exception ->
                    try {
                        // If reading the throwable's info throws, that new throwable is emitted
                        // instead of the original one.
                        exception.getThrowableInfo()

                        innerEmitter.onError(exception)
                    } catch (throwable: Throwable) {
                        innerEmitter.onError(throwable)
                    }
                })

        }

    override fun notifyConnectionAvailable() {
        sendingLogsToServerAvailableByNetwork = true
        // The flag is set before the flush, so later logs go straight to the subject and are not
        // added to the list being replayed.
        pendingLogs.forEach { logSubject.onNext(it) }
        pendingLogs.clear()
    }

    override fun notifyConnectionUnavailable() {
        sendingLogsToServerAvailableByNetwork = false
    }

    override fun onPlant() {
        super.onPlant()
        connectivityProvider.addConnectivityAvailabilityListener(this)
    }

    override fun onUproot() {
        super.onUproot()
        connectivityProvider.removeConnectivityAvailabilityListener(this)
    }

    override fun proceed(log: TimberLog) {
        super.proceed(log)

        // The same UUID goes into the uploaded text and into the exceptionCaller call, so the two
        // can be matched.
        val uuid = UUID.randomUUID()
        convertLog(log, uuid).also {
            send(it)
            notifySystemAboutRemoteLog(it, uuid)
        }
    }
}
