package com.tortazo.threatmetrix.tmxbhs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Wraps a cipher input stream and changes what available() reports: it returns the byte count of
 * the wrapped source stream instead of the cipher's own buffered output. Before returning, a guard
 * may call static no-argument methods found by reflection and store their integer results in the
 * static counters. With the initial values the guard compares 77 * 78 % 2, which is 0, with
 * cachedCount 0, so it is skipped. Every exception leaves through sneakyThrow unchanged.
 */
public class ffiffff extends CipherInputStream {
        public static int modulusDivisor = 2;
        public static int cachedSize = 77;
        public static int modulusOffset = 1;
        public static int cachedCount;

        /**
         * Passes both arguments straight to CipherInputStream, which reads from is and transforms
         * the bytes through c.
         */
        public ffiffff(InputStream is, Cipher c) {
                super(is, c);
        }

        public static int guardConstant() {
                return 5;
        }

        @Override // javax.crypto.CipherInputStream, java.io.FilterInputStream, java.io.InputStream
        public int available() throws IOException {
                try {
                        if (cachedSize * (cachedSize + modulusOffset) % modulusDivisor != cachedCount) {
                                cachedSize = 46;

                                // The reflectively obtained values only update the static counters
                                Class firstClass = Class.forName(fifffii.xxx007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b7a9), (char) (ffififi.x007800780078xxx() ^ 0xb077b7b1)));
                                Method firstMethod = firstClass.getMethod(fifffii.xx0078007800780078x("", (char) (fifiifi.xx007800780078xx() ^ 0xb54af571), (char) (fiififi.x00780078x0078xx() ^ 0xb5921ca4), (char) (fiififi.x00780078x0078xx() ^ 0xb5921c9d)), new Class[0]);
                                Object firstResult;
                                try {
                                        firstResult = firstMethod.invoke(null, new Object[0]);
                                } catch (InvocationTargetException e) {
                                        // Unwrapping the InvocationTargetException lets the caller
                                        // see the exception the invoked method threw, not the
                                        // reflection wrapper.
                                        throw e.getCause();
                                }
                                // The cast requires the invoked method to return a boxed Integer;
                                // any other type raises ClassCastException.
                                cachedCount = ((Integer) firstResult);

                                // After cachedSize becomes 46 the test is 46 * 47 % 2 = 0, so this
                                // inner block runs only if modulusOffset or modulusDivisor has
                                // been set to other values.
                                if (cachedSize * (cachedSize + modulusOffset) % modulusDivisor != 0) {
                                        Class secondClass = Class.forName(fifffii.xx0078007800780078x("", (char) (fiififi.x00780078x0078xx() ^ 0xb5921c7e), (char) (fifiifi.xx007800780078xx() ^ 0xb54af56c), (char) (ffififi.x007800780078xxx() ^ 0xb077b7b0)));
                                        Method secondMethod = secondClass.getMethod(fifffii.xxx007800780078x("", (char) (fiififi.x00780078x0078xx() ^ 0xb5921c79), (char) (fifiifi.xx007800780078xx() ^ 0xb54af581)), new Class[0]);
                                        Object secondResult;
                                        try {
                                                secondResult = secondMethod.invoke(null, new Object[0]);
                                        } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                        }
                                        cachedSize = ((Integer) secondResult);

                                        Class thirdClass = Class.forName(fifffii.xx0078007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b71f), (char) (fifiifi.xx007800780078xx() ^ 0xb54af5cb), (char) (0xb5921c9d ^ fiififi.x00780078x0078xx())));
                                        Method thirdMethod = thirdClass.getMethod(fifffii.xxx007800780078x("", (char) (ffififi.x007800780078xxx() ^ 0xb077b716), (char) (fffiifi.getSeed() ^ 0x7fea2844)), new Class[0]);
                                        Object thirdResult;
                                        try {
                                                thirdResult = thirdMethod.invoke(null, new Object[0]);
                                        } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                        }
                                        cachedCount = ((Integer) thirdResult);
                                }
                        }
                        // in is the source stream held by FilterInputStream, so the count covers
                        // bytes not yet passed through the cipher, not decrypted bytes waiting in
                        // its buffer.
                        return in.available();
                } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                }
        }

        /**
         * Erasure makes the cast to T unchecked, so any Throwable is rethrown without being
         * declared. The RuntimeException return type only lets callers write throw
         * sneakyThrow(...) so that the compiler treats the path as ended.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
        }
}
