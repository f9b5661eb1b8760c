package com.zennotor.vcc.shared.communication;

import com.zennotor.util.Action2;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP polling engine a tunnel, shared by the channels of that tunnel: audio, video and screen
 * go through the media engine, which packs and unpacks them with HttpTransmissionContentContainer;
 * the callback channel has its own engine, whose packets go as they are.
 */
public class HttpPollingEnginesAggregator {
    private static final Map<HttpTransmissionContentTypes, HttpPollingEngine> engines = new EnumMap<>(HttpTransmissionContentTypes.class);

    public static synchronized HttpPollingEngine getHttpPollingEngine(TransmissionContentTypes contentType) {
        HttpTransmissionContentTypes tunnel = contentType == TransmissionContentTypes.Callback
                ? HttpTransmissionContentTypes.Callback : HttpTransmissionContentTypes.Media;
        HttpPollingEngine engine = engines.get(tunnel);
        if (engine == null) {
            engine = tunnel == HttpTransmissionContentTypes.Callback ? new CallbackPollingEngine() : new MediaPollingEngine();
            engine.setHttpTransmissionContentType(tunnel);
            engines.put(tunnel, engine);
        }
        return engine;
    }

    private static class MediaPollingEngine extends HttpPollingEngine {
        @Override
        public byte[] readAllDataToSend(List<HttpPollingSendQueueElement> sendQueue) {
            return HttpTransmissionContentContainer.bytesFromSendQueue(sendQueue);
        }

        @Override
        public void handleReceivedBytes(byte[] receivedPackets) {
            HttpTransmissionContentContainer.performActionOnBytes(receivedPackets, new Action2<TransmissionContentTypes, byte[]>() {
                @Override
                public void call(TransmissionContentTypes contentType, byte[] bytes) {
                    route(contentType, bytes);
                }
            });
        }
    }

    private static class CallbackPollingEngine extends HttpPollingEngine {
        @Override
        public byte[] readAllDataToSend(List<HttpPollingSendQueueElement> sendQueue) {
            int length = 0;
            for (HttpPollingSendQueueElement element : sendQueue) {
                length += element.getBytes().length;
            }
            byte[] buffer = new byte[length];
            int offset = 0;
            for (HttpPollingSendQueueElement element : sendQueue) {
                System.arraycopy(element.getBytes(), 0, buffer, offset, element.getBytes().length);
                offset += element.getBytes().length;
            }
            return buffer;
        }

        @Override
        public void handleReceivedBytes(byte[] receivedPackets) {
            route(TransmissionContentTypes.Callback, receivedPackets);
        }
    }
}
