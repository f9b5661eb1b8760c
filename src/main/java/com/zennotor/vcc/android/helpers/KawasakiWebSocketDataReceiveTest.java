/*
 * Measures download throughput over a WebSocket. performTest stores the address and two callbacks
 * in static fields, initialize resets the counters and prepares a thread that opens the socket,
 * and startKawasaki starts that thread. Each binary message adds its length to the byte total and
 * its arrival time to receivedTimes. When the socket disconnects, or terminate is called,
 * completedCallback runs close. close disconnects, computes average bandwidth in updateStats, and
 * buckets arrivals per second in drawChart before passing them to the finished callback. All state
 * is static, so every instance shares one running test and its listeners.
 */
package com.zennotor.vcc.android.helpers;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;
import com.zennotor.util.Action0;
import com.zennotor.util.Action2;
import com.zennotor.util.StringUtils;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Singleton
public class KawasakiWebSocketDataReceiveTest
{
	/**
	 * Connection timeout in milliseconds, passed to the socket factory in connect.
	 */
	private static final int TIMEOUT = 5 * 1000;
	private static double   testDurationMs = 0;
	private static double   avgBandwidthKbps = 0;
	private static String address;
	private static List<Long> framesInSeconds;
	public Thread kawasakiThred;
	private final KawasakiWebSocketFactory kawasakiWebSocketFactory;
	private static Action2<List<Long>, String> onFinishedListener;
	private static Action2<Integer, String> onMessageListener;
	private static WebSocket webSocket;
	private static volatile boolean terminated;
	/**
	 * Arrival times in epoch milliseconds, one per binary message and in arrival order; initialize
	 * recreates it empty, and updateStats and drawChart read it.
	 */
	private static List<Long> receivedTimes;
	private static int receivedCounter = 0;
	private static double bytesReceived = 0;

	/**
	 * Logs every callback under the KAWASAKI tag; its binary-message and disconnect handlers
	 * repeat the counting and completion steps of the adapters added in connect.
	 */
	private static WebSocketListener webSocketListener = new WebSocketListener()
	{
		@Override
		public void onStateChanged(WebSocket webSocket, WebSocketState webSocketState) throws Exception {
			Timber.d("KAWASAKI onStateChanged:%s", webSocketState);
		}


		@Override
		public void onConnected(WebSocket webSocket, Map<String, List<String>> map) throws Exception {
			Timber.d("KAWASAKI onConnected:%s", map);
		}

		@Override
		public void onSendingHandshake(WebSocket webSocket, String s, List<String[]> list) throws Exception {

			Timber.d("KAWASAKI onSendingHandshake:%s/%s", s, list);
		}

		@Override
		public void onConnectError(WebSocket webSocket, WebSocketException e) throws Exception {

			Timber.d("KAWASAKI onConnectionError");
		}

		@Override
		public void onDisconnected(WebSocket webSocket, WebSocketFrame webSocketFrame, WebSocketFrame webSocketFrame1, boolean b) throws Exception {

			Timber.d("KAWASAKI onDisconnected");

			completedCallback.call();
		}

		@Override
		public void onFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onFrame:%s", webSocketFrame);
		}

