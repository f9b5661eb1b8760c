/*
 * Checks whether a raw TCP path to the configured media server works by connecting, sending one
 * framed payload and reading one frame back, then comparing the returned content with what was
 * sent. perform starts a TcpConnectivityTask on AsyncTask's thread pool executor. onPreExecute
 * records the start time, doInBackground does all socket I/O and builds a TcpConnectivityResult,
 * and onPostExecute logs it and reports a single boolean to the callback. The configured maximum
 * duration serves as both the connect timeout and the per-read timeout.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import timber.log.Timber;
import com.zennotor.util.Action1;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;
import com.zennotor.vcc.shared.transmission.TransmissionFramePicker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public final class TcpConnectivityTest {

    private final int maxTestDurationMillis;
    private final String mediaServerAddress;
    private final int mediaServerPort;
    private final boolean secureTransmission;

    public TcpConnectivityTest(IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {

        boolean forceBrokenTcp = DeviceInfoHelper.getBrokenTcp();
        boolean forceBrokenWebsocket = DeviceInfoHelper.getBrokenWebsocket();
        boolean forceBrokenHttpPolling = DeviceInfoHelper.getBrokenHttpPolling();

        maxTestDurationMillis = (int) clientApplicationConfigurationProvider.getTcpConnectivityTestMaxDurationMilis();
        // When the broken-TCP device flag is set, a suffix is appended to the host name so the
        // connection attempt is meant to fail, which exercises the failure path.
        mediaServerAddress = clientApplicationConfigurationProvider.getMediaServerAddress() + (forceBrokenTcp ? "FORCE_BAD_ADDRESS" : "");
        mediaServerPort = clientApplicationConfigurationProvider.getMediaServerPort();
        secureTransmission = clientApplicationConfigurationProvider.isSecureTransmission();

        Timber.d("TcpConnectivityTest: maxTestDurationMillis:%s, mediaServerAddress:%s, mediaServerPort:%s, secureTransmission:%s",
                maxTestDurationMillis,
                mediaServerAddress,
                mediaServerPort,
                secureTransmission);

    }

    /**
     * Checks the stages in order and logs only the first one that failed. The success line needs
     * both flags true and no recorded exception.
     */
    private void logResult(final TcpConnectivityResult result) {
        if (!result.connectionEstablished) {
            Timber.d("Failed to establish TCP connection");
        } else if (!result.frameCompleted) {
            Timber.d("Frame not completed");
        } else if (result.exception == null) {
            Timber.d("Successfully established raw TCP connection and performed simple data exchange");
        }
    }


    /**
     * The thread pool executor lets this test run alongside other AsyncTasks. The callback
     * receives true only when the socket connected and the echoed content matched.
     */
    public void perform(Action1<Boolean> callback) {
        new TcpConnectivityTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * connectionEstablished becomes true once connect returns, frameCompleted only when the echo
     * equals the payload, and exception holds whatever aborted the run.
     */
    public static class TcpConnectivityResult {
        public final boolean connectionEstablished;
        public final boolean frameCompleted;
        public final Exception exception;

        private TcpConnectivityResult(boolean connectionEstablished, boolean frameCompleted) {
            this(connectionEstablished, frameCompleted, null);
        }

        private TcpConnectivityResult(boolean connectionEstablished, boolean frameCompleted, Exception exception) {
            this.connectionEstablished = connectionEstablished;
            this.frameCompleted = frameCompleted;
            this.exception = exception;
        }
    }

    public class TcpConnectivityTask extends AsyncTask<Void, Void, TcpConnectivityResult> {

        private final Action1<Boolean> callback;
        /**
         * startTime is set once in onPreExecute for the whole test. betterStartTime is overwritten
         * by each ssend and srecv call to time that single step.
         */
        public long startTime;
        public long betterStartTime;

        public TcpConnectivityTask(Action1<Boolean> callback) {
            this.callback = callback;
        }

        /**
         * Every byte is 0xFF. The length is InitialFrameContent.totalLength, plus 32 when the
         * transmission is secure; with a total length of 90, a secure run sends 122 bytes.
         */
        private byte[] makeTcpConnectivityPayload(boolean secure) {
            int INITIAL_FRAME_CONTENT_LENGTH = InitialFrameContent.totalLength;
            if (secure) {
                INITIAL_FRAME_CONTENT_LENGTH += 32;
            }
            byte[] data = new byte[INITIAL_FRAME_CONTENT_LENGTH];
            for (int i = 0; i < INITIAL_FRAME_CONTENT_LENGTH; i++) {
                data[i] = (byte)0b11111111;
            }

            return data;
        }

        /**
         * Reads up to 1024 bytes at a time into a fresh frame picker until it yields one complete
         * frame, then returns that frame's remaining content. Each read is bounded by the socket
         * timeout set in doInBackground.
         */
        private byte[] srecv(Socket socket) throws IOException {
            byte[] buffer = new byte[1024];
            TransmissionFramePicker sr = new TransmissionFramePicker("");
            byte[] remaining;
            // Only the wait for the first chunk is timed, not the later reads.
            betterStartTime = System.currentTimeMillis();
            InputStream stream = socket.getInputStream();
            int bytesTransferred = stream.read(buffer);
            long betterElapsedTime = System.currentTimeMillis() - betterStartTime;
            Timber.d("TCP connectivity test: completed. Test duration BETTER srecv: %s[ms]", betterElapsedTime);
            sr.appendData(buffer, 0, bytesTransferred);
            // A frame can span several reads, so reading continues until the picker can assemble
            // one.
            while (true) {
                TransmissionFrame readedFrame = sr.pickSingleUnreadFrame();
                if (readedFrame != null) {
                    remaining = readedFrame.getContentBuffer().getRemaining();
                    break;
                }
                bytesTransferred = stream.read(buffer);
                sr.appendData(buffer, 0, bytesTransferred);
            }
            return remaining;
        }

        /**
         * Writes and flushes the whole array; the logged time covers only the write and the flush.
         */
        private void ssend(Socket socket, byte[] data) throws IOException {
            betterStartTime = System.currentTimeMillis();
            OutputStream stream = socket.getOutputStream();
            stream.write(data);
            stream.flush();
            long betterElapsedTime = System.currentTimeMillis() - betterStartTime;
            Timber.d("TCP connectivity test: completed. Test duration BETTER ssend: %s[ms]", betterElapsedTime);
        }

        @Override
        public void onPreExecute() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public TcpConnectivityResult doInBackground(Void... params) {
            // stays true when a failure happens only after the socket has connected
            boolean connectionEstablished = false;
            boolean frameCompleted = false;
            Exception exception = null;
            Socket socket = null;
            try {
                Timber.d("TCP connectivity test: creating socket");
                socket = new Socket();
                Timber.d("TCP connectivity test: connecting socket");
                // If connect fails or times out, connectionEstablished stays false and the catch
                // block reports a connection failure.
                socket.connect(new InetSocketAddress(mediaServerAddress, mediaServerPort), maxTestDurationMillis);
                Timber.d("TCP connectivity test: creating socket finished");
                // The same limit bounds every read in srecv, so a server that never answers ends
                // in a timeout exception instead of a hang.
                socket.setSoTimeout(maxTestDurationMillis);
                connectionEstablished = true;

                socket.setTcpNoDelay(true);// Disable Nagle's algorithm
                byte[] payload = makeTcpConnectivityPayload(secureTransmission);
                // Only the raw payload is kept for the comparison; the framing added here is
                // stripped again by srecv on the reply.
                ssend(socket, TransmissionFrame.fromContent(payload).toBytes());

                byte[] byteBuffer = srecv(socket);
                // Arrays.equals also compares lengths, so a shorter, longer or altered echo gives
                // false.
                frameCompleted = Arrays.equals(payload, byteBuffer);
                return new TcpConnectivityResult(connectionEstablished, frameCompleted);

            } catch (Exception ex) {
                // Any exception after connect keeps connectionEstablished true but reports the
                // frame as not completed.
                frameCompleted = false;
                exception = ex;
                Timber.d("TCP connectivity test: failed to obtain any answer from the server");
                return new TcpConnectivityResult(connectionEstablished, frameCompleted, exception);
            }
            finally {
                // Runs on both the success and the failure path. A failure to close is only logged
                // and does not change the returned result.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ex) {
                        Timber.w(ex, "TcpConnectivityResult exception");
                    }
                }
            }
        }

        @Override
        public void onPostExecute(TcpConnectivityResult result) {
            // Measured from onPreExecute, so the time also includes any wait in the executor
            // queue.
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            logResult(result);
            boolean connectionAvailable = result.connectionEstablished && result.frameCompleted;
            if (connectionAvailable){
                Timber.d("TCP connectivity test: completed. Test duration: %s[ms]", elapsedTime);
            }else {
                Timber.d("TCP connectivity test: failed. TCP connection considered unavailable. Wait time :%s[ms]", elapsedTime);
            }
            callback.call(connectionAvailable);
        }
    }

}
