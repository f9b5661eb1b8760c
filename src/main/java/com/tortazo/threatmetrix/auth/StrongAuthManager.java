/*
 * Creates device-bound signing keys tied to a caller-supplied context string and produces signed
 * authentication payloads. register hashes the lowercased context into an alias suffix and asks
 * the user to confirm the device credential through checkStrongAuthStatus. It then tries up to
 * three key-generation setups and returns the new key's certificate chain as hex.
 * queryRegistration and deregister build an alias from the same hashed context to test for the
 * keystore entry or delete it. authenticate confirms the user and hands an AuthSigner to
 * performStepUp; the signer is a KeySigner over a stored or supplied private key, or one backed by
 * SigningProvider. performStepUp digests the message, signs the encoded attributes and returns a
 * hex-encoded signed structure.
 */
package com.tortazo.threatmetrix.auth;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;

import com.tortazo.threatmetrix.TMXStrongAuth;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.security.auth.x500.X500Principal;

public class StrongAuthManager {
    public static int guardOne = 1;
    public static int guardTarget;
    public static int guardDivisor = 2;
    private static final String emptyPrefixA = StringDecoder.decode("",
            (char) (CharKeyProviderA.key() ^ 0x85540fcc), (char) (CharKeyProviderA.key() ^ 0x85540f84));
    private static final String emptyPrefixB = StringDecoder.decode("",
            (char) (CharKeyProviderC.key() ^ 0x42e67b2d), (char) (SeedRandom.key() ^ 0xfe7c02cf));
    public static int guardValue = 85;
    /**
     * Log tag built from this class by TmxLog.buildTag and assigned once in the static initializer
     * below.
     */
    private static final String logTag;

    static {
        guardValue = getGuardSixtyFour();
        logTag = TmxLog.buildTag(StrongAuthManager.class);
    }

    public static int getGuardSixtyFour() {
        return 64;
    }

    public static int getGuardTwo() {
        return 2;
    }

    public static int getGuardOne() {
        return 1;
    }

    /**
     * Supplies what performStepUp needs to describe and produce a signature: the signature
     * algorithm OID, the signer's serial number and encoded subject, and the signature over the
     * encoded attribute bytes. If signData returns null, performStepUp reports STEPUP_FAILED.
     */
    public interface AuthSigner {
        byte[] getOid();

        BigInteger getSerialNumber();

        byte[] getSubject();

        byte[] signData(byte[] data);
    }

    /**
     * Builds a minimal encoded name for a key name: the name paired with
     * TlvEncoder.subjectAttribute, wrapped in a one-element set and then a one-element list.
     * loadKeyInfo uses it when no X.509 certificate exists, and the supplied-key and device
     * signers use it for their subject.
     */
    private static byte[] encodeSubject(String name) {
        if ((guardOne + guardValue) * guardValue % getGuardTwo() != guardTarget) {
            guardValue = getGuardSixtyFour();
            guardTarget = getGuardSixtyFour();
        }
        return TlvEncoder.encode(Arrays.asList(new HashSet(Arrays.asList(Arrays.asList(new Serializable[]{TlvEncoder.subjectAttribute, name})))));
    }

