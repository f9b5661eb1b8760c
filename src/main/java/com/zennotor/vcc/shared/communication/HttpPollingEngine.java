/*
 * Runs a long-polling loop over HTTP POST. Each request carries all queued outgoing packets,
 * base64-encoded, in its body, and the response body carries base64-encoded incoming data. Each
 * response raises dataSequenceNo, which is appended to the URL, and starts the next poll; the loop
 * ends at the first poll after engineRunning turns false. Clients join through ignite and leave
 * through shutdownChannel, and the count reaching zero turns the engine off. setThreadFactory must
 * run before ignite because requests run on the pool it builds. Until setRequestNormalPace is
 * called, every poll waits one second on a Timer.
 */
package com.zennotor.vcc.shared.communication;

import android.os.Handler;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.StringBody;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;

import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpPollingEngine {
    private ISafeThreadFactory threadFactory;
    private ExecutorService threadPool;
    private String servicesBaseAddress;
    private String interactionPartyId;
    private HttpTransmissionContentTypes httpTransmissionContentType;
    /**
     * Packets waiting for the next poll. Reads and writes synchronize on this list.
     */
    private List<HttpPollingSendQueueElement> sendQueue = new ArrayList<HttpPollingSendQueueElement>();
    private boolean engineRunning = false;
    /**
     * Counts ignite calls not yet matched by shutdownChannel. When it drops back to zero, turnOff
     * runs.
     */
    private int engineClientsCount = 0;
    public AsyncHttpClient asyncHttpClient;
    /**
     * Appended to each polling URL and raised once per response received.
     */
    private long dataSequenceNo = 0;
    private Action0 pollingErrorHandler = null;
    /**
     * Cleared by the first non-empty route call, which also switches to normal pace.
     */
    private boolean firstReceive = true;
    /**
     * Starts true, so every poll is delayed one second until route or a channel provider calls
     * setRequestNormalPace.
     */
    private boolean isRequestPaceSlowedDown = true;
    /**
     * Raised for each exception caught while starting a request. Once it exceeds
     * MaxConsecutiveErrors, that is from the sixth failure on, the error handler runs on every
     * further failure. A response that decodes to real data resets it.
     */
    private int consecutiveErrorCounter = 0;
    private int MaxConsecutiveErrors = 5;
    public Handler handler = new Handler();

    /**
     * A response that decodes to exactly these bytes carries no data. They are also the fallback
     * when base64 decoding fails.
     */
    private byte[] emptyBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * A response that decodes to exactly these bytes leads to shutdownChannelsForcedByServer.
     */
    private byte[] shutdownBytes = {100, 100, 100, 100};

	public HttpPollingEngine()
    {
    	httpTransmissionContentType = null;	
    }
	
	/**
	 * Lowercases the base address, swaps the two service-name parts, then appends
	 * interactionPartyId and the content type value, each followed by a slash. For example a base
	 * ending in "restapiservice/execute/" becomes ".../HttpAvTunnelingService/download/id/value/",
	 * and callers add a number at the end. setHttpTransmissionContentType must have been called
	 * first, since getValue is read from it.
	 */
	private String buildPollingUrl() {
        String url = servicesBaseAddress.toLowerCase()
                .replace("restapiservice", "HttpAvTunnelingService")
                .replace("execute", "download");
        StringBuilder sb = new StringBuilder(url)
                .append(interactionPartyId + "/" + httpTransmissionContentType.getValue() + "/");
        return sb.toString();
    }
	
	/**
	 * Decrements before logging, so the log shows how many clients remain. At zero, engineRunning
	 * becomes false, and the next makePollingRequest stops the loop.
	 */
	private void decrementEngineUsers() {
		Timber.d("Decrementing clients count, clients left: %s", --engineClientsCount);
        if (engineClientsCount == 0) {
            turnOff();
        }
	}
	
	private void makePollingRequest()
    {
        TraceLog.trace("About to make polling request");
		
		if (!engineRunning) {
            TraceLog.trace("Engine not running");
			return;
		}
		
		byte[] bytesToSendAtOnce;
		
		// Reading and clearing happen under one lock, so a packet added at the same time lands in
		// either this batch or the next and is never dropped between the two steps.
		synchronized (sendQueue) {
            TraceLog.trace("sendQueue size before readAllData:%s", sendQueue.size());
            bytesToSendAtOnce = readAllDataToSend(sendQueue);
            TraceLog.trace("sendQueue size after readAllData:%s", sendQueue.size());
            sendQueue.clear();
            TraceLog.trace("sendQueue size after clear:%s", sendQueue.size());
		}
		
		// When nothing is queued, a fixed four-byte filler is sent, so every poll has a non-empty
		// body.
		if (bytesToSendAtOnce.length == 0)
        {
            bytesToSendAtOnce = new byte[] { -56, -56, -56, -56 };
        }

        TraceLog.trace("Sending on:%s|with pace:%s|bytes:%s", httpTransmissionContentType, isRequestPaceSlowedDown, bytesToSendAtOnce);

        final String dataEncodedString = ByteHelper.encodeBase64ToString(bytesToSendAtOnce);
        TraceLog.trace("Sending bytes in base64:%s", dataEncodedString);
        TraceLog.trace("Sending bytes in base64 after decode:%s", (Object)ByteHelper.decodeBase64toBytes(dataEncodedString));

		// At slow pace the poll fires after one second on a new Timer thread. At normal pace it is
		// issued at once.
		if (isRequestPaceSlowedDown)
        {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    performPolling(dataEncodedString);
                }
            }, 1000);

		}
        else
        {
            performPolling(dataEncodedString);
		}
	}
	
	/**
	 * Only exceptions thrown while building or dispatching the request reach this catch. Response
	 * errors arrive later in the async callback.
	 */
	private void makeRequest(final String url, final String dataToSend, final Action1<String> responseHandler) {
        TraceLog.trace("MAKING REQUEST:URL:%s / DATA:%s", url, dataToSend);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    makeRequestImpl(url, dataToSend, responseHandler);
                } catch (Exception e) {
                    Timber.e(e, "Error on makeRequest");
                    consecutiveErrorCounter++;

                    if (consecutiveErrorCounter > MaxConsecutiveErrors) {
                        if (pollingErrorHandler != null)
                            pollingErrorHandler.call();
                    }
                }
            }
        });
    }
	
	private void makeRequestImpl(final String url, final String dataToSend, final Action1<String> responseHandler) {
        AsyncHttpRequest postRequest = new AsyncHttpPost(url);
        postRequest.setBody(new StringBody(dataToSend));

        // Created lazily from the library's shared default client and then kept. A client already
        // placed in the public field is used instead.
        if (asyncHttpClient == null) {
            asyncHttpClient = AsyncHttpClient.getDefaultInstance();
        }

        asyncHttpClient.executeString(postRequest, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                // On a transport error the response handler is not called.
                if (e != null) {
                    Timber.e(e, "error on response");
                    return;
                }

                TraceLog.trace("Response on post:Content type:|%s|Result L:|%s|Result:|%s|",
                        httpTransmissionContentType, result.length(), result);

                responseHandler.call(result);
            }
        });
    }
	
	private void performPolling(final String dataEncodedString)
    {
        TraceLog.trace("Performing polling with %s chars. Content type:%s", dataEncodedString.length(), httpTransmissionContentType);

        // The number at the end of the URL counts responses, so successive polls go to ".../0",
        // ".../1", and so on.
        String url = buildPollingUrl() + dataSequenceNo;

		makeRequest(url, dataEncodedString, new Action1<String>() {
        	@Override
        	public void call(final String response) {
        		TraceLog.trace("Got response |%s|. Content type:%s. Content length:%s", response, httpTransmissionContentType, response.length());

				// The counter is raised and the next poll started before this response is decoded.
				// The next request therefore already uses the new number while these bytes are
				// handled.
				dataSequenceNo++;
                makePollingRequest();

                // An empty body neither resets the error counter nor passes any data on.
                if (response.length() > 0)
                {
                    TraceLog.trace("Got response |%s|L:%s|", response, response.length());

                    byte[] bytes = emptyBytes;
                    // If decoding throws, bytes keeps the emptyBytes value and the response counts
                    // as having no data.
                    try {
                        bytes = ByteHelper.decodeBase64toBytes(response);
                    } catch (Exception e) {
                        TraceLog.trace(Log.ERROR, e, "Polling response error during base64");
                    }
                    TraceLog.trace("Got response. Content type:%s|bytes|%s|L:%s|", httpTransmissionContentType, bytes, bytes.length);

                    // The shutdown check runs before the no-data check. Both return without
                    // resetting consecutiveErrorCounter.
                    if (Arrays.equals(bytes, shutdownBytes))
                    {
                        TraceLog.trace("Got response. 100 100 100 100");
                        shutdownChannelsForcedByServer();
                        return;
                    }
                    if (Arrays.equals(bytes, emptyBytes)) {
                        TraceLog.trace("Got response. 0 0 0 0");
                        // no new data to receive
                        return;
                    }
                    else {
                        consecutiveErrorCounter = 0;
                        TraceLog.trace("Got response |%s|%s|", response, bytes);
                        handleReceivedBytes(bytes);
                    }
                }
        	}
        });
    }

    /**
     * Builds a filtered copy and swaps it in instead of removing in place. Packets of other types
     * keep their order.
     */
    private void removePacketsOfSpecifiedTypeFromQueue(TransmissionContentTypes contentType)
    {
    	synchronized (sendQueue) {
            ArrayList<HttpPollingSendQueueElement> newQueue = new ArrayList<HttpPollingSendQueueElement>();
			for (int i = 0; i < sendQueue.size(); i++) {
				HttpPollingSendQueueElement packet = sendQueue.get(i);
				if (!packet.getContentType().equals(contentType)) {
					newQueue.add(packet);
				}
			}

			sendQueue = newQueue;
		}
    }

    private void turnOff()
    {
        Timber.d("Turning off");
		engineRunning = false;
	}
    
    /**
     * Every call counts a client, even when polling is already running. Each ignite therefore
     * needs its own shutdownChannel before the engine turns off.
     */
    private void turnOnIfNotWorking() {
        Timber.d("Turn on if not working - current engine users %s", ++engineClientsCount);
        if (engineRunning) return;
        engineRunning = true;

        Timber.d("Starting polling on url: %s", buildPollingUrl());
        makePollingRequest();
    }
    
    public void add(byte[] packet, TransmissionContentTypes contentType)
    {
    	synchronized (sendQueue) {
			sendQueue.add(new HttpPollingSendQueueElement(packet, contentType));
		}
    }
    
    public void handleReceivedBytes(byte[] receivedPackets) 
    {
        int length = receivedPackets.length;
    }
    
    public byte[] readAllDataToSend(List<HttpPollingSendQueueElement> sendQueue)
    {
    	return null;
    }

    public void ignite() {
        turnOnIfNotWorking();
    }

    /**
     * Only non-empty data counts as the first receive. It switches the pace to normal and forwards
     * the data to the frame picker for contentType.
     */
    public void route(TransmissionContentTypes contentType, byte[] receivedPackets) {
        if (receivedPackets.length > 0)
        {
            if (firstReceive)
            {
                firstReceive = false;
                setRequestNormalPace();
            }
            ChannelProvidersAggregator.routeToFramePicker(contentType, receivedPackets);
        }
    }

    public void setHttpTransmissionContentType(HttpTransmissionContentTypes httpTransmissionContentType) {
        this.httpTransmissionContentType = httpTransmissionContentType;
    }

    public void setInteractionPartyId(String interactionPartyId) {
        this.interactionPartyId = interactionPartyId;
    }
    
    public void setPollingErrorHandler(Action0 handler) {
        pollingErrorHandler = handler;
    }

    public void setRequestNormalPace() {
        Timber.d("Setting request normal pace on:%s", httpTransmissionContentType);
        isRequestPaceSlowedDown = false;
    }

    public void setServicesBaseAddress(String address) {
        this.servicesBaseAddress = address;
    }

    /**
     * Each call builds a new cached pool from the factory and replaces the stored reference.
     */
    public void setThreadFactory(ISafeThreadFactory factory) {
        threadFactory = factory;
        threadPool = Executors.newCachedThreadPool(factory);
    }

    /**
     * Drops this type's queued packets, then posts an empty body to a URL ending in the type's
     * ordinal rather than a sequence number, for example ".../id/value/2" for ordinal 2. The
     * request goes through makeRequest directly, so it is sent even if the polling loop has
     * already stopped.
     */
    public void shutdownChannel(final TransmissionContentTypes contentType) {
        removePacketsOfSpecifiedTypeFromQueue(contentType);
        Timber.d("Sending terminal packet for %s", contentType);
        String dataEncodedString = "";

        String url = buildPollingUrl() + contentType.ordinal();

        makeRequest(url, dataEncodedString, new Action1<String>() {
            @Override
            public void call(String response) {
                Timber.d("Terminal packet sent for %s:%s", contentType, response);
            }
        });
        // Runs right after the terminal request is handed to the pool, without waiting for its
        // response.
        decrementEngineUsers();
    }

    public void shutdownChannelsForcedByServer() {
    	
    }
}
