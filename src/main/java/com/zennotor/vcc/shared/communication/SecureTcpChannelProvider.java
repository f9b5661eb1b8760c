/*
 * Adds encryption to the TCP channel by overriding three hooks. Outgoing media is encrypted and
 * hashed, and incoming data is checked against its hash and then decrypted. The initial frame,
 * which the base class sends without prepareDataBeforeSend, is written in plain form with a hash
 * appended.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.NioClient;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.security.IEncryptionHandler;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.io.IOException;

public class SecureTcpChannelProvider extends NioTcpChannelProvider {
        private IEncryptionHandler encryptionHandler;
        public SecureTcpChannelProvider(NioClient nioClient, String hostname, int port, IEncryptionHandler encryptionHandler, TransmissionContentTypes contentType, ITcpChannelModifier channelModifier) throws IOException {
            super(nioClient, hostname, port, contentType, channelModifier);
            this.encryptionHandler = encryptionHandler;
        }

    @Override
    public void prepareDataBeforeSend(ReadableStream sourceStream, WritableStream targetStream) {
        encryptionHandler.encryptAndHash(sourceStream, targetStream);
    }

    @Override
    public ByteSerializable prepareInitialFrameBytesBeforeSend(final ByteSerializable byteSerializable) {
        return new ByteSerializable() {
            @Override
            public int serialize(WritableStream targetStream) {
                int startingPosition = targetStream.getWritePosition();
                byteSerializable.serialize(targetStream);
                ReadableStream readableStream = targetStream.readFromMarkedPosition(startingPosition);
                encryptionHandler.hash(readableStream, targetStream);
                return targetStream.getCountFromMarkedPosition(startingPosition);
            }
        };
    }

    @Override
    public void prepareReceivedData(ReadableStream sourceStream, WritableStream targetStream) {
        encryptionHandler.verifyHashAndDecrypt(sourceStream, targetStream);
    }
}
