/*
 * Sends collected chunk data to a remote endpoint as one HTTP POST per sendData call. It reads a
 * site identifier from the session's parameter map and turns the chunk map into a string. It then
 * derives a salt from that string and the identifier, and encodes a copy of the session parameters
 * plus the salt into a request body. The session supplies the connection object, the target URL
 * field and the header map. The response is only checked for success and logged.
 */
package com.tortazo.threatmetrix.tmxbhs;

import com.landalio.android.ILandaLioChunkConnector;
import com.tortazo.threatmetrix.TMXProfilingConnectionsInterface;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ffiffif implements ILandaLioChunkConnector {
        /**
         * Set once in the static initializer from a helper that is given this class, and used as
         * the tag for every log call here.
         */
        private static final String logTag;
        private fiiifif session;
        public static int guardValue = 15;
        public static int modulusOffset = 1;
        public static int modulusDivisor = 2;
        public static int guardTarget;

        static {
                try {
                        guardValue = 89;
                        logTag = fififif.t0074t0074tt0074(ffiffif.class);
                } catch (Exception e) {
                        throw e;
                }
        }

        public ffiffif(fiiifif session) {
                this.session = session;
        }

        public static int guardConstant() {
                return 31;
        }

        public static String getLogTag() {
                // With the values left by the static initializer, (1 + 89) * 89 % 2 is 0, which
                // equals guardTarget 0, so the branch is skipped and logTag is returned as is.
                if ((modulusOffset + guardValue) * guardValue % modulusDivisor != guardTarget) {
                        guardValue = guardConstant();
                        guardTarget = 84;
                }
                return logTag;
        }

        @Override // com.landalio.android.ILandaLioChunkConnector
        public void sendData(Map<String, String> chunkData) {
                try {
                        // A missing session or an empty or missing chunk map ends the call before
                        // any lookup, so no request is sent and nothing is logged.
                        if (this.session == null || chunkData == null || chunkData.isEmpty()) {
                                return;
                        }
                        String siteId = this.session.iii00690069i0069.get(fifffii.xxx007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b719), (char) (ffififi.x007800780078xxx() ^ 0xb077b7b1)));
                        String chunk = fiffiif.t00740074t0074t0074(chunkData);
                        // A null result from the chunk conversion is logged as an error and stops
                        // the send.
                        if (chunk == null) {
                                fififif.fififif$ffiifif.e(logTag, fifffii.xxx007800780078x("", (char) (fifiifi.xx007800780078xx() ^ 0xb54af505), (char) (fifiifi.xx007800780078xx() ^ 0xb54af58d)));
                                return;
                        }
                        String str = logTag;
                        StringBuilder messageBuilder = new StringBuilder();
                        char firstChar = (char) (fiififi.x00780078x0078xx() ^ 0xb5921c01);
                        char secondChar = (char) (fffiifi.getSeed() ^ 0x7fea2896);
                        int thirdKey = fifiifi.xx007800780078xx();
                        // This is the same test as in getLogTag: 90 * 89 % 2 is 0, so guardValue
                        // and modulusOffset normally stay unchanged.
                        if ((modulusOffset + guardValue) * guardValue % modulusDivisor != 0) {
                                guardValue = 5;
                                modulusOffset = guardConstant();
                        }
                        messageBuilder.append(fifffii.xx0078007800780078x("", firstChar, secondChar, (char) (thirdKey ^ 0xb54af58a)));
                        // The debug output holds the site identifier and the full chunk text.
                        fififif.fififif$ffiifif.d(str, messageBuilder.append(siteId).append(fifffii.xx0078007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b79d), (char) (fifiifi.xx007800780078xx() ^ 0xb54af503), (char) (0xb077b7b1 ^ ffififi.x007800780078xxx()))).append(chunk).toString());
                        String salt = fiffiif.ttttt00740074(chunk, siteId);
                        if (salt == null) {
                                fififif.fififif$ffiifif.e(str, fifffii.xxx007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b75a), (char) (0xb54af58f ^ fifiifi.xx007800780078xx())));
                                return;
                        }
                        // Copying into a new HashMap keeps the added salt entry out of the
                        // session's shared parameter map, so repeated calls do not leave it there.
                        Map<String, String> sendMap = new HashMap<>(this.session.iii00690069i0069);
                        sendMap.put(fifffii.xxx007800780078x("", (char) (fifiifi.xx007800780078xx() ^ 0xb54af538), (char) (fffiifi.getSeed() ^ 0x7fea2845)), salt);
                        byte[] data = fiffiif.tt007400740074t0074(sendMap, true);
                        // A null encoding ends the call silently, without the log entry that the
                        // two earlier failure paths write.
                        if (data == null) {
                                return;
                        }
                        // Unlike the parameters, the header map is the session's own instance, so
                        // the three puts below stay in the session and overwrite the same keys on
                        // each call.
                        Map<String, String> headers = this.session.i0069i00690069i0069;
                        headers.put(fifffii.xx0078007800780078x("", (char) (fifiifi.xx007800780078xx() ^ 0xb54af5e4), (char) (fiififi.x00780078x0078xx() ^ 0xb5921c78), (char) (fffiifi.getSeed() ^ 0x7fea2842)), fifffii.xxx007800780078x("", (char) (fiififi.x00780078x0078xx() ^ 0xb5921c43), (char) (ffififi.x007800780078xxx() ^ 0xb077b7bc)));
                        headers.put(fifffii.xx0078007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b770), (char) (fffiifi.getSeed() ^ 0x7fea288a), (char) (0xb54af58f ^ fifiifi.xx007800780078xx())), fifffii.xx0078007800780078x("", (char) (fifiifi.xx007800780078xx() ^ 0xb54af5aa), (char) (fiififi.x00780078x0078xx() ^ 0xb5921c5b), (char) (fffiifi.getSeed() ^ 0x7fea2842)));
                        // The last header carries the body length in bytes as a decimal string,
                        // for example "128" for a 128-byte body.
                        headers.put(fifffii.xxx007800780078x("", (char) (fffiifi.getSeed() ^ 0x7fea2850), (char) (ffififi.x007800780078xxx() ^ 0xb077b7b3)), Integer.toString(data.length));
                        // Results reach only the callback below; sendData returns nothing and
                        // reports no outcome to its caller.
                        this.session.i0069iii00690069.httpRequest(TMXProfilingConnectionsInterface.HttpMethod.POST, this.session.i00690069i0069i0069, headers, data, new TMXProfilingConnectionsInterface.TMXCallback() {
                                public static int callbackGuard = 1;
                                public static int callbackDivisor = 2;

                                public static int callbackConstant() {
                                        return 56;
                                }

                                @Override // com.tortazo.threatmetrix.TMXProfilingConnectionsInterface.TMXCallback
                                public boolean onComplete(@Nonnull TMXProfilingConnectionsInterface.TMXHttpResponseCode tmxHttpResponseCode, @Nullable InputStream inputStream) {
                                        int callbackConstant = callbackConstant();
                                        // With callbackGuard 1 and the constant 56, (1 + 56) * 56
                                        // % 2 is 0, so callbackGuard keeps its value.
                                        if ((callbackGuard + callbackConstant) * callbackConstant % callbackDivisor != 0) {
                                                callbackGuard = callbackConstant();
                                        }
                                        // Only failures are logged, with the response code
                                        // appended. The input stream is never read, and true is
                                        // returned for every outcome.
                                        if (!tmxHttpResponseCode.succeeded()) {
                                                fififif.fififif$ffiifif.e(ffiffif.getLogTag(), fifffii.xxx007800780078x("", (char) (fffiifi.getSeed() ^ 0x7fea28b8), (char) (fifiifi.xx007800780078xx() ^ 0xb54af58e)) + tmxHttpResponseCode);
                                        }
                                        return true;
                                }
                        });
                } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
        }
}
