/*
 * Measures how fast framed data arrives from a media server over TCP and groups the arrivals into
 * per-second counts. performTest stores the address and listeners and starts a TcpDataReceiveTask.
 * Its background step runs runChannelTcpSocketTest: it connects, sends an initial frame, then
 * reads whole frames, recording each frame's size and arrival time until terminate clears running,
 * the stream ends or an exception occurs. onPostExecute then computes duration and average
 * bandwidth and passes the per-second counts, with a bandwidth text, to the finished listener; if
 * the run failed, it passes an empty list with the error text instead. All
 * state lives in instance fields that the background run and the post-execute step share.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import timber.log.Timber;
import com.zennotor.util.Action2;
import com.zennotor.util.StringUtils;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;
import com.zennotor.vcc.shared.transmission.TransmissionFramePicker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class TcpDataReceiveTest {

    /**
     * Created anew by connectSocket on each run and closed by close() in the run's finally block.
     */
    private Socket socket = null;
    private String address;

    /**
     * Kept as a double so the bandwidth formula in updateStats uses floating-point division.
     */
    private double bytesReceived;
    private double testDurationMs = 0;
    private double avgBandwidthKbps = 0;

    private int receivedCounter;
    /**
     * One timestamp per received frame, in arrival order; updateStats and drawChart derive
     * everything from it.
     */
    private List<Long> receivedTimes;

    /**
     * Set true at the start of a run and cleared by terminate. It is checked only before each
     * read, so a read already blocked finishes first.
     */
    private volatile boolean running;
    private Exception runError;
    private byte[] receiveBuffer;
    private TransmissionFramePicker framePicker;
    private List<Long> framesInSeconds;

    private TcpDataReceiveTask tcpDataReceiveTask;
    private Action2<List<Long>, String> onFinishedListener;
    private Action2<Integer, String> onMessageListener;

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Nagle's algorithm is disabled before connecting, and the connect gives up after 25000 ms.
     */
    private void connectSocket() throws IOException {
        socket = new Socket();
        socket.setTcpNoDelay(true);// Disable Nagle's algorithm
        socket.connect(new InetSocketAddress("media-test.example", 4524), 25000);
    }

    private void dataCallback(int finishedTransmissionLength) {
        long receivedTime = System.currentTimeMillis();
        receivedCounter++;
        bytesReceived += finishedTransmissionLength;
        receivedTimes.add(receivedTime);

        logd("Receive completed with:%s:on:%s", finishedTransmissionLength, receivedTime);
    }

    /**
     * Splits arrivals into one-second buckets measured from the first arrival. Trace for arrivals
     * at 0, 300, 1200 and 1500 ms after the first: 0 and 300 fall in second 0, 1200 and 1500 in
     * second 1, so the list is [2, 2]. A second with no arrival gives 0. With no arrivals the loop
     * never runs and the list is empty.
     */
    private void drawChart() {
        framesInSeconds = new ArrayList<>();
        long second = 0;

        long receivedFramesSec = 0;
        // The MIN_VALUE start is only used when the list is empty, and then the loop does not run.
        long absStartTime = Long.MIN_VALUE;
        if (receivedTimes.size() > 0) {
            absStartTime = receivedTimes.get(0);
        }

        for (int i = 0; i < receivedTimes.size(); i++) {
            long relativeReceivedTime = receivedTimes.get(i);
            while (relativeReceivedTime - absStartTime >= (second + 1) * 1000) {
                framesInSeconds.add(receivedFramesSec);
                second++;
                receivedFramesSec = 0;
            }
            receivedFramesSec++;
        }
        if (receivedFramesSec > 0) {
            framesInSeconds.add(receivedFramesSec);
        }
        // Uses the bandwidth computed by updateStats, so updateStats must run first, as it does in
        // onPostExecute.
        onFinishedListener.call(framesInSeconds, StringUtils.format("Average bandwidth [kbps]:{0}", avgBandwidthKbps));
    }

    private void initialize() {
        tcpDataReceiveTask = new TcpDataReceiveTask();
        tcpDataReceiveTask.execute();
    }

    /**
     * Catches logging errors so a bad format or argument cannot abort the receive loop.
     */
    private void logd(String message, Object... args) {
        try {
            Timber.d(message, args);
        } catch (Exception ex) {
            Timber.e(ex, "Error on logging");
        }
    }

    private void loge(String message, Throwable ex) {
        try {
            Timber.e(message, ex);
        } catch (Exception exx) {
            Timber.e(exx, "Error on logging");
        }
    }

    /**
     * Resets the counters, buffer and frame picker for a new run. updateStats then logs the zeroed
     * state before connecting.
     */
    private void runChannelTcpSocketTest() {
        try {
            running = true;
            runError = null;
            receivedTimes = new ArrayList<>();

            receivedCounter = 0;
            bytesReceived = 0;

            receiveBuffer = new byte[1024 * 10];
            framePicker = new TransmissionFramePicker("TcpDataReceiveTest");
            updateStats();

            connectSocket();

            {
                InitialFrameContent initialFrameContent = new InitialFrameContent(1,
                        1,
                        TransmissionContentTypes.Callback,
                        StringUtils.padRight("echotest", 40, '-'),
                        StringUtils.padRight(address, 40, '-'));

                byte[] emptySignature = new byte[32];
                // The content bytes are followed by a 32-byte signature block before framing.
                byte[] data = ByteHelper.linkByteArrays(initialFrameContent.toBytes(), emptySignature);
                TransmissionFrame initialFrame = TransmissionFrame.fromContent(data);


                logd("Sending initial frame");
                ssend(socket, initialFrame.toBytes());

                int bytesTransferred;
                // bytesTransferred is an array length and never negative, so the loop ends only
                // through the returns or an exception.
                do {
                    if (!running)
                        return;

                    byte[] receivedData = srecv(socket);
                    if (receivedData == null) {
                        return;
                    }

                    // Called once for each consumed frame, before the next srecv.
                    framePicker.releaseFrameBuffer();
                    bytesTransferred = receivedData.length;
                    logd("bytesTransferred:%s", bytesTransferred);
                    dataCallback(bytesTransferred);
                } while (bytesTransferred >= 0);
            }
        } catch (Exception ex) {
            logd("exc:%s", ex);
            runError = ex;
        } finally {
            close();
        }
    }

    /**
     * A variant that counts raw reads of up to 10000 bytes instead of whole frames, using the same
     * handshake.
     */
    private void runRawTcpSocketTest() {
        try {
            running = true;
            receivedTimes = new ArrayList<>();

            receivedCounter = 0;
            bytesReceived = 0;
            updateStats();

            connectSocket();

            InitialFrameContent initialFrameContent = new InitialFrameContent(1,
                    1,
                    TransmissionContentTypes.Callback,
                    StringUtils.padRight("echotest", 40, '-'),
                    StringUtils.padRight(address, 40, '-'));

            byte[] emptySignature = new byte[32];
            byte[] data = ByteHelper.linkByteArrays(initialFrameContent.toBytes(), emptySignature);
            TransmissionFrame initialFrame = TransmissionFrame.fromContent(data);


            logd("Sending initial frame");
            ssend(socket, initialFrame.toBytes());

            int bytesTransferred;
            byte[] bytes = new byte[10_000];
            do {
                if (!running)
                    break;
                bytesTransferred = socket.getInputStream().read(bytes);
                logd("bytesTransferred:%s", bytesTransferred);
                dataCallback(bytesTransferred);
            } while (bytesTransferred >= 0);
        } catch (Exception ex) {
            logd("exc:%s", ex);
        } finally {
            close();
        }
    }

    /**
     * Returns null only when the first read hits end of stream. Otherwise it keeps appending reads
     * to the shared framePicker until a frame is complete and returns that frame's content.
     */
    private byte[] srecv(Socket sock) throws IOException {
        byte[] remaining = null;
        InputStream stream = sock.getInputStream();
        int bytesTransferred = stream.read(receiveBuffer);
        if (bytesTransferred < 0) {
            return null;
        }
        framePicker.appendData(receiveBuffer, 0, bytesTransferred);
        while (true) {
            TransmissionFrame readedFrame = framePicker.pickSingleUnreadFrame();
            if (readedFrame != null) {
                remaining = (readedFrame.getContentBuffer().getRemaining());
                break;
            }

            bytesTransferred = stream.read(receiveBuffer);
            framePicker.appendData(receiveBuffer, 0, bytesTransferred);
        }
        return remaining;
    }

    private void ssend(Socket sock, byte[] data) throws IOException {
        OutputStream out = sock.getOutputStream();
        out.write(data);
        out.flush();
    }

    /**
     * The duration is the last timestamp minus the first. Bandwidth
     * is bits divided by seconds, divided by 1000. Example: a difference of 2000 ms with 250000
     * bytes received gives 2000000 bits / 2 s / 1000 = 1000 kbps.
     */
    private void updateStats() {
        testDurationMs = 0;
        avgBandwidthKbps = 0;

        // receivedTimes is null until the first run starts; in that case both values stay 0.
        if (receivedTimes != null && receivedTimes.size() > 0) {
            testDurationMs = (receivedTimes.get(receivedTimes.size() - 1) - receivedTimes.get(0));

            try {
                avgBandwidthKbps = (bytesReceived * 8 / (testDurationMs / 1000)) / 1000;
                if (Double.isInfinite(avgBandwidthKbps) || Double.isNaN(avgBandwidthKbps)) {
                    avgBandwidthKbps = Double.MAX_VALUE;
                }
            } catch (Exception e) {
                loge("updateStats error", e);
                // MAX_VALUE marks a bandwidth that could not be computed.
                avgBandwidthKbps = Double.MAX_VALUE;
            }
        }
        logd("Bytes received :%s, Average bandwidth [kbps]: %s", bytesReceived, avgBandwidthKbps);
    }

    /**
     * The test starts right away. Both the stats and the finished listener are handled in
     * onPostExecute.
     */
    public void performTest(String address, Action2<List<Long>, String> onFinished, Action2<Integer, String> onMessage) {
        this.address = address;

        onFinishedListener = onFinished;
        onMessageListener = onMessage;
        initialize();
    }

    /**
     * Only clears the flag; the run stops at its next check, after any pending read returns.
     */
    public void terminate() {
        this.running = false;
    }

    public class TcpDataReceiveTask extends AsyncTask<Void, Void, Void> {

        private TcpDataReceiveTask() {}

        @Override
        public Void doInBackground(Void... voids) {
            runChannelTcpSocketTest();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            updateStats();
            if (runError != null) {
                onFinishedListener.call(new ArrayList<Long>(), "Test failed: " + runError);
                return;
            }
            drawChart();
        }
    }

}
