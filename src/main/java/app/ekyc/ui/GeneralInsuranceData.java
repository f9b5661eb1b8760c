/*
 * Packages eKYC card data and device session details into an encrypted, signed payload and writes
 * it to app storage. encryptWithRsaAndAes is the shared primitive: a fresh AES key encrypts the
 * data, and the bundled RSA public key wraps that AES key. buildSignedPayload appends a fixed
 * 200-byte device metadata block before encrypting, then prefixes a SHA-256 hex digest.
 * writeEncryptedMetadata feeds that path the card text from buildCardInfoMetadata, while
 * writeMetadata encrypts the same text directly with no digest. Both writers need cardInfo set
 * through the constructor.
 */
package app.ekyc.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.ekyc.CardCaptureErrors;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public final class GeneralInsuranceData {

    public CardInfo cardInfo;

    public GeneralInsuranceData(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * Hybrid encryption that returns the IV (16 bytes), then the wrapped key (256), then the
     * AES-CBC ciphertext. Each call makes a new AES key and IV, so the same input never gives the
     * same output. For example, 302 input bytes pad to 304, giving 576 bytes. Each cipher step
     * first asks for the BC provider and, on any exception, retries with the default provider;
     * only a failure of both throws ENCRYPTION_ERROR.
     */
    public static byte[] encryptWithRsaAndAes(final AssetManager assets, final byte[] data) throws SystemErrorException {
        // encrypt aes key with RSA
        PublicKey publicKey = null;
        try {
            // A missing asset maps to RSA_KEY_NOT_FOUND, and a file that does not parse as an
            // X.509 certificate maps to ENCRYPTION_ERROR. Only the certificate's public key is
            // used.
            try (InputStream inStream = assets.open("rsapublickey.der")) {
                X509Certificate cert = X509Certificate.getInstance(inStream);
                publicKey = cert.getPublicKey();
            }
        } catch (IOException e) {
            throw new SystemErrorException(Error.RSA_KEY_NOT_FOUND);
        } catch (CertificateException e) {
            throw new SystemErrorException(Error.ENCRYPTION_ERROR);
        }
        byte[] aesKeyBytes = null;
        try {
            SecureRandom rnd = new SecureRandom();
            KeyGenerator aesKg = KeyGenerator.getInstance("AES");
            // A 128-bit key means getEncoded returns 16 bytes, and those 16 bytes are what the RSA
            // step wraps.
            aesKg.init(128, rnd);
            aesKeyBytes = aesKg.generateKey().getEncoded();
        } catch (Exception ex) {
            throw new SystemErrorException(Error.ENCRYPTION_ERROR);
        }
        byte[] aesKeyEnc = null;
        try {
            // RSA/ECB/PKCS1Padding with the BC provider, falling back to the default provider
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            // initialize for encryption
            c.init(Cipher.ENCRYPT_MODE, publicKey);
            aesKeyEnc = c.doFinal(aesKeyBytes);
        } catch (Exception e) {
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // initialize for encryption
                c.init(Cipher.ENCRYPT_MODE, publicKey);
                aesKeyEnc = c.doFinal(aesKeyBytes);
            } catch (Exception e1) {
                e.printStackTrace();
                throw new SystemErrorException(Error.ENCRYPTION_ERROR);
            }
        }
        // encrypt data with aes
        byte[] dataEnc = null;
        byte[] iv = null;
        try {
            Cipher dataCipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            // No IV is passed, so the cipher generates a random one. It must be read back through
            // getIV, or the receiver cannot decrypt the first block.
            dataCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKeyBytes, "AES"));
            dataEnc = dataCipher.doFinal(data);
            iv = dataCipher.getIV();
        } catch (Exception e) {
            try {
                Cipher dataCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                dataCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKeyBytes, "AES"));
                dataEnc = dataCipher.doFinal(data);
                iv = dataCipher.getIV();
            } catch (Exception e1) {
                e.printStackTrace();
                throw new SystemErrorException(Error.ENCRYPTION_ERROR);
            }
        }
        // layout: 16-byte IV, 256-byte RSA-encrypted AES key, AES-encrypted data
        byte[] encData = new byte[16 + 256 + dataEnc.length];
        System.arraycopy(iv, 0, encData, 0, 16);
        System.arraycopy(aesKeyEnc, 0, encData, 16, 256);
        System.arraycopy(dataEnc, 0, encData, 16 + 256, dataEnc.length);
        return encData;
    }

    /**
     * The plaintext is data, then a 200-byte ASCII metadata block, then its 2-byte length. That
     * plaintext is encrypted, and the result is prefixed with the 64 lowercase hex characters of
     * its SHA-256. In debug mode the whole thing is Base64 encoded. Example: 100 data bytes give
     * 302 plaintext bytes, 576 encrypted bytes and 640 returned bytes, or 856 Base64 characters in
     * debug mode.
     */
    public static byte[] buildSignedPayload(AssetManager assets, final byte[] data, String metaData, boolean isDebugMode) throws SystemErrorException {
        String capturedKeySignature = null;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        StringBuffer sessionInfo = new StringBuffer();
        // Fields are separated by ';;;'. The caller's metaData is included only when non-empty, so
        // the field positions after the prefix shift by one depending on whether it is present.
        sessionInfo.append("IDVS-METADATA").append(";;;");
        if (!TextUtils.isEmpty(metaData)) {
            sessionInfo.append(metaData).append(";;;");
        }
        // %-200.200s left-justifies the text, padding it with spaces or truncating it, so the
        // block is always 200 characters. US_ASCII turns any non-ASCII character into '?', so the
        // byte length is also 200. capturedKeySignature is null in this method, so that field is
        // always nine zeros.
        final byte[] metadata = String.format("%-200.200s",
                sessionInfo.append("ANDROID").append(";;;")
                        .append(manufacturer).append(";;;")
                        .append(model).append(";;;")
                        .append(android.os.Build.VERSION.SDK_INT).append(";;;")
                        .append(TextUtils.isEmpty(capturedKeySignature) ? "000000000" : capturedKeySignature).append(";;;")
                        .append(IntegrateHKIDApi.getSdkVersion()).append(";;;").toString()
        ).getBytes(StandardCharsets.US_ASCII);

        // two-byte length of the metadata block
        byte cryptLen1 = (byte) metadata.length;
        // The high byte is non-zero only when the length is above 255, so the fixed 200-byte block
        // gives {0x00, 0xC8}. The length is placed last so a reader can locate the metadata from
        // the end of the decrypted data.
        byte cryptLen0 = (byte) (metadata.length > 0xff ? metadata.length >> 8 : 0);
        byte[] metaLen = new byte[]{cryptLen0, cryptLen1};
        // metadata ====>>>> appended to attachment
        byte[] concatData = ByteBuffer.wrap(new byte[data.length + metadata.length + 2]).put(data).put(metadata).put(metaLen).array();
        // encrypt the attachment with metadata
        byte[] encData = encryptWithRsaAndAes(assets, concatData);
        //signature ====>>>> sha 256 , hex binary
        byte[] result = null;
        try {
            // The digest covers the encrypted bytes, not the plaintext, so it can be checked
            // without the private key. An unknown algorithm name maps to
            // GENERATE_SUBMITTED_FILE_ERROR.
            MessageDigest mDigest = MessageDigest.getInstance("SHA256");
            byte[] sha256 = mDigest.digest(encData);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < sha256.length; i++) {
                String hex = Integer.toHexString(0xff & sha256[i]);
                // Integer.toHexString drops leading zeros, so 0x0a becomes 'a' and is padded to
                // '0a'. This keeps the 32-byte digest at exactly 64 characters for the
                // fixed-length copy below.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            result = new byte[64];
            System.arraycopy(hexString.toString().getBytes(StandardCharsets.US_ASCII), 0, result, 0, 64);
        } catch (NoSuchAlgorithmException e) {
            throw new SystemErrorException(Error.GENERATE_SUBMITTED_FILE_ERROR);
        }
        if (isDebugMode) {
            result = Base64.encode(ByteBuffer.wrap(new byte[result.length + encData.length]).put(result).put(encData).array(), Base64.NO_WRAP);
        } else {
            result = ByteBuffer.wrap(new byte[result.length + encData.length]).put(result).put(encData).array();
        }
        return result;
    }

    /**
     * Builds KEY:::value;;; pairs for ten card fields in a fixed order. A null or empty getter
     * result becomes an empty value, for example 'SEX:::;;;'. Throws NullPointerException if
     * cardInfo is null.
     */
    public final String buildCardInfoMetadata() {
        StringBuilder cardInfoStr = new StringBuilder("PERMANENTRESIDENT").append(":::");
        cardInfoStr.append(TextUtils.isEmpty(cardInfo.getPermanentResident()) ? "" : cardInfo.getPermanentResident()).append(";;;")
                .append("CARDHOLDERNAME").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getCardHolderName()) ? "" : cardInfo.getCardHolderName()).append(";;;")
                .append("CHINESECOMMERCIALCODE").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getChineseCommercialCode()) ? "" : cardInfo.getChineseCommercialCode()).append(";;;")
                .append("DATEOFBIRTH").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getDateOfBirth()) ? "" : cardInfo.getDateOfBirth()).append(";;;")
                .append("SYMBOL").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getSymbol()) ? "" : cardInfo.getSymbol()).append(";;;")
                .append("FIRSTREGDATE").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getFirstRegDate()) ? "" : cardInfo.getFirstRegDate()).append(";;;")
                .append("REGDATE").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getRegDate()) ? "" : cardInfo.getRegDate()).append(";;;")
                .append("SEX").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getSex()) ? "" : cardInfo.getSex()).append(";;;")
                .append("HKIDCARDNUMBER").append(":::")
                .append(TextUtils.isEmpty(cardInfo.getHkidCardNumber()) ? "" : cardInfo.getHkidCardNumber()).append(";;;")
                .append("CARDHOLDERCHINESENAME").append(":::")
                .append(!TextUtils.isEmpty(cardInfo.getChineseName()) ? cardInfo.getChineseName() : "").append(";;;");
        return cardInfoStr.toString();
    }

    /**
     * Builds 'IDVS-METADATA;;;', then the card text, then each appName entry joined with no
     * separator. It writes this hybrid-encrypted to metadata.jpg under the app files directory,
     * Base64 encoded in debug mode. An existing file of that name is overwritten.
     */
    public void writeMetadata(Context context, String directoryName, ArrayList<String> appName, boolean isDebugMode) throws SystemErrorException {
        StringBuilder metadata_str = new StringBuilder("IDVS-METADATA").append(";;;");
        metadata_str.append(buildCardInfoMetadata());
        for (String name : appName) {
            metadata_str.append(name);
        }
        File mediaFolder = new File(context.getFilesDir().getAbsolutePath(), directoryName);
        if (!mediaFolder.exists()) {
            mediaFolder.mkdirs();
        }
        String encrypyedMetadataFilename = mediaFolder.getAbsolutePath() + "/metadata.jpg";

        OutputStream metaOutputStream = null;
        ByteArrayOutputStream metaTempOutputStream = new ByteArrayOutputStream();
        try {
            String sessionInfo = metadata_str.toString();
            byte[] base64bEncodedMetaData = Base64.encode(sessionInfo.getBytes(), Base64.NO_WRAP);
            metaTempOutputStream.write(base64bEncodedMetaData);
            metaOutputStream = new FileOutputStream(encrypyedMetadataFilename);
            if (isDebugMode) {
                // encrypt,then base64
                byte[] encryptedMetaTemp = encryptWithRsaAndAes(context.getResources().getAssets(), sessionInfo.getBytes());
                byte[] srcBytes = Base64.encode(encryptedMetaTemp, Base64.NO_WRAP);
                metaOutputStream.write(srcBytes);
            } else {
                byte[] encryptedMetaTemp = encryptWithRsaAndAes(context.getResources().getAssets(), sessionInfo.getBytes());
                metaOutputStream.write(encryptedMetaTemp);
            }
            metaOutputStream.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new SystemErrorException(CardCaptureErrors.errAuditEncoding);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SystemErrorException(CardCaptureErrors.errAuditIo);
        } finally {
            // The close in finally covers paths where an exception skipped the close in the try. A
            // failure while closing here is also reported as errAuditIo.
            try {
                metaTempOutputStream.close();
                if (metaOutputStream != null) {
                    metaOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new SystemErrorException(CardCaptureErrors.errAuditIo);
            }
        }
    }

    /**
     * Writes the same text as writeMetadata, but through buildSignedPayload, so the file also
     * carries the device metadata block, mRawDataAttributes.toString() as extra metadata, and the
     * SHA-256 prefix. A null mRawDataAttributes is caught as a NullPointerException and reported
     * as errAuditIo. A null cardInfo fails earlier, outside the try, and propagates unchanged.
     */
    public void writeEncryptedMetadata(Context context, String directoryName, RawDataAttribute mRawDataAttributes, ArrayList<String> appName, boolean isDebugMode) throws SystemErrorException {

        String sessionInfo = null;

        StringBuilder metadata_str = new StringBuilder("IDVS-METADATA").append(";;;");
        metadata_str.append(buildCardInfoMetadata());
        for (String name : appName) {
            metadata_str.append(name);
        }
        sessionInfo = metadata_str.toString();

        File mediaFolder = new File(context.getFilesDir().getAbsolutePath(), directoryName);
        if (!mediaFolder.exists()) {
            mediaFolder.mkdirs();
        }

        String encrypyedMetadataFilename = mediaFolder.getAbsolutePath() + "/metadata.jpg";

        OutputStream metaOutputStream = null;
        ByteArrayOutputStream metaTempOutputStream = new ByteArrayOutputStream();
        try {
            metaTempOutputStream.write(sessionInfo.getBytes());

            metaOutputStream = new FileOutputStream(encrypyedMetadataFilename);
            byte[] encryptedMetaTemp = buildSignedPayload(context.getResources().getAssets()
                    , metaTempOutputStream.toByteArray()
                    , mRawDataAttributes.toString()
                    , isDebugMode);
            metaOutputStream.write(encryptedMetaTemp);
            metaOutputStream.close();
        } catch (IOException | NullPointerException e) {
            throw new SystemErrorException(CardCaptureErrors.errAuditIo);
        } finally {
            try {
                metaTempOutputStream.close();
                if (metaOutputStream != null) {
                    metaOutputStream.close();
                }
            } catch (IOException e) {
                throw new SystemErrorException(CardCaptureErrors.errAuditIo);
            }
        }
    }
}
