package com.zennotor.vcc.shared.security;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public interface IEncryptionHandler {
    void encryptAndHash(ReadableStream data, WritableStream encryptedData) throws VccSecurityException;

    void verifyHashAndDecrypt(ReadableStream encryptedDataWithHmac, WritableStream decryptedData) throws VccSecurityException;

    void hash(ReadableStream data, WritableStream hashData);
}
