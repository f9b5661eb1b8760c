/*
 * Drives the reconnection of one channel with a growing delay and resends outgoing content the
 * peer missed once the channel is back. A failure report either aborts the channel or marks it as
 * reconnecting and schedules attemptReconnect on a fresh Timer after currentDelayMs.
 * attemptReconnect doubles the delay, counts the try and calls the channel's reconnect outside the
 * lock. On channelConnected the state is reset and a receiver report with the last received
 * sequence number is sent; the peer's report, handled in handleReceiverReport, resends buffered
 * content and then allows sending. Flags and counters are guarded by stateSyncObject, and
 * initialize must run before the other methods because they dereference reconnectChannel.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelReconnectLogic implements IChannelReconnectLogic
{
    private IReconnectChannel reconnectChannel;

    /**
     * Defaults apply until the remote settings callback overwrites the first three;
     * maxReconnectingEventsPerMinute is only ever set here.
     */
    private int initialDelayMs = 25;
    private int maxTriesCount = 10;
    private int maxTimeBetweenReconnectsMs = 5000;
    private int maxReconnectingEventsPerMinute = 30;
    /**
     * Wait before the next scheduled attempt; it doubles on each attempt and is capped by the time
     * left before the reconnect timeout.
     */
    private long currentDelayMs;
    /**
     * Time of the first attempt since the last reset; 0 means no attempt yet, which both
     * isReconnectingTimeouted and getNextReconnectDelayMs rely on.
     */
    private long firstReconnectMs = 0;
    private int currentTriesCounter;
    /**
     * Wall-clock times of recent attempts, capped at maxReconnectingEventsPerMinute entries by
     * dropping the oldest.
     */
    private List<Long> lastReconnectingEvents = new CopyOnWriteArrayList<Long>();

    private SyncObject stateSyncObject = new SyncObject("stateSyncObject");

    private ITimeProvider timeProvider;

    /**
     * Null until the first connection, which is what makes channelConnected do a full reset that
     * first time.
     */
    private Long lastConnectedTime;
    /**
     * Stays 0 until the remote settings arrive.
     */
    private int reconnectTimeoutSec;
	/**
	 * True from the moment a failure schedules an attempt until that attempt runs; it stops a
	 * second failure from scheduling another.
	 */
	private boolean isReconnecting;
	/**
	 * Once set, further failure reports return early until reset clears it.
	 */
	private boolean isAborted;

    public boolean isReadyToReceive;
    public boolean isSendingAllowed;

    /**
     * Holds sent content for replay and the sequence number of the last received content.
     */
    private ChannelBuffer channelBuffer = new ChannelBuffer();

    public ChannelReconnectLogic(final ITimeProvider timeProvider, final IClientApplicationConfigurationProvider applicationConfigurationProvider)
    {
        this.timeProvider = timeProvider;
        lastConnectedTime = null;

        // If the settings arrive after initialize, the reset there has already copied the default
        // initialDelayMs into currentDelayMs.
        applicationConfigurationProvider.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>()
        {
            @Override
            public void call(IClientApplicationConfigurationProvider provider)
            {
                initialDelayMs = provider.getReconnectInitialDelayMs();
                maxTriesCount = provider.getReconnectMaxTriesCount();
                maxTimeBetweenReconnectsMs = provider.getReconnectMaxTimeBetweenReconnectsMs();
                reconnectTimeoutSec = provider.getReconnectTimeoutSec();

                Timber.d("ChannelReconnectLogic: updated params: initialDelayMs: %d, maxTriesCount: %d, maxTimeBetweenReconnectsMs: %d, reconnectTimeoutSec: %d", initialDelayMs, maxTriesCount, maxTimeBetweenReconnectsMs, reconnectTimeoutSec);
            }
        });
    }

    /**
     * The list never grows past the cap: with a cap of 30, the 31st add removes the oldest entry.
     * Whether an entry falls inside the last minute is decided in
     * getReconnectingMonitorEventCount.
     */
    private void addReconnectingMonitorEvent()
    {
        lastReconnectingEvents.add(System.currentTimeMillis());
        if (lastReconnectingEvents.size() > maxReconnectingEventsPerMinute)
        {
            lastReconnectingEvents.remove(0);
        }
    }
    
    /**
     * Runs on the Timer thread. It acts only if isReconnecting is still set, so a reset that
     * happens between scheduling and firing turns the stale attempt into a no-op. The first
     * attempt after a reset stamps firstReconnectMs, which starts the timeout clock.
     */
    private void attemptReconnect()
    {
    	CriticalSection cs = new CriticalSection(stateSyncObject);
    	// reconnect is invoked outside the lock, also after an error in the state update
    	boolean shouldReconnect = false;
        try
        {
        	cs.lock();
        	if (isReconnecting) {
        		if(firstReconnectMs == 0)
				{
					firstReconnectMs = timeProvider.getMsSinceZeroHour();
				}
        		isReconnecting = false;
        		
	            Timber.d("Attempting to reconnect %s after waiting %s ms (approach no. %s)",  reconnectChannel.getContentType(), currentDelayMs, currentTriesCounter + 1);
	            Timber.d("Attempting to reconnect - global reconnecting events:%s/%s", getReconnectingMonitorEventCount(), maxReconnectingEventsPerMinute);
	            
	            // The delay computed here is the one the next failure report will wait.
	            currentDelayMs = getNextReconnectDelayMs();
	            currentTriesCounter++;
	            addReconnectingMonitorEvent();
	            shouldReconnect = true;
        	}
            
        }
        catch (Exception ex)
        {
        	Timber.e(ex, "error");
        	// Even if updating the state fails, the channel is still asked to reconnect so that it
        	// does not stall.
        	shouldReconnect = true;
        }
        finally
        {
        	cs.unlock();
        }

        if (shouldReconnect)
        {
            // The lock is released first, so the channel's reconnect work never runs while
            // stateSyncObject is held.
            reconnectChannel.reconnect();
        }
    }
    
    /**
     * Example: currentDelayMs 25 gives 50; with a 30 s timeout and 10000 ms since the first
     * attempt, the time left is 20000, so min(50, 20000) is 50. Once the elapsed time passes the
     * timeout, the time left goes negative and the result is clamped to 0.
     */
    private long getNextReconnectDelayMs()
    {
    	long current = currentDelayMs * 2; //increase delay time
    	long since = timeProvider.getMsSinceZeroHour();
    	long timeout = reconnectTimeoutSec * 1000 - (since - firstReconnectMs); 

    	return Math.max(0, Math.min(current, timeout));
    }

    /**
     * Counts attempts younger than 60000 ms. Because the list is capped, the count never exceeds
     * maxReconnectingEventsPerMinute.
     */
    private int getReconnectingMonitorEventCount()
    {
        int ret = 0;
        for (long eventTimeMs : lastReconnectingEvents)
        {
			if (System.currentTimeMillis() - eventTimeMs < (60 * 1000))
			{
				ret++;
			}
        }
        
        Timber.d("Getting reconnecting monitor event count per last minute:%s (max:%s)",ret, maxReconnectingEventsPerMinute);

        return ret;
    }

    /**
     * Before any attempt there is no timeout. Integer division truncates, so 30999 ms elapsed
     * counts as 30 s and is not over a 30 s limit.
     */
    private boolean isReconnectingTimeouted()
    {
    	if(firstReconnectMs == 0)
    	{
    		return false;
    	}
    	
    	long diffSec = (timeProvider.getMsSinceZeroHour() - firstReconnectMs) / 1000;
        if (diffSec > reconnectTimeoutSec)
        {
        	Timber.d("isReconnectingTimeouted: diffSec: %d, reconnectTimeoutSec: %d", diffSec, reconnectTimeoutSec);
        }
        
        return diffSec > reconnectTimeoutSec;
    }

    /**
     * With resetCounter false, the delay and the try count survive, so a channel that keeps
     * reconnecting and failing keeps backing off. Sending and receiving stay disabled until the
     * peer's receiver report arrives.
     */
    private void reset(boolean resetCounter)
    {
        Timber.d("Reseting reconnect logic for: %s", reconnectChannel.getContentType());
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try
        {
        	cs.lock();
        	firstReconnectMs = 0;
            isSendingAllowed = false;
            isReconnecting = false;
            isReadyToReceive = false;
            isAborted = false;

			TraceLog.trace("isReadyToReceive set to false");
            if (resetCounter)
            {
                currentDelayMs = initialDelayMs;
                currentTriesCounter = 0;
            }
            
            Timber.d("Reseting reconnect logic. resetCounter:%s, currentDelayMs:%s, initialDelayMs:%s, currentTriesCounter:%s", resetCounter, currentDelayMs, initialDelayMs, currentTriesCounter);
        }
        catch (Exception ex)
        {
        	Timber.e(ex, "reset error");
        }
        finally
        {
        	cs.unlock();
        }
    }

    @Override
    public void aboutToSendContent(MediaContent content)
    {
        // Every outgoing item is buffered so that it can be replayed after a reconnect.
        channelBuffer.add(content);
    }

    @Override 
    public void channelConnected() 
    {
        // The first connection always clears the delay and the try count.
        if (lastConnectedTime == null) {
            Timber.d("Channel connected. Reset reconnect logic for %s.", reconnectChannel.getContentType());
            reset(true);
        }
        else 
        {
            // Ticks are 100 ns, 10000 per millisecond, so the tick difference is divided by 10000.
            long timeBetweenReconnectsMs = (timeProvider.getTicksSinceZeroHour() - lastConnectedTime) / 10000L;
            // Counters are cleared only when this gap exceeds both maxTimeBetweenReconnectsMs and
            // twice currentDelayMs; otherwise the backoff carries on.
            boolean shouldResetCounters = timeBetweenReconnectsMs > maxTimeBetweenReconnectsMs && timeBetweenReconnectsMs > currentDelayMs * 2;
            Timber.d("Channel connected. Reset reconnect logic for %s. TimeBetweenReconnects: %s, Reset counters: %s, CurrentDelayMs: %s", reconnectChannel.getContentType(), timeBetweenReconnectsMs, shouldResetCounters, currentDelayMs);
            reset(shouldResetCounters);
        }

        // Stored for the gap comparison on the next connection.
        lastConnectedTime = timeProvider.getTicksSinceZeroHour();
        // Tells the peer the last sequence number received here, so the peer can replay whatever
        // came after it.
        final MediaContentReceiverReport receiverReport = new MediaContentReceiverReport(channelBuffer.LastReceivedSequenceNo,  reconnectChannel.getContentType());

        // Wrapped as Control content with the channel's next meta sequence number; the serializer
        // writes the report bytes and returns their length.
        final MediaContent mediaContent = 
            new MediaContent(MediaContent.MediaContentTypes.Control, reconnectChannel.getNextMetaSeqNo(), timeProvider.getTicksSinceZeroHour(),
                new ByteSerializable() {
                    @Override
                    public int serialize(WritableStream writableStream)
                    {
                        byte[] receiverReportData = receiverReport.toBytes();
                        writableStream.put(receiverReportData, 0, receiverReportData.length);
                        return receiverReportData.length;
                    }
                });

        Timber.d("Sending receiver report: %s for channel %s", receiverReport, reconnectChannel.getContentType());
        reconnectChannel.sendContent(mediaContent);
    }

    @Override 
    public void handleChannelFailure() 
    {
        Timber.d("Initializing provider [ handleChannelFailure currentDelayMs:%s/%s ] on:%s, isReconnecting:%s, getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute:%s, currentTriesCounter >= maxTriesCount:%s", currentDelayMs, currentTriesCounter, reconnectChannel.getContentType(), isReconnecting, getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute, currentTriesCounter >= maxTriesCount);

        // Read without the lock; an aborted channel ignores failures until reset.
        if(isAborted){
        	 return;
        }
        CriticalSection cs = new CriticalSection(stateSyncObject);

        boolean shouldAbort = false;
        boolean shouldAbortOnTooManyReconnectingAttempts = false;
        try
        {
        	cs.lock();
        	
        	// An attempt is already scheduled, so duplicate failure reports are dropped.
        	if (isReconnecting)
        	{
        		return;
        	}
        	else
        	{
		        // Checked before the try limit; when true, the channel aborts whatever the try
		        // count is.
		        shouldAbortOnTooManyReconnectingAttempts = (getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute);
        	}

            // Strict comparison: with maxTriesCount 10 the counter must reach 11, which takes
            // eleven attempts, before this branch aborts.
            if (currentTriesCounter > maxTriesCount)
            {
            	Timber.d("handleChannelFailure: tries count exceeded");
                shouldAbort = true;
            }
            else
            {
            	if(isReconnectingTimeouted())
            	{
            		Timber.d("handleChannelFailure: reconnect timeout");
            		shouldAbort = true;
            	}
            	else
            	{
            		// The Timer scheduled below picks this flag up in attemptReconnect.
            		isReconnecting = true;
            	}
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "handleChannelFailure error");
        }
        finally
        {
        	cs.unlock();
        }
        
        // The channel is told the specific cause before the general abort below.
        if(shouldAbortOnTooManyReconnectingAttempts) 
        {
        	Timber.w("Tried to reconnect channel %s too many times with no effect. Count: %s/%s", reconnectChannel.getContentType(), getReconnectingMonitorEventCount(), maxReconnectingEventsPerMinute);
        	reconnectChannel.notifyAbortByTooManyReconnects();
        }

        if (!(shouldAbort || shouldAbortOnTooManyReconnectingAttempts))
        {
        	// Each attempt gets its own Timer, and the delay is read after the lock is released.
        	final Timer timer = new Timer();
        	timer.schedule(new TimerTask() {
            	@Override
            	public void run() {
                    try {
                        attemptReconnect();
                    } finally {
                        timer.cancel();
                    }
            	 }
            }, currentDelayMs);
            return;
        }

        Timber.w("Reconnecting for %s failed. Aborting", reconnectChannel.getContentType());
        // Marks the channel aborted so that later failure reports return early.
        isAborted = true;
        reconnectChannel.abort();        
    }

    @Override
    public void handleReceiverReport(MediaContentReceiverReport report)
    {
        Timber.d("Got receiver report %s for channel %s", report, reconnectChannel.getContentType());

        // Set before the replay so that content arriving during it is accepted.
        isReadyToReceive = true;
		TraceLog.trace("isReadyToReceive set to true");
        // Content buffered after the peer's highest received sequence number is resent before
        // sending is allowed, so the replay goes out ahead of new content.
        LinkedList<MediaContent> mediaContents = channelBuffer.getSince(report.highestReceivedSeqNo);
        if(mediaContents.size() > 0) {
            Timber.d("Sending %s packets not received by peer on channel %s", mediaContents.size(), reconnectChannel.getContentType());
        }
        for(MediaContent content : mediaContents) {
            reconnectChannel.sendContent(content);
        }
        Timber.d("Allowing to send packets on channel %s", reconnectChannel.getContentType());         
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try
        {
        	cs.lock();
            // Sending opens only after the replay loop has finished.
            isSendingAllowed = true;
        }
        catch (Exception ex)
        {
        	Timber.e(ex, "handleReceiverReport error");
        }
        finally
        {
        	cs.unlock();
        }
    }

    @Override
    public void initialize(IReconnectChannel reconnectChannel)
    {
        this.reconnectChannel = reconnectChannel;

        Timber.d("Initializing Channel reconnect logic for %s with parameters: initialDelayMs: %d, maxTriesCount: %d, maxTimeBetweenReconnectsMs: %d, reconnectTimeoutSec: %d", reconnectChannel.getContentType(), initialDelayMs, maxTriesCount, maxTimeBetweenReconnectsMs, reconnectTimeoutSec);

        // Starts from a full reset: initial delay, zero tries, all flags cleared.
        reset(true);
    }

	@Override
    public boolean isReadyToReceive()
	{
        TraceLog.trace("isReadyToReceive get value:%s", isReadyToReceive);
        return isReadyToReceive;	
	}

	@Override
	public boolean isSendingAllowed()
    {
		return isSendingAllowed;
	}

    @Override
    public void receivedContent(MediaContent mediaContent)
    {
        // Remembered so that the next receiver report tells the peer where to resume.
        channelBuffer.LastReceivedSequenceNo = mediaContent.sequenceNo;
		TraceLog.trace("Setting lastReceivedSeqNo to:%s on channel:%s",channelBuffer.LastReceivedSequenceNo, reconnectChannel.getContentType());
    }
}