		@Override
		public void onContinuationFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onContinuationFrame");
		}

		@Override
		public void onTextFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onTextFrame");

		}

		@Override
		public void onBinaryFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onBinaryFrame:%s", webSocketFrame);
		}

		@Override
		public void onCloseFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {

			Timber.d("KAWASAKI onCloseFrame");
		}

		@Override
		public void onPingFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {

			Timber.d("KAWASAKI onPingFrame");
		}

		@Override
		public void onPongFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {

			Timber.d("KAWASAKI onPongFrame");
		}

		@Override
		public void onTextMessage(WebSocket webSocket, String s) throws Exception {

			Timber.d("KAWASAKI onTextMessage");
		}

		// nv-websocket-client 2.14's raw-text form of the callback above (called only when raw
		// text delivery is turned on, which this test does not do), logged as its String twin.
		@Override
		public void onTextMessage(WebSocket webSocket, byte[] data) throws Exception {
			Timber.d("KAWASAKI onTextMessage");
		}

		@Override
		public void onBinaryMessage(WebSocket webSocket, byte[] bytes) throws Exception {
			Timber.d("KAWASAKI onBinaryMessage:%s/%s", bytes.length, bytes);

			int length = bytes.length;
			long now = System.currentTimeMillis();
			logd("Receive completed with:{0}:on:{1}/ALL:{2}", length, now, receivedCounter);
			receivedCounter += 1;
			bytesReceived  += length;
			receivedTimes.add(now);

		}

		@Override
		public void onSendingFrame(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onSendingFrame:%s", webSocketFrame);
		}

		@Override
		public void onFrameSent(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onFrameSent:%s", webSocketFrame);
		}

		@Override
		public void onFrameUnsent(WebSocket webSocket, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onFrameUnsent");
		}

		@Override
		public void onError(WebSocket webSocket, WebSocketException e) throws Exception {
			Timber.d("KAWASAKI onError");
		}

		@Override
		public void onFrameError(WebSocket webSocket, WebSocketException e, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onFrameError");
		}

		@Override
		public void onMessageError(WebSocket webSocket, WebSocketException e, List<WebSocketFrame> list) throws Exception {
			Timber.d("KAWASAKI onMessageError");
		}

		@Override
		public void onMessageDecompressionError(WebSocket webSocket, WebSocketException e, byte[] bytes) throws Exception {
			Timber.d("KAWASAKI onMessageDecompressionError");
		}

		@Override
		public void onTextMessageError(WebSocket webSocket, WebSocketException e, byte[] bytes) throws Exception {
			Timber.d("KAWASAKI onTextMessageError");
		}

		@Override
		public void onSendError(WebSocket webSocket, WebSocketException e, WebSocketFrame webSocketFrame) throws Exception {
			Timber.d("KAWASAKI onSendError");
		}

		@Override
		public void handleCallbackError(WebSocket webSocket, Throwable throwable) throws Exception {
			Timber.d("KAWASAKI handleCallbackError:%s", throwable.toString());
		}

		@Override
		public void onUnexpectedError(WebSocket webSocket, WebSocketException e) throws Exception {
			Timber.d("KAWASAKI onUnexpectedError");
		}

		@Override
		public void onThreadCreated(WebSocket webSocket, ThreadType threadType, Thread thread) {
			Timber.d("KAWASAKI onThreadCreated:%s/%s", threadType, thread);
		}

		@Override
		public void onThreadStarted(WebSocket webSocket, ThreadType threadType, Thread thread) {
			Timber.d("KAWASAKI onThreadStarted:%s/%s", threadType, thread);
		}

		@Override
		public void onThreadStopping(WebSocket webSocket, ThreadType threadType, Thread thread) {
			Timber.d("KAWASAKI onThreadStopping:%s/%s", threadType, thread);
		}

	};

	private static WebSocketAdapter webSocketAdapter = new WebSocketAdapter()
	{
		@Override
		public void onTextMessage(WebSocket websocket, String message) throws Exception
		{
			Timber.d("KAWASAKI ADAPTER onTextMessage:%s", message);
		}
	};

	/**
	 * Single completion path shared by the disconnect handlers and terminate, so every way of
	 * ending the test runs the same close sequence.
	 */
	private static final Action0 completedCallback = new Action0() {
		@Override
		public void call() {
			close();
		}
	};

	@Inject
	public KawasakiWebSocketDataReceiveTest(KawasakiWebSocketFactory kawasakiWebSocketFactory)
	{
		this.kawasakiWebSocketFactory = kawasakiWebSocketFactory;

	}


	/**
	 * The socket is disconnected only while it is open, and the field is then cleared; the stats
	 * and the finished callback are then left to the disconnect handler that this fires. A repeated
	 * call therefore skips the disconnect but still recomputes the stats and calls the finished
	 * callback again.
	 */
	private static void close() {
		logd("Closed");
		WebSocket w;
		synchronized (KawasakiWebSocketDataReceiveTest.class) {
			terminated = true;
			w = webSocket;
		}
		if (w != null && w.isOpen()) {
			w.disconnect();
			webSocket = null;
			return;
		}

		updateStats();

		drawChart();


	}

	/**
	 * Builds the socket with the 5000 ms timeout and the permessage-deflate extension. It attaches
	 * one adapter that records each binary message and one that ends the test on disconnect, then
	 * connects; any failure is thrown to the caller.
	 */
	private static WebSocket connect(KawasakiWebSocketFactory kawasakiWebSocketFactory) throws Exception{
		return kawasakiWebSocketFactory
				.setConnectionTimeout(TIMEOUT)
				.createSocket(address)
				.addListener(new WebSocketAdapter() {

					@Override
					public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
						super.onBinaryMessage(websocket, binary);
						int length = binary.length;
						long now = System.currentTimeMillis();
						// The counter is logged before it is incremented, so the first message
						// reports ALL:0.
						logd("Receive completed with:{0}:on:{1}/ALL:{2}", length, now, receivedCounter);
						receivedCounter += 1;
						bytesReceived  += length;
						receivedTimes.add(now);
					}
				})
				.addListener(new WebSocketAdapter() {
					@Override
					public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
						super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
						Timber.d("KAWASAKI onDisconnected");

						completedCallback.call();
					}
				})
				.addExtension("permessage-deflate")
				.connect();
	}

	/**
	 * Splits arrivals into one-second buckets measured from the first arrival. Trace for arrivals
	 * at 0, 300, 1200 and 1500 ms after the first: 0 and 300 fall in second 0, 1200 and 1500 in
	 * second 1, so the list is [2, 2]. With no arrivals the loop never runs and the list is empty.
	 */
	private static void drawChart() {
		framesInSeconds = new ArrayList<>();

		// The Long.MIN_VALUE fallback is used only when the list is empty, and then the loop never
		// reads it.
		long firstTimeMs = receivedTimes.size() > 0 ? receivedTimes.get(0) : Long.MIN_VALUE;

		long frameCounter = 0;
		long currentSecond = 0;


		for (int i = 0; i < receivedTimes.size(); i++) {
			long time = receivedTimes.get(i);
			while(time - firstTimeMs >= (currentSecond + 1)*1000) {
				framesInSeconds.add(frameCounter);
				currentSecond++;
				frameCounter = 0;
			}
			frameCounter++;
		}
		if (frameCounter > 0) {
			framesInSeconds.add(frameCounter);
		}

		// Reports the bandwidth computed by the preceding updateStats call, so close must run
		// updateStats first.
		onFinishedListener.call(framesInSeconds, StringUtils.format("Average bandwidth [kbps]: {0}", avgBandwidthKbps));

	}

	/**
	 * Must run before startKawasaki because it creates the thread that start() is called on.
	 * Resetting the counters here keeps an earlier run's data out of the new result.
	 */
	private void initialize()
	{
		WebSocket previous = webSocket;
		if (previous != null) {
			previous.clearListeners();
			previous.disconnect();
			webSocket = null;
		}
		terminated = false;
		receivedTimes = new ArrayList<>();
		receivedCounter = 0;
		bytesReceived = 0;

		updateStats();

		kawasakiThred = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs on its own thread; if connecting throws, the error is logged, webSocket
					// stays null and the test ends through the completion path.
					WebSocket w = connect(kawasakiWebSocketFactory);
					synchronized (KawasakiWebSocketDataReceiveTest.class) {
						if (terminated) {
							w.clearListeners();
							w.disconnect();
						} else {
							webSocket = w;
						}
					}

				} catch (Exception e) {
					Timber.w(e, "ERROR KAWASAKI initialize error");
					if (!terminated) {
						completedCallback.call();
					}
				}
			}
		});
	}

	/**
	 * Fills {0}-style placeholders through StringUtils.format and passes the text with level 3 to
	 * onMessageListener. Any failure, including a listener that is still null, is caught and
	 * logged so it never escapes into the socket callbacks.
	 */
	private static void logd(String message, Object... args) {
		try {
			message = StringUtils.format(message, args);

			onMessageListener.call(3, message);
		} catch (Exception e) {
			Timber.e(e, "Error on logging");
		}
	}


	/**
	 * Same as logd, but with level 6 and the throwable as the only format argument.
	 */
	private static void loge(String message, Throwable throwable) {
		try {
			message = StringUtils.format(message, throwable);

			onMessageListener.call(6, message);
		} catch (Exception e) {
			Timber.e(e, "Error on logging");
		}
	}


	/**
	 * A Thread can be started only once, so each run needs the fresh thread made by initialize.
	 */
	private void startKawasaki(){
		kawasakiThred.start();
	}

	/**
	 * Duration is the first arrival subtracted from the last;
	 * bandwidth is bits divided by seconds, divided again by 1000. Example: 500000 bytes over 2000
	 * ms gives 4000000 bits / 2 s = 2000000 bit/s, reported as 2000 kbps. Both values stay 0 when
	 * nothing was received. If the computation throws, the error goes to loge and the bandwidth
	 * becomes Double.MAX_VALUE.
	 */
	private static void updateStats() {
		testDurationMs = 0;
		avgBandwidthKbps = 0;
		if(receivedTimes != null && receivedTimes.size() > 0) {
			testDurationMs = receivedTimes.get(receivedTimes.size() - 1) - receivedTimes.get(0);
			try {
				if (testDurationMs == 0) {
					throw new ArithmeticException("zero duration");
				}
				avgBandwidthKbps = (bytesReceived * 8/(testDurationMs/1000))/1000;
			} catch (Exception e) {
				loge("updateStats error", e);
				avgBandwidthKbps = Double.MAX_VALUE;
			}
		}

		logd("Bytes received :{0}, Average bandwidth [kbps]: {1}", bytesReceived, avgBandwidthKbps);

	}

	/**
	 * These instance-style assignments write static fields, so a second call replaces the address
	 * and listeners for every instance. The call returns as soon as the connecting thread has
	 * started.
	 */
	public void performTest(String address, Action2<List<Long>, String> onFinishedListener, Action2<Integer, String> onMessageListener)
	{
		this.address = address;
		this.onFinishedListener = onFinishedListener;
		this.onMessageListener = onMessageListener;

		initialize();

		startKawasaki();
	}

	/**
	 * Ends the test on demand through the same path as a disconnect.
	 */
	public void terminate(){

		completedCallback.call();
	}
}
