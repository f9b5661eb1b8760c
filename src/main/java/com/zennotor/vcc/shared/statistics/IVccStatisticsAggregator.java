package com.zennotor.vcc.shared.statistics;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public interface IVccStatisticsAggregator {
    void run();

    void subscribe(CompletableEmitter emitter) throws Exception;

    void call();

    void call(Exception exception);

    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

    void init();

    void logSummary();

    void notifyPacketReceived(long startTicks, TransmissionContentTypes mediaContentType);

    void notifyVideoFrameDecoded(float value);

    void notifyVideoFrameDropped(long value);

    void notifyVideoFrameEncoded(float value);

    void notifyVideoFrameRendered();

    void stop();
}