    /**
     * Creates a keystore key for authContext after the user confirms the device credential. An
     * existing private-key entry returns ALREADY_REGISTERED before any prompt. The prompt also
     * runs before the keystore is loaded, so a cancelled or unsupported prompt never creates a
     * key. challenge is passed to each key-generation attempt.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult register(@Nonnull Context context, @Nonnull String title, @Nonnull String message, @Nullable String authContext, @Nonnull byte[] challenge, @Nullable TMXStrongAuth.StrongAuthCallback strongAuthCallback) {
        // A context that StringUtils2.isEmpty rejects cannot be hashed into an alias, so it is
        // reported as MISSING_PARAMETER before any keystore work.
        if (StringUtils2.isEmpty(authContext)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
        // The context is lowercased before hashing, so contexts that differ only in letter case
        // map to the same alias suffix and therefore the same key.
        String aliasSuffix = StringUtils2.hashHex(authContext.toLowerCase().getBytes());
        // A null hash means no alias can be formed. Here that counts as a registration failure,
        // whereas queryRegistration treats an empty hash as a missing parameter.
        if (aliasSuffix == null) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }
        // Checked before prompting so an existing key is reported without involving the user. Only
        // a private-key entry counts. getKeyEntry returns null on any keystore error, which lets
        // registration carry on.
        if (getKeyEntry(aliasSuffix) instanceof KeyStore.PrivateKeyEntry) {
            TmxLog.i(logTag, StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c02e8), (char) (SeedRandom.key() ^ 0xfe7c02cd)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.ALREADY_REGISTERED, null);
        }
        // The prompt outcome decides the result: NOT_POSSIBLE gives NOT_SUPPORTED, CANCELLED gives
        // REGISTRATION_CANCELLED, and any other status except OK gives REGISTRATION_FAILED.
        TMXStrongAuth.AuthenticationStatus checkStrongAuthStatus = checkStrongAuthStatus(context, title, message, strongAuthCallback);
        if (checkStrongAuthStatus == TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE) {
            TmxLog.i(logTag, StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c020b), (char) (CharKeyProviderD.key() ^ 0x24608596)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }
        if (checkStrongAuthStatus == TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_CANCELLED) {
            TmxLog.i(logTag, StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x246085b0), (char) (CharKeyProviderA.key() ^ 0x85540f2d), (char) (CharKeyProviderC.key() ^ 0x42e67b96)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_CANCELLED, null);
        } else if (checkStrongAuthStatus != TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_OK) {
            TmxLog.i(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540f04), (char) (SeedRandom.key() ^ 0xfe7c02cc)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }
        KeyStore instance;
        try {
            // The keystore is loaded here only to read the certificate chain after generation. A
            // load failure stops registration before any key is generated.
            instance = KeyStore.getInstance(StringDecoder.decodeExtended("", (char) (CharKeyProviderC.key() ^ 0x42e67b7d), (char) (CharKeyProviderA.key() ^ 0x85540f86), (char) (CharKeyProviderD.key() ^ 0x24608591)));
            instance.load(null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException unused) {
            TmxLog.Logger.d(logTag, StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x2460856e), (char) (CharKeyProviderD.key() ^ 0x24608594)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }
        // A random non-negative 32-bit serial, from 0 to 4294967295, for the key's certificate.
        BigInteger serialNumber = new BigInteger(32, new SecureRandom());
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so the validity window runs from now until five years later.
        endDate.add(1, 5);
        // The full alias is a fixed prefix followed by the hashed context. generateKeyPair stores
        // the key under it, and the chain is read back from it below.
        String alias = StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67b1f), (char) (SeedRandom.key() ^ 0xfe7c02c8)).concat(aliasSuffix);
        // Up to three setups are tried in order, each only when the previous one returned null.
        // Each passes its own algorithm and provider strings. The first two require encryption and
        // a bound key; the third still requires encryption but drops the bound-key requirement.
        KeyPair keyPair = generateKeyPair(StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67bd0), (char) (SeedRandom.key() ^ 0xfe7c02c6)), context, StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x2460853b), (char) (CharKeyProviderA.key() ^ 0x85540f85)), alias, aliasSuffix, serialNumber, startDate, endDate, true, true, challenge);
        if (keyPair == null) {
            keyPair = generateKeyPair(StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c02ae), (char) (CharKeyProviderC.key() ^ 0x42e67b91)), context, StringDecoder.decodeExtended("", (char) (SeedRandom.key() ^ 0xfe7c029e), (char) (SeedRandom.key() ^ 0xfe7c02b7), (char) (SeedRandom.key() ^ 0xfe7c02ca)), alias, aliasSuffix, serialNumber, startDate, endDate, true, true, challenge);
        }
        if (keyPair == null) {
            keyPair = generateKeyPair(StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x24608536), (char) (SeedRandom.key() ^ 0xfe7c02c9)), context, StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c0263), (char) (SeedRandom.key() ^ 0xfe7c02cf)), alias, aliasSuffix, serialNumber, startDate, endDate, true, false, challenge);
        }
        // A pair with either half missing is treated as failure, even though generation returned
        // an object.
        if (keyPair == null || keyPair.getPrivate() == null || keyPair.getPublic() == null) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }
        try {
            // The chain is read from the keystore under the alias just generated. A zero-length
            // chain means nothing usable was stored.
            Certificate[] certificateChain = instance.getCertificateChain(alias);
            if (certificateChain.length == 0) {
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
            }
            if (certificateChain.length == 1 && certificateChain[0] instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificateChain[0];
                byte[] signature = x509Certificate.getSignature();
                // Without a usable certificate signature the certificate body is signed with the new key instead
                if (signature == null || signature.length <= 2) {
                    if (signature != null && (guardOne + guardValue) * guardValue % guardDivisor != 0) {
                        guardValue = getGuardSixtyFour();
                        guardTarget = 12;
                    }
                    byte[] tBSCertificate = x509Certificate.getTBSCertificate();
                    PrivateKey privateKey = keyPair.getPrivate();
                    if ((guardOne + guardValue) * guardValue % guardDivisor != 0) {
                        guardValue = 4;
                        guardTarget = getGuardSixtyFour();
                    }
                    // signWithKey returns null both when AuthFlags turns signing off and when the
                    // provider rejects the key or algorithm. In either case registration fails
                    // rather than returning an unsigned certificate.
                    byte[] signWithKey = signWithKey(privateKey, tBSCertificate);
                    if (signWithKey == null) {
                        TmxLog.Logger.e(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540fbe), (char) (CharKeyProviderA.key() ^ 0x85540f83)));
                        return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
                    }
                    // The rebuilt certificate is a list of the original TBS bytes, a one-element
                    // list holding the OID chosen from the key's algorithm, and the new signature
                    // as a bit string. The list is encoded and hex-encoded as the REGISTERED
                    // payload.
                    return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTERED, StringUtils2.toHex(TlvEncoder.encode(Arrays.asList(new Object[]{tBSCertificate, Collections.singletonList(selectKeyOid(keyPair.getPrivate())), TlvEncoder.bitString(signWithKey)}))));
                }
            }
            // This path covers multi-certificate chains and single certificates that already carry
            // a signature. The payload is each certificate's encoded form in hex, in chain order,
            // joined by a separator string.
            byte[] encoded = certificateChain[0].getEncoded();
            // The capacity estimate assumes every certificate is as long as the first: two hex
            // characters per byte plus one character per separator. For example, a 600-byte first
            // certificate in a 3-certificate chain reserves (1200 + 1) * 3 = 3603 characters.
            // Longer later certificates only make the builder grow.
            StringBuilder sb = new StringBuilder(((encoded.length * 2) + 1) * certificateChain.length);
            sb.append(StringUtils2.toHex(encoded));
            for (int i = 1; i < certificateChain.length; i++) {
                sb.append(StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x24608531), (char) (CharKeyProviderA.key() ^ 0x85540fcb), (char) (SeedRandom.key() ^ 0xfe7c02c8)));
                sb.append(StringUtils2.toHex(certificateChain[i].getEncoded()));
            }
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTERED, sb.toString());
        } catch (CertificateException | KeyStoreException unused) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }
    }

    /**
     * Wraps the stored private key for name in a KeySigner, or returns null when there is no
     * private-key entry, including when the keystore cannot be read. Serial and subject come from
     * the entry's X.509 certificate when present. Otherwise the serial is zero and the subject is
     * built by encodeSubject from name, so the signer can still identify itself in performStepUp.
     */
    @Nullable
    private static KeySigner loadKeyInfo(@Nonnull String name) {
        BigInteger serialNumber;
        byte[] encodedSubject;
        KeyStore.Entry keyEntry = getKeyEntry(name);
        if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
        }
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyEntry;
        PrivateKey privateKey = privateKeyEntry.getPrivateKey();
        Certificate certificate = privateKeyEntry.getCertificate();
        if (certificate instanceof X509Certificate) {
            X509Certificate x509Certificate = (X509Certificate) certificate;
            serialNumber = x509Certificate.getSerialNumber();
            encodedSubject = x509Certificate.getSubjectX500Principal().getEncoded();
        } else {
            serialNumber = BigInteger.ZERO;
            encodedSubject = encodeSubject(name);
        }
        KeySigner keySigner = new KeySigner(privateKey, serialNumber, encodedSubject);
        if ((getGuardOne() + guardValue) * guardValue % guardDivisor != guardTarget) {
            guardValue = getGuardSixtyFour();
            guardTarget = getGuardSixtyFour();
        }
        return keySigner;
    }

    /**
     * Signs data in one pass and returns the raw signature. Returns null when
     * AuthFlags.signingSupported is off or the Signature API throws. The signature algorithm is
     * chosen by comparing the key's getAlgorithm() case-insensitively with one name: a match
     * selects one algorithm string, and anything else selects the other.
     */
    @Nullable
    private static byte[] signWithKey(@Nonnull PrivateKey privateKey, @Nonnull byte[] data) {
        if (!AuthFlags.signingSupported) {
            TmxLog.Logger.d(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540f46), (char) (CharKeyProviderD.key() ^ 0x24608596)));
            return null;
        }
        try {
            Signature instance = Signature.getInstance(StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x24608552), (char) (SeedRandom.key() ^ 0xfe7c02c7), (char) (SeedRandom.key() ^ 0xfe7c02cd)).equalsIgnoreCase(privateKey.getAlgorithm()) ? StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x246085d7), (char) (SeedRandom.key() ^ 0xfe7c020c), (char) (CharKeyProviderC.key() ^ 0x42e67b93)) : StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x246085e0), (char) (CharKeyProviderC.key() ^ 0x42e67b90)));
            // initSign must come before update and sign. The Signature instance is local to this
            // call, so concurrent calls share no signing state.
            instance.initSign(privateKey);
            instance.update(data);
            return instance.sign();
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            String str = logTag;
            char firstChar = (char) (CharKeyProviderD.key() ^ 0x2460856b);
            if ((guardOne + guardValue) * guardValue % getGuardTwo() != 0) {
                guardValue = 7;
                guardTarget = getGuardSixtyFour();
            }
            TmxLog.i(str, StringDecoder.decode("", firstChar, (char) (CharKeyProviderD.key() ^ 0x24608593)), e.toString());
            return null;
        }
    }

    /**
     * Reports whether a key exists for authContext without prompting: ALREADY_REGISTERED when the
     * alias is present, CONTEXT_NOT_FOUND otherwise. Only the alias's presence is checked, not
     * whether it holds a private key as register requires. Any keystore failure, including runtime
     * exceptions, is logged with the alias and returned as MISSING_PARAMETER.
     */
    @Nullable
    public static TMXStrongAuth.AuthParamResult queryRegistration(@Nullable String authContext) {
        if (StringUtils2.isEmpty(authContext)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
        // Uses the same lowercase-then-hash derivation as register, so letter case in the context
        // does not change the alias that is looked up.
        String aliasSuffix = StringUtils2.hashHex(authContext.toLowerCase().getBytes());
        if (StringUtils2.isEmpty(aliasSuffix)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
        String alias = StringDecoder.decodeExtended("", (char) (CharKeyProviderA.key() ^ 0x85540fe5), (char) (SeedRandom.key() ^ 0xfe7c02f5), (char) (CharKeyProviderA.key() ^ 0x85540f80)).concat(aliasSuffix);
        try {
            KeyStore instance = KeyStore.getInstance(StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x2460853e), (char) (CharKeyProviderD.key() ^ 0x24608597)));
            instance.load(null);
            if (instance.containsAlias(alias)) {
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.ALREADY_REGISTERED, null);
            }
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND, null);
        } catch (RuntimeException | KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException unused) {
            String message = StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x24608512), (char) (SeedRandom.key() ^ 0xfe7c02cb));
            if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
                guardValue = 80;
                guardTarget = getGuardSixtyFour();
            }
            TmxLog.Logger.d(logTag, message + alias);
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
    }

    /**
     * Runs after the user has confirmed the device credential and picks the signer for
     * device-presence authentication. With useSuppliedKey, the caller's key is wrapped in a
     * KeySigner with serial as its serial and a subject encoded from keyName; a null key gives
     * CONTEXT_NOT_FOUND. Otherwise SigningProvider must report itself available, or the result is
     * NOT_SUPPORTED.
     */
    private static TMXStrongAuth.AuthParamResult authenticateDevice(@Nonnull Context context, @Nonnull String keyName, @Nonnull String message, @Nonnull byte[] data, @Nonnull TMXStrongAuth.AuthMethod authMethod, boolean useSuppliedKey, PrivateKey privateKey, long serial) {
        if (useSuppliedKey) {
            if (privateKey == null) {
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND, null);
            }
            KeySigner keySigner = new KeySigner(privateKey, BigInteger.valueOf(serial), encodeSubject(keyName));
            if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
                guardValue = getGuardSixtyFour();
                guardTarget = 42;
            }
            return performStepUp(message, data, authMethod, keySigner);
        } else if (SigningProvider.getInstance().isAvailable()) {
            // Local signer that delegates signing to SigningProvider with the context's content
            // resolver. It reports serial zero, TlvEncoder.primaryKeyOid as its algorithm, and a
            // subject encoded from keyName, capturing context and keyName from the enclosing call.
            class DeviceSigner implements AuthSigner {
                public static int localGuardX6 = 1;
                public static int localGuardX5 = 2;
                public static int localGuardX1 = 0;
                public static int localGuardX3 = 57;

                @Override
                public BigInteger getSerialNumber() {
                    if ((localGuardX6 + getGuardOneAlt()) * getGuardOneAlt() % localGuardX5 != 0) {
                        localGuardX3 = 53;
                        localGuardX1 = getGuardOneAlt();
                    }
                    return BigInteger.ZERO;
                }

                @Override
                public byte[] getOid() {
                    if ((localGuardX6 + localGuardX3) * localGuardX3 % localGuardX5 != localGuardX1) {
                        localGuardX3 = 39;
                        localGuardX1 = getGuardOneAlt();
                    }
                    return TlvEncoder.primaryKeyOid;
                }

                @Override
                public byte[] signData(byte[] payload) {
                    // A null from SigningProvider passes straight to performStepUp, which turns it
                    // into STEPUP_FAILED.
                    byte[] signed = SigningProvider.getInstance().sign(payload, context.getContentResolver());
                    if ((localGuardX6 + localGuardX3) * localGuardX3 % localGuardX5 != localGuardX1) {
                        localGuardX3 = 79;
                        localGuardX1 = getGuardOneAlt();
                    }
                    return signed;
                }

                public static int getGuardOneAlt() {
                    return 1;
                }

                @Override
                public byte[] getSubject() {
                    if ((localGuardX6 + localGuardX3) * localGuardX3 % localGuardX5 != localGuardX1) {
                        localGuardX3 = 44;
                        localGuardX1 = getGuardOneAlt();
                    }
                    return StrongAuthManager.getSubjectBytes(keyName);
                }
            }
            return performStepUp(message, data, authMethod, new DeviceSigner());
        } else {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }
    }

    /**
     * Dispatches on authMethod. TMX_USER_PRESENCE signs with the keystore key stored under
     * keyName. TMX_DEVICE_PRESENCE signs with a supplied key or SigningProvider. Any other method
     * yields MISSING_FUNCTION. useSuppliedKey, privateKey and serial matter only for device
     * presence, and both supported paths prompt through checkStrongAuthStatus before any signing.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult authenticate(@Nonnull Context context, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull String title, @Nonnull String message, @Nonnull String keyName, @Nonnull byte[] data, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, boolean useSuppliedKey, PrivateKey privateKey, long serial) {
        if (authMethod == TMXStrongAuth.AuthMethod.TMX_USER_PRESENCE) {
            return stepUp(context, keyName, title, message, data, authMethod, strongAuthCallback);
        }
        if (authMethod == TMXStrongAuth.AuthMethod.TMX_DEVICE_PRESENCE) {
            return authenticateWithStatus(context, keyName, title, message, data, authMethod, strongAuthCallback, useSuppliedKey, privateKey, serial);
        }
        TMXStrongAuth.AuthResult authResult = TMXStrongAuth.AuthResult.MISSING_FUNCTION;
        if ((guardOne + guardValue) * guardValue % getGuardTwo() != guardTarget) {
            guardValue = 75;
            guardTarget = getGuardSixtyFour();
        }
        return TMXStrongAuth.generateAuthParamResult(authResult, null);
    }

    /**
     * Public access to encodeSubject. DeviceSigner uses it so device-presence results build the
     * subject from keyName in the same way as supplied-key results.
     */
    public static byte[] getSubjectBytes(String keyName) {
        if ((guardOne + guardValue) * guardValue % guardDivisor != 0) {
            guardValue = 86;
            guardTarget = 94;
        }
        return encodeSubject(keyName);
    }

    /**
     * Prompts first and builds a signer only after an OK status, so a cancelled prompt gives
     * STEPUP_CANCELLED and nothing is signed. NOT_POSSIBLE gives NOT_SUPPORTED, and any other
     * status is logged and gives STEPUP_FAILED.
     */
    private static TMXStrongAuth.AuthParamResult authenticateWithStatus(@Nonnull Context context, @Nonnull String keyName, @Nonnull String title, @Nonnull String message, @Nonnull byte[] data, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, boolean useSuppliedKey, PrivateKey privateKey, long serial) {
        TMXStrongAuth.AuthenticationStatus checkStrongAuthStatus = checkStrongAuthStatus(context, title, message, strongAuthCallback);
        switch (checkStrongAuthStatus) {
            case TMX_STRONG_AUTH_OK:
                return authenticateDevice(context, keyName, message, data, authMethod, useSuppliedKey, privateKey, serial);
            case TMX_STRONG_AUTH_NOT_POSSIBLE: {
                TmxLog.i(logTag, StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c02eb), (char) (CharKeyProviderC.key() ^ 0x42e67b93)));
                TMXStrongAuth.AuthParamResult generateAuthParamResult = TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
                if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
                    guardValue = getGuardSixtyFour();
                    guardTarget = getGuardSixtyFour();
                }
                return generateAuthParamResult;
            }
            case TMX_STRONG_AUTH_CANCELLED:
                TmxLog.i(logTag, StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x246085f9), (char) (CharKeyProviderD.key() ^ 0x24608596)));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_CANCELLED, null);
            default:
                TmxLog.Logger.e(logTag, StringDecoder.decode("", (char) (CharKeyProviderD.key() ^ 0x246085d9), (char) (SeedRandom.key() ^ 0xfe7c02cc)) + checkStrongAuthStatus);
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_FAILED, null);
        }
    }

    /**
     * Looks up the entry at a fixed prefix followed by name, with no protection parameter. Returns
     * null when the alias is absent and also on any checked keystore failure, so callers cannot
     * tell a missing key from an unreadable keystore.
     */
    private static KeyStore.Entry getKeyEntry(@Nonnull String name) {
        try {
            String alias = StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c024c), (char) (CharKeyProviderD.key() ^ 0x24608595)).concat(name);
            char firstChar = (char) (CharKeyProviderD.key() ^ 0x246085ca);
            char secondChar = (char) (CharKeyProviderD.key() ^ 0x24608590);
            if (getGuardSixtyFour() * (getGuardSixtyFour() + guardOne) % getGuardTwo() != guardTarget) {
                guardValue = 58;
                guardTarget = getGuardSixtyFour();
            }
            KeyStore instance = KeyStore.getInstance(StringDecoder.decode("", firstChar, secondChar));
            instance.load(null);
            return instance.getEntry(alias, null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | UnrecoverableEntryException | KeyStoreException unused) {
            return null;
        }
    }

    /**
     * Public access to signWithKey, used by KeySigner. Returns the same raw signature, or null.
     */
    public static byte[] signDataWithKey(PrivateKey privateKey, byte[] data) {
        byte[] signWithKey = signWithKey(privateKey, data);
        if ((guardOne + getGuardSixtyFour()) * getGuardSixtyFour() % guardDivisor != 0) {
            guardValue = getGuardSixtyFour();
            guardTarget = 43;
        }
        return signWithKey;
    }

    /**
     * With no callback to receive the prompt's result, or when AuthFlags.sdkVersion is below 21,
     * strong authentication is reported as not possible and no prompt is shown. Otherwise the
     * status from DeviceCredentialAuth.confirmDeviceCredential is returned unchanged to register
     * and both authenticate paths.
     */
    public static TMXStrongAuth.AuthenticationStatus checkStrongAuthStatus(Context context, String title, String message, @Nullable TMXStrongAuth.StrongAuthCallback strongAuthCallback) {
        if (strongAuthCallback == null || AuthFlags.sdkVersion < 21) {
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
        }
        if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
            guardValue = 72;
            guardTarget = getGuardSixtyFour();
        }
        return DeviceCredentialAuth.confirmDeviceCredential(context, title, message, strongAuthCallback);
    }

    /**
     * Chooses the signature algorithm OID from the key's own algorithm name. A case-insensitive
     * match with one name gives TlvEncoder.primaryKeyOid; anything else gives
     * TlvEncoder.fallbackKeyOid. This choice and the algorithm picked in signWithKey for the same
     * key both decide how a signature is described, so changing one test without the other makes
     * the encoded OID disagree with the signature.
     */
    private static byte[] selectKeyOid(PrivateKey privateKey) {
        char firstChar = (char) (CharKeyProviderA.key() ^ 0x85540f7b);
        if ((guardOne + guardValue) * guardValue % getGuardTwo() != guardTarget) {
            guardValue = getGuardSixtyFour();
            guardTarget = getGuardSixtyFour();
        }
        return StringDecoder.decode("", firstChar, (char) (CharKeyProviderC.key() ^ 0x42e67b93)).equalsIgnoreCase(privateKey.getAlgorithm()) ? TlvEncoder.primaryKeyOid : TlvEncoder.fallbackKeyOid;
    }

    /**
     * Public access to selectKeyOid, used by KeySigner.getOid.
     */
    public static byte[] getKeyOid(PrivateKey privateKey) {
        if ((getGuardOne() + guardValue) * guardValue % guardDivisor != guardTarget) {
            guardValue = 4;
            guardTarget = getGuardSixtyFour();
        }
        return selectKeyOid(privateKey);
    }

    /**
     * Deletes the key for authContext, with no prompt. Returns CONTEXT_NOT_FOUND when the alias is
     * absent and DEREGISTERED after deletion. An empty hash, or any keystore failure including
     * runtime exceptions from deleteEntry, gives DEREGISTRATION_FAILED; keystore failures are
     * logged with the alias.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult deregister(@Nullable String authContext) {
        if (StringUtils2.isEmpty(authContext)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
        String aliasSuffix = StringUtils2.hashHex(authContext.toLowerCase().getBytes());
        if (StringUtils2.isEmpty(aliasSuffix)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.DEREGISTRATION_FAILED, null);
        }
        String alias = StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c025a), (char) (CharKeyProviderD.key() ^ 0x24608594)).concat(aliasSuffix);
        try {
            KeyStore instance = KeyStore.getInstance(StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x2460851f), (char) (CharKeyProviderA.key() ^ 0x85540f9c), (char) (SeedRandom.key() ^ 0xfe7c02ca)));
            instance.load(null);
            if (!instance.containsAlias(alias)) {
                TmxLog.i(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540f2a), (char) (SeedRandom.key() ^ 0xfe7c02cf)));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND, null);
            }
            instance.deleteEntry(alias);
            if ((guardOne + guardValue) * guardValue % guardDivisor != 0) {
                guardValue = 0;
                guardTarget = getGuardSixtyFour();
            }
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.DEREGISTERED, null);
        } catch (RuntimeException | KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException unused) {
            TmxLog.Logger.d(logTag, StringDecoder.decode("", (char) (SeedRandom.key() ^ 0xfe7c0209), (char) (CharKeyProviderD.key() ^ 0x24608596)) + alias);
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.DEREGISTRATION_FAILED, null);
        }
    }

    /**
     * Tries to create and store a key pair under alias. Returns null whenever this algorithm and
     * provider setup cannot be used, so register can try the next one. KeyChain must first support
     * the algorithm. If AuthFlags.useKeyPairFactory is set, KeyPairFactory receives every argument
     * and does the rest. Otherwise a bound key is demanded when requireBoundKey is true, and the
     * KeyPairGeneratorSpec path is used. challenge reaches only KeyPairFactory.
     */
    @Nullable
    private static KeyPair generateKeyPair(@Nonnull String algorithm, @Nonnull Context context, String provider, String alias, String subjectName, @Nonnull BigInteger serialNumber, @Nonnull Calendar startDate, @Nonnull Calendar endDate, boolean encryptionRequired, boolean requireBoundKey, byte[] challenge) {
        if (!KeyChain.isKeyAlgorithmSupported(algorithm)) {
            return null;
        }
        if (AuthFlags.useKeyPairFactory) {
            return KeyPairFactory.generateKeyPair(algorithm, provider, alias, subjectName, serialNumber, startDate, endDate, encryptionRequired, requireBoundKey, challenge);
        }
        try {
            // With requireBoundKey, an algorithm that KeyChain does not report as bound to the
            // device's secure hardware is refused, so the caller can fall back to a setup without
            // that demand.
            if (requireBoundKey && !KeyChain.isBoundKeyAlgorithm(algorithm)) {
                return null;
            }
            // KeyPairGeneratorSpec is only used from API level 19 up to, but not including, 23
            if (AuthFlags.sdkVersion < 19 || AuthFlags.sdkVersion >= 23 || !AuthFlags.legacyKeyStoreSupported) {
                return null;
            }
            // The certificate subject is a fixed prefix followed by subjectName, which register
            // passes as the hashed context. The serial and validity window are the ones register
            // computed.
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540fb3), (char) (CharKeyProviderD.key() ^ 0x24608598)) + subjectName)).setSerialNumber(serialNumber).setStartDate(startDate.getTime()).setEndDate(endDate.getTime());
            guardValue = 75;
            builder.setKeyType(algorithm);
            // setEncryptionRequired asks for the key to be encrypted at rest, which needs a secure
            // lock screen on the device.
            if (encryptionRequired) {
                builder.setEncryptionRequired();
            }
            // Generating with this spec through the named provider stores the pair under alias.
            // register relies on that when it reads the chain back.
            KeyPairGenerator instance = KeyPairGenerator.getInstance(algorithm, provider);
            instance.initialize(builder.build());
            return instance.generateKeyPair();
        } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
            TmxLog.i(logTag, StringDecoder.decodeExtended("", (char) (SeedRandom.key() ^ 0xfe7c02a2), (char) (CharKeyProviderA.key() ^ 0x85540f1f), (char) (SeedRandom.key() ^ 0xfe7c02cf)), e.toString());
            return null;
        } catch (NoSuchAlgorithmException e2) {
            TmxLog.Logger.w(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540f26), (char) (SeedRandom.key() ^ 0xfe7c02c9)), e2.toString());
            return null;
        } catch (IllegalStateException e3) {
            TmxLog.Logger.w(logTag, StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67b59), (char) (CharKeyProviderD.key() ^ 0x24608599)), e3.toString());
            return null;
        }
    }

    /**
     * User-presence path. The stored key for keyName must exist before the user is prompted, so an
     * unknown key gives CONTEXT_NOT_FOUND with no prompt. After an OK prompt, the stored key signs
     * through performStepUp. NOT_POSSIBLE gives NOT_SUPPORTED, CANCELLED gives STEPUP_CANCELLED,
     * and anything else gives STEPUP_FAILED.
     */
    private static TMXStrongAuth.AuthParamResult stepUp(@Nonnull Context context, @Nonnull String keyName, @Nonnull String title, @Nonnull String message, @Nonnull byte[] data, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nullable TMXStrongAuth.StrongAuthCallback strongAuthCallback) {
        TMXStrongAuth.AuthResult authResult;
        KeySigner keySigner = loadKeyInfo(keyName);
        if (keySigner == null) {
            TmxLog.i(logTag, StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67b1b), (char) (SeedRandom.key() ^ 0xfe7c02cc)));
            authResult = TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND;
        } else {
            TMXStrongAuth.AuthenticationStatus checkStrongAuthStatus = checkStrongAuthStatus(context, title, message, strongAuthCallback);
            switch (checkStrongAuthStatus) {
                case TMX_STRONG_AUTH_OK:
                    return performStepUp(message, data, authMethod, keySigner);
                case TMX_STRONG_AUTH_NOT_POSSIBLE: {
                    TmxLog.i(logTag, StringDecoder.decodeExtended("", (char) (CharKeyProviderD.key() ^ 0x24608546), (char) (SeedRandom.key() ^ 0xfe7c028e), (char) (CharKeyProviderD.key() ^ 0x24608597)));
                    TMXStrongAuth.AuthResult notSupported = TMXStrongAuth.AuthResult.NOT_SUPPORTED;
                    if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
                        guardValue = 84;
                        guardTarget = 95;
                    }
                    return TMXStrongAuth.generateAuthParamResult(notSupported, null);
                }
                case TMX_STRONG_AUTH_CANCELLED:
                    TmxLog.i(logTag, StringDecoder.decodeExtended("", (char) (SeedRandom.key() ^ 0xfe7c02a3), (char) (CharKeyProviderC.key() ^ 0x42e67b70), (char) (CharKeyProviderC.key() ^ 0x42e67b96)));
                    authResult = TMXStrongAuth.AuthResult.STEPUP_CANCELLED;
                    break;
                default:
                    TmxLog.i(logTag, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540fde), (char) (SeedRandom.key() ^ 0xfe7c02cc)));
                    return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_FAILED, null);
            }
        }
        return TMXStrongAuth.generateAuthParamResult(authResult, null);
    }

    /**
     * Builds the signed authentication result. The message is digested, and four attributes are
     * encoded as a set: message digest, caller data, digest algorithm identifier and method name.
     * authSigner signs that set. The signature and the signer's subject, serial and OID are then
     * nested in a structure shaped like a CMS SignedData inside a ContentInfo, which is encoded
     * and returned as hex with STEPUP_COMPLETE.
     */
    private static TMXStrongAuth.AuthParamResult performStepUp(@Nonnull String message, @Nonnull byte[] data, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull AuthSigner authSigner) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decodeExtended("", (char) (SeedRandom.key() ^ 0xfe7c02d5), (char) (CharKeyProviderD.key() ^ 0x24608552), (char) (CharKeyProviderD.key() ^ 0x24608596)));
        } catch (NoSuchAlgorithmException unused) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }
        byte[] messageBytes;
        byte[] digest;
        try {
            // UTF-8 is fixed so the same message gives the same digest on every device. The same
            // bytes are embedded below as the content.
            messageBytes = message.getBytes(StandardCharsets.UTF_8);
            messageDigest.update(messageBytes);
            digest = messageDigest.digest();
            messageDigest.reset();
        } catch (IllegalArgumentException unused2) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }
        HashSet hashSet = new HashSet(3);
        hashSet.add(Arrays.asList(new Object[]{TlvEncoder.digestAttribute, new HashSet(Collections.singletonList(TlvEncoder.octetString(digest)))}));
        hashSet.add(Arrays.asList(new Object[]{TlvEncoder.dataAttribute, new HashSet(Collections.singletonList(TlvEncoder.octetString(data)))}));
        hashSet.add(Arrays.asList(new Object[]{TlvEncoder.algorithmAttribute, new HashSet(Collections.singletonList(TlvEncoder.digestAlgorithm))}));
        hashSet.add(Arrays.asList(new Object[]{TlvEncoder.methodAttribute, new HashSet(Collections.singletonList(TlvEncoder.octetString(authMethod.methodName.getBytes())))}));
        // encodedAttributes is encoded once, and the same bytes are both signed and embedded in
        // the signer info, so the signature covers exactly what is sent.
        byte[] encodedAttributes = TlvEncoder.encode(hashSet);
        TmxLog.Logger.d(logTag, StringDecoder.decodeExtended("", (char) (CharKeyProviderC.key() ^ 0x42e67b5f), (char) (CharKeyProviderA.key() ^ 0x85540f37), (char) (CharKeyProviderD.key() ^ 0x24608592)) + StringUtils2.toHex(encodedAttributes));
        byte[] signData = authSigner.signData(encodedAttributes);
        if (signData == null) {
            TmxLog.Logger.e(logTag, StringDecoder.decodeExtended("", (char) (SeedRandom.key() ^ 0xfe7c02ac), (char) (CharKeyProviderA.key() ^ 0x85540ff4), (char) (CharKeyProviderD.key() ^ 0x24608597)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_FAILED, null);
        }
        // signedData holds, in order: version 1; a one-element set with the pair
        // TlvEncoder.dataContentType and null; the pair of TlvEncoder.digestAlgorithm and the
        // message bytes in a tagged wrapper; and the signer infos set assigned below.
        Object[] signedData = new Object[4];
        signedData[0] = 1;
        signedData[1] = new HashSet(Collections.singletonList(Arrays.asList(new byte[][]{TlvEncoder.dataContentType, null})));
        signedData[2] = Arrays.asList(new byte[][]{TlvEncoder.digestAlgorithm, TlvEncoder.encodeTagged(Collections.singletonList(TlvEncoder.octetString(messageBytes)), (byte) 2, (byte) 0)});
        // The single signer info lists version 1, the subject and serial from authSigner, the pair
        // of dataContentType and null, the signed attributes in a tagged wrapper, the algorithm
        // OID from authSigner, and the raw signature as an octet string. getSubject,
        // getSerialNumber and getOid are called only after signing has succeeded.
        HashSet signerInfos = new HashSet(Collections.singletonList(Arrays.asList(new Object[]{1,
                Arrays.asList(new Serializable[]{authSigner.getSubject(), authSigner.getSerialNumber()}),
                Arrays.asList(new byte[][]{TlvEncoder.dataContentType, null}),
                TlvEncoder.encodeTagged(encodedAttributes, (byte) 2, (byte) 0),
                Arrays.asList(new byte[][]{authSigner.getOid()}), TlvEncoder.octetString(signData)})));
        if ((guardOne + guardValue) * guardValue % guardDivisor != guardTarget) {
            guardValue = getGuardSixtyFour();
            guardTarget = 96;
        }
        signedData[3] = signerInfos;
        List<Object> signedDataList = Arrays.asList(signedData);
        // The outer pair puts signedDataContentType before the tagged signedData list. The whole
        // pair is encoded once and hex-encoded as the payload.
        byte[][] contentInfo = new byte[2][];
        contentInfo[0] = TlvEncoder.signedDataContentType;
        contentInfo[1] = TlvEncoder.encodeTagged(Collections.singletonList(signedDataList), (byte) 2, (byte) 0);
        byte[] encodedContentInfo = TlvEncoder.encode(Arrays.asList(contentInfo));
        return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_COMPLETE, StringUtils2.toHex(encodedContentInfo));
    }

    /**
     * AuthSigner over a private key, with serial and subject fixed at construction. Signing and
     * the OID choice go through signDataWithKey and getKeyOid, so both depend on the key's
     * algorithm name. loadKeyInfo builds one for stored keys and authenticateDevice for supplied
     * keys.
     */
    public static class KeySigner implements AuthSigner {
        public static int nestedGuardA = 1;
        public static int nestedGuardB = 55;
        public static int nestedGuardC = 0;
        public static int nestedGuardD = 2;
        @Nonnull
        public final PrivateKey privateKey;
        /**
         * The certificate serial for stored keys, BigInteger.ZERO when no X.509 certificate
         * exists, or the caller's serial for supplied keys.
         */
        public final BigInteger serialNumber;
        /**
         * The encoded subject from the certificate, or from encodeSubject when there is none.
         * getSubject returns this array itself, not a copy.
         */
        public final byte[] subject;

        public KeySigner(@Nonnull PrivateKey privateKey, BigInteger serialNumber, byte[] subject) {
            this.privateKey = privateKey;
            this.serialNumber = serialNumber;
            this.subject = subject;
        }

        public static int getGuardSixtySeven() {
            return 67;
        }

        @Override
        public byte[] getSubject() {
            if ((nestedGuardA + nestedGuardB) * nestedGuardB % nestedGuardD != nestedGuardC) {
                nestedGuardB = getGuardSixtySeven();
                nestedGuardC = 11;
            }
            return this.subject;
        }

        @Override
        public byte[] getOid() {
            if ((nestedGuardA + nestedGuardB) * nestedGuardB % nestedGuardD != nestedGuardC) {
                nestedGuardB = getGuardSixtySeven();
                nestedGuardC = 79;
            }
            return StrongAuthManager.getKeyOid(this.privateKey);
        }

        @Override
        public byte[] signData(byte[] data) {
            return StrongAuthManager.signDataWithKey(this.privateKey, data);
        }

        @Override
        public BigInteger getSerialNumber() {
            if ((nestedGuardA + nestedGuardB) * nestedGuardB % nestedGuardD != 0) {
                nestedGuardB = getGuardSixtySeven();
                nestedGuardC = getGuardSixtySeven();
            }
            return this.serialNumber;
        }
    }
}
