/*
 * Keeps track of which monitored channels are still open and turns per-channel listener callbacks
 * into session-wide events for subclasses. monitorChannel wires five listeners on a channel to the
 * handlers here. A closed channel is removed from the set, which getMonitoredContentTypes fills
 * lazily, and allChannelsClosed fires once when none remain. A reconnect failure is rechecked
 * every 5 s until no channels remain, then reconnectingFailed fires, while too many reconnects
 * raise reconnectingFailedTooManyTimes. Two one-shot flags, each under its own SyncObject, limit
 * how often each kind of event is raised, and stopMonitoring suppresses the events.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ChannelsMonitoringBase
{
    /**
     * Null until initChannels; the set returned by getMonitoredContentTypes is itself modified as
     * channels close.
     */
    private HashSet<TransmissionContentTypes> channels;
    public boolean isStopped = false;
    private SyncObject channelsSyncObject = new SyncObject("channelsSyncObject");
    /**
     * Set by the first shouldRaiseEvent call and never cleared, so allChannelsClosed fires at most
     * once per instance.
     */
    private boolean eventReconnectingStartedRaised = false;
    /**
     * Shared by reconnectingFailed and reconnectingFailedTooManyTimes, so only one of them fires
     * per arming; monitorChannel re-arms it.
     */
    public boolean eventReconnectingFailedRaised = false;
    private SyncObject eventRaisedSyncObject = new SyncObject("eventRaisedSyncObject");
    private SyncObject eventReconnectingRaisedSyncObject = new SyncObject("eventReconnectingRaisedSyncObject");

	/**
	 * initChannels runs before the lock is taken. If channels remain, channelMalfunction runs 5000
	 * ms later on a new Timer. Removing a type that is already gone still takes these branches;
	 * once the set is empty, a second removal finds shouldRaiseEvent returning false and raises
	 * nothing.
	 */
	private void removeChannel(final TransmissionContentTypes transmissionContentType)
    {
    	CriticalSection cs = new CriticalSection(channelsSyncObject);
        try
        {
         	initChannels();

         	cs.lock();
            channels.remove(transmissionContentType);
            Timber.d("removeChannel: %s. Channels left count: %d", transmissionContentType, channels.size());

            if (!(isStopped))
            {
                if (channels.size() == 0)
                {
                    Timber.i("removeChannel: All channels closed");
                    if (shouldRaiseEvent())
                    {
                        allChannelsClosed();
                    }
                }
                else
                {
                	final Timer timer = new Timer();
                	timer.schedule(new TimerTask() {
	                	@Override
	                	public void run() {
	                         timer.cancel();
	                         channelMalfunction();
	                	 }
	                }, 5000);
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "removeChannel.error");
        }
        finally
        {
        	cs.unlock();
        }
    }

    public abstract HashSet<TransmissionContentTypes> getMonitoredContentTypes();

    /**
     * Returns the live set rather than a copy, so callers see later removals; it returns null if
     * an exception occurs.
     */
    public HashSet<TransmissionContentTypes> getChannelsLeft()
    {
    	CriticalSection cs = new CriticalSection(channelsSyncObject);
        try
        {
        	initChannels();
        	cs.lock();
            return channels;
        }
        catch (Exception ex)
        {
            Timber.e(ex, "getChannelsLeft.error");
            return null;
        }
        finally
        {
        	cs.unlock();
        }
    }

	/**
	 * Does not remove the channel itself. While other channels remain, it reschedules itself every
	 * 5000 ms until the set empties or monitoring stops. Only then is reconnectingFailed raised,
	 * and only if the shared failure flag was not already set.
	 */
	private void handleChannelReconnectingFailed(final TransmissionContentTypes transmissionContentType)
    {
		Timber.d("handleChannelReconnectingFailed");
		CriticalSection cs = new CriticalSection(channelsSyncObject);
        try
        {
        	cs.lock();
            if (!(isStopped))
            {
             
                initChannels();

                if (channels.size() == 0)
                {
                    Timber.i("[%s] Reconnecting failed", this);
                    if (shouldRaiseReconnectingFailedEvent())
                    {
                    	Timber.d("handleChannelReconnectingFailed: sending event");
                        reconnectingFailed();
                    }
                }
                else
                {
                	Timber.d("handleChannelReconnectingFailed: next reconnecting scheduled");
                	final Timer timer = new Timer();
                	timer.schedule(new TimerTask() {
	                	@Override
	                	public void run() {
	                		   timer.cancel();
	                		   handleChannelReconnectingFailed(transmissionContentType);
	                	 }
	                }, 5000);
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "handleChannelReconnectingFailed.error");
        }
        finally
        {
        	cs.unlock();
        }
    }

	/**
	 * Raised whether or not channels remain, but it shares the failure flag, so it is skipped if
	 * reconnectingFailed already fired.
	 */
	public void handleChannelReconnectingFailedTooManyTimes(TransmissionContentTypes transmissionContentType)
    {
    	CriticalSection cs = new CriticalSection(channelsSyncObject);
        try
        {
        	cs.lock();
            if (!(isStopped))
            {
            	initChannels();

                if (shouldRaiseReconnectingFailedEvent())
                {
                	Timber.d("handleChannelReconnectingFailedTooManyTimes: raising event");
                	reconnectingFailedTooManyTimes();
                }
                else
                {
                	Timber.d("handleChannelReconnectingFailedTooManyTimes: event is not raised");
                }
            }
            else
            {
            	Timber.d("handleChannelReconnectingFailedTooManyTimes: monitoring was stopped, not raising event");
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "handleChannelReconnectingFailedTooManyTimes.error");
        }
        finally
        {
        	cs.unlock();
        }
    }

	/**
	 * Lazy and unlocked; it is called both before and inside the lock in the handlers above.
	 */
	public void initChannels()
    {
        if (channels == null)
        {
            channels = getMonitoredContentTypes();
            Timber.d("initChannels: monitoring %d channels", channels.size());
        }
    }

    /**
     * Clears isStopped and re-arms the failure flag but never the closed flag. Each listener
     * captures the content type it reports under.
     */
    public void monitorChannel(IChannel channel, final TransmissionContentTypes transmissionContentType)
    {
        Timber.d("Starting monitoring channel %s", transmissionContentType);
        isStopped = false;

        CriticalSection cs = new CriticalSection(eventReconnectingRaisedSyncObject);
        try
        {
          cs.lock();
            eventReconnectingFailedRaised = false;
        }
        catch(Exception ex)
        {
           Timber.e(ex, "monitorChannel.error");
        }
        finally
        {
        	cs.unlock();
        }
        channel.setMonitoringChannelClosedListener(new EmptyListener() {
   		 
   		   @Override
   		   public void handle() {
   			  removeChannel(transmissionContentType);
   		   }
   		  });
        channel.setMonitoringChannelReconnectingListener(new EmptyListener() {
        	 
      		   @Override
      		   public void handle() {
      			   handleChannelReconnecting(transmissionContentType);
      		   }
      		  });

        channel.setMonitoringChannelConnected(new EmptyListener() {
       	 
   		   @Override
   		   public void handle() {
   			   handleChannelReconnectFinished(transmissionContentType);
   		   }
   		  });
        channel.setMonitoringChannelReconnectingFailedListener(new EmptyListener() {
    	 
  		   @Override
  		   public void handle() {
  			   handleChannelReconnectingFailed(transmissionContentType);
  		   }
  		  });
        channel.setMonitoringChannelReconnectingFailedTooManyTimesListener(new EmptyListener() {
       	 
   		   @Override
   		   public void handle() {
   			   handleChannelReconnectingFailedTooManyTimes(transmissionContentType);
   		   }
   		  });

    }

    /**
     * Test-and-set: the first caller gets true and every later caller false; an exception also
     * yields false.
     */
    public boolean shouldRaiseEvent()
    {
    	CriticalSection cs = new CriticalSection(eventRaisedSyncObject);
        try
        {
        	cs.lock();

            if (eventReconnectingStartedRaised)
            {
                return false;
            }

            eventReconnectingStartedRaised = true;
        }
        catch (Exception ex)
        {
            Timber.e(ex, "shouldRaiseEvent.error");
            return false;
        }
        finally
        {
        	cs.unlock();
        }

        return true;
    }

    /**
     * Same test-and-set as shouldRaiseEvent, but on the failure flag that monitorChannel can
     * reset.
     */
    public boolean shouldRaiseReconnectingFailedEvent()
    {
    	CriticalSection cs = new CriticalSection(eventReconnectingRaisedSyncObject);
        try
        {
        	cs.lock();

            if (eventReconnectingFailedRaised)
            {
                return false;
            }

            eventReconnectingFailedRaised = true;
        }
        catch (Exception ex)
        {
            Timber.e(ex, "shouldRaiseReconnectingFailedEvent.error");
            return false;
        }
        finally
        {
        	cs.unlock();
        }

        return true;
    }

    public abstract void allChannelsClosed();

    /**
     * Empty hooks for subclasses; this one also runs from the removal timer without any isStopped
     * check.
     */
    public void channelMalfunction()
    {
    }

    public abstract void reconnectingFailed();

    public void handleChannelReconnecting(TransmissionContentTypes transmissionContentType)
    {
    }

    public void handleChannelReconnectFinished(TransmissionContentTypes transmissionContentType)
    {
    }

    public abstract void reconnectingFailedTooManyTimes();

    /**
     * Only sets the flag; timers already scheduled still fire, and the handlers check isStopped
     * themselves.
     */
    public void stopMonitoring()
    {
        isStopped = true;
        Timber.d("stopMonitoring");
    }
}
