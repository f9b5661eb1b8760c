/*
 * Wraps and unwraps messages laid out as a 16-byte IV, then AES ciphertext, then a 32-byte
 * HMAC-SHA256 tag computed over the IV and ciphertext together. encryptAndHash draws a fresh
 * random IV, encrypts through encryptManager and appends the tag of everything it just wrote.
 * verifyHashAndDecrypt works in the other direction: it checks the length, splits off the trailing
 * tag, compares it with a recomputed tag and only then decrypts. The HMAC function and the random
 * generator are each guarded by their own lock object. The public hash method writes a tag for
 * arbitrary data into a stream.
 */
package com.zennotor.vcc.shared.security;

import com.zennotor.util.crypto.AESDecrypt;
import com.zennotor.util.crypto.AESEncrypt;
import com.zennotor.util.crypto.HMACSHA256;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * This class encapsulates operation on encrypted data exchanged with counterpart.
 * Encrypted data = Encrypt(original data) | HMAC(Encrypt(original data))
 */
public class EncryptionHandler implements IEncryptionHandler
{
    /**
     * Monitors that serialize use of the random generator and of the HMAC instance, so two callers
     * never run the same object at once.
     */
    private final Object secureRandomLock = new Object();
    private final Object hmacFunctionLock = new Object();
    private final SecureRandom rngCryptoServiceProvider;
    private final HMACSHA256 hmacFunction;
    private final AESDecrypt decryptManager;
    private final AESEncrypt encryptManager;
    /**
     * Scratch buffer reused across calls under the HMAC lock: encryptionHash holds the tag being
     * written out. Decryption and VerifyHmac fill per-call ivBuffer and hashBuffer arrays instead.
     */
    private byte[] encryptionHash = new byte[32];

    public EncryptionHandler(EncryptionIntializationInfo encryptionDTO, boolean isOutboundEncryptionNeeded)
    {
        synchronized (hmacFunctionLock)
        {
            this.hmacFunction = new HMACSHA256(encryptionDTO.getHmacKey());
        }

        try
        {
            synchronized (secureRandomLock)
            {
                this.rngCryptoServiceProvider = SecureRandom.getInstance("SHA1PRNG");
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new VccSystemException("No AES cryptographic algorithm found.", e);
        }

        if (!isOutboundEncryptionNeeded)
        {
            this.decryptManager = new AESDecrypt(encryptionDTO.getSymmetricKey());
            this.encryptManager = new AESEncrypt(encryptionDTO.getSymmetricKey());
        }
        else
        {
            this.decryptManager = null;
            this.encryptManager = null;
        }
    }

    private void decrypt(ReadableStream encryptedData, WritableStream decryptedData)
    {
        // The first 16 bytes of the payload are the IV, and reading them advances the stream so
        // the decryptor sees only ciphertext.
        final byte[] ivBuffer = new byte[16];
        encryptedData.getToArray(ivBuffer, 0, 16);

        decryptManager.decrypt(ivBuffer, encryptedData, decryptedData);
    }

    private void encrypt(ReadableStream data, WritableStream encryptedData) throws VccSecurityException
    {
        // Each message gets a new local IV rather than a shared buffer, and it is filled under the
        // generator's lock.
        final byte[] iv = new byte[16];

        synchronized (secureRandomLock)
        {
            rngCryptoServiceProvider.nextBytes(iv);
        }

        // The IV is written in clear ahead of the ciphertext so that decrypt on the receiving side
        // can read it back from the first 16 bytes.
        encryptedData.put(iv, 0, 16);

        encryptManager.encrypt(iv, data, encryptedData);
    }

    private void hash(ReadableStream data, byte[] destination)
    {
        synchronized (hmacFunctionLock)
        {
            hmacFunction.computeHash(data, destination);
        }
    }

    private void verifyProperLength(ReadableStream data)
    {
        // Expects IV (16) + ciphertext + HMAC (32), where the ciphertext is at least one 16-byte
        // block and a whole number of blocks. For example, 96 bytes leave 48 and are accepted, 60
        // leave 12 and fail as too short, and 72 leave 24 and fail as not a block multiple.
        final int encryptedDataLength = data.remaining() - 16 - 32;
        if (encryptedDataLength < 16)
        {
            throw new VccSecurityException("Data too short for decryption. Length: " + data.remaining());
        }

        if (encryptedDataLength % 16 != 0)
        {
            throw new VccSecurityException("Encrypted data is not multiple of block size: " + data.remaining());
        }
    }


    @Override
    public void encryptAndHash(ReadableStream data, WritableStream encryptedData) throws VccSecurityException
    {
        // Remembers where this message starts so that the HMAC covers exactly the IV and
        // ciphertext just written and nothing earlier in the stream.
        int initialMark = encryptedData.getWritePosition();
        encrypt(data, encryptedData);

        hash(encryptedData.readFromMarkedPosition(initialMark), encryptedData);
    }

    @Override
    public void verifyHashAndDecrypt(ReadableStream encryptedDataWithHmac, WritableStream decryptedData) throws VccSecurityException
    {
        // The length is captured before any skip, so the later split offsets are measured from the
        // start of the message.
        final int dataWithHmacLength = encryptedDataWithHmac.remaining();
        // hmac is computed over data which is encrypted thus we can determine cipher data length from input data
        verifyProperLength(encryptedDataWithHmac);

        // Mark, skip to the last 32 bytes and slice them as the received tag; the stream is then
        // reset to the mark and the preceding part is sliced as IV plus ciphertext.
        encryptedDataWithHmac.mark();
        encryptedDataWithHmac.skip(dataWithHmacLength - 32); // hmac is on the end of data buffer
        ReadableStream input = encryptedDataWithHmac.slice();

        encryptedDataWithHmac.reset(); // we have hmac value reset is used before computing hash on data
        ReadableStream data = encryptedDataWithHmac.slice(dataWithHmacLength - 32);

        // Hashing consumes the data slice, so it is marked here and reset afterwards to let
        // decrypt read the IV from the start again.
        data.mark();
        if (!VerifyHmac(data, input))
        {
            throw new VccSecurityException("Hash values don't match - original");
        }
        data.reset();

        this.decrypt(data, decryptedData);

        // Moves the outer stream past the whole message, tag included, so the caller sees it as
        // fully consumed.
        encryptedDataWithHmac.skip(encryptedDataWithHmac.remaining());
    }

    @Override
    public void hash(ReadableStream data, WritableStream hashData)
    {
        // The copy into hashData happens inside the lock, so a concurrent call of this method
        // cannot overwrite encryptionHash between computing the tag and writing it out.
        synchronized (hmacFunctionLock)
        {
            hmacFunction.computeHash(data, encryptionHash);
            hashData.put(encryptionHash, 0, encryptionHash.length);
        }
    }

    public boolean VerifyHmac(ReadableStream data, ReadableStream hashData)
    {
        // Recomputes the tag into hashBuffer, then compares it with the 32 bytes at the current
        // offset of hashData's backing array.
        final byte[] hashBuffer = new byte[32];
        this.hash(data, hashBuffer);

        final ByteArrayView internalArrayView = hashData.getInternalArrayView();

        // Every byte pair is XOR-ed and OR-ed into one value with no early exit, so the loop
        // always runs all 32 steps wherever the first mismatch lies. Any nonzero bit makes the
        // result false.
        int difference = 0;
        for (int index = 0; index < 32; index++)
        {
            // we can do that since we know that the hash length is constant value 32 rather than values taken from array length which can differ by error in external program
            difference |= internalArrayView.getArray()[internalArrayView.getOffset() + index] ^ hashBuffer[index];
        }

        return difference == 0;
    }
}
