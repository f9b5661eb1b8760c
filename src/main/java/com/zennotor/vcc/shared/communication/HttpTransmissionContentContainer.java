/*
 * Packs queued outgoing packets into one buffer, and splits received buffers apart, using the
 * fixed channel order Audio, Video, Screen. The packed layout is one little-endian length per
 * channel, followed by each channel's concatenated bytes in the same order. Packets of any other
 * content type are left out. performActionOnBytes reads the layout back assuming each length takes
 * 4 bytes, so content starts at offset 12.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.Action2;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpTransmissionContentContainer {

    private static TransmissionContentTypes[] contentTypes = new TransmissionContentTypes[]{ TransmissionContentTypes.Audio, TransmissionContentTypes.Video, TransmissionContentTypes.Screen };

    /**
     * Example: queued Audio packets of 3 and 2 bytes and one Video packet of 4 bytes give lengths
     * 5, 4 and 0. With 4-byte lengths that makes 12 header bytes followed by 9 content bytes,
     * Audio first. If anything throws, the empty array set at the start is returned.
     */
    public static byte[] bytesFromSendQueue(List<HttpPollingSendQueueElement> sendQueue) {
        byte[] buffer = new byte[0];
        try {
            ArrayList<byte[]> contents = new ArrayList<byte[]>();
            for (int i = 0; i < contentTypes.length; i++) {
                contents.add(getContentBytes(sendQueue, contentTypes[i]));
            }

            int headersLength = 0;
            int contentLength = 0;

            for (int i = 0; i < contentTypes.length; i++) {
                headersLength += LittleEndianBitConverter.getBytes(contents.get(i).length).length;
                contentLength += contents.get(i).length;
            }

            byte[] headers = new byte[headersLength];
            byte[] content = new byte[contentLength];
            int h = 0;
            int c = 0;
            for (int i = 0; i < contentTypes.length; i++) {
                h = ByteHelper.appendBytes(h, headers, LittleEndianBitConverter.getBytes(contents.get(i).length));
                c = ByteHelper.appendBytes(c, content, contents.get(i));
            }

            buffer = new byte[0 + headers.length + content.length];
            ByteHelper.appendBytes(ByteHelper.appendBytes(0, buffer, headers), buffer, content);
        }
        catch (Exception ex){
            String error = ex.toString();
        }
        return buffer;
    }

    /**
     * Makes two passes over the queue. The first sizes the buffer from matching packets; the
     * second copies them in queue order. With no match it returns an empty array.
     */
    private static byte[] getContentBytes(List<HttpPollingSendQueueElement> sendQueue, TransmissionContentTypes type) {

        int bufferSize = 0;
        for (int i = 0; i < sendQueue.size(); i++) {
            if (sendQueue.get(i).getContentType().equals(type)) {
                bufferSize += sendQueue.get(i).getBytes().length;
            }
        }

        byte[] buffer = new byte[bufferSize];
        int currentIndex = 0;
        for (int i = 0; i < sendQueue.size(); i++) {
            if (sendQueue.get(i).getContentType().equals(type)) {
                currentIndex = ByteHelper.appendBytes(currentIndex, buffer, sendQueue.get(i).getBytes());
            }
        }

        return buffer;
    }

    /**
     * Null or empty input is logged and ignored. For each channel i, the length is read at i*4,
     * and the slice starts at 12 plus the lengths already consumed. The action runs once per
     * channel, even for zero-length ones; with lengths 5, 4 and 0, the slices are bytes 12–17,
     * 17–21 and 21–21.
     */
    public static void performActionOnBytes(byte[] packetsBytes, Action2<TransmissionContentTypes, byte[]> action) {
        if (packetsBytes == null || packetsBytes.length == 0) {
            Timber.w("Receive empty byte array:%s", packetsBytes);
            return;
        }
        int offset = 0;
        for (int i = 0; i < contentTypes.length; i++) {
            int contentLenght = LittleEndianBitConverter.toInt32(packetsBytes, i * 4);
            action.call(contentTypes[i], Arrays.copyOfRange(packetsBytes, 12 + offset, 12 + offset + contentLenght));
            offset += contentLenght;
        }
    }
}
