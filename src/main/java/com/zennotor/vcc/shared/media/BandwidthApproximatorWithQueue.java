/*
 * Estimates incoming bandwidth in kbps over a sliding time window of recent packet sizes and feeds
 * each estimate into a WindowedBandwidthChangeApproximator that tracks how fast bandwidth changes.
 * addPacketInfo records a packet stamped with the current clock, drops entries older than the
 * window and recomputes, and the getters recompute on demand. Queue access goes through queueLock.
 * Every recomputation, including those triggered by getters, adds a point to the change
 * approximator once the window reaches one second.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.vcc.shared.media.adaptation.WindowedBandwidthChangeApproximator;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BandwidthApproximatorWithQueue {	
	
	public static class ApproximationPacket
	{
		public final long timestamp;
		public final long packetSize;
		
		public ApproximationPacket(long timestamp, long packetSize)
		{
			this.timestamp = timestamp;
			this.packetSize = packetSize;
		}
	}
	
	private List<ApproximationPacket> packetsQueue = new LinkedList<>();	
	private int movingTimeAverageWindowMs = 0;
	/**
	 * Wall-clock time of the first packet, or null until one arrives; it shortens the window early
	 * on and suppresses results for the first five seconds.
	 */
	private Long firstPacketArrival;
	private WindowedBandwidthChangeApproximator bandwidthRateChange;	
	private long startTime;
	private final Object queueLock = new Object();
		
	public BandwidthApproximatorWithQueue(int movingTimeAverageWindowMs, int changeWindowSize) {
		this.movingTimeAverageWindowMs = movingTimeAverageWindowMs;		
		bandwidthRateChange = new WindowedBandwidthChangeApproximator(changeWindowSize);
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Callers must hold queueLock. Returns null before the first packet, while less than one
	 * second has passed since it, and during the first five seconds after it, although from one
	 * second onward the value is still passed to the change approximator. Example: a 2000 ms
	 * window holding 256 bytes gives 256*8/1024 = 2 kbit over 2 s, so 1 kbps, truncated to an int.
	 */
	private Integer calculateBandwidthNow() {
		long windowMs = getWindowMs();
		if (windowMs == 0)
			return null;
		
		long windowStart = System.currentTimeMillis() - this.movingTimeAverageWindowMs;				
		
		LinkedList<ApproximationPacket> desiredPackets = new LinkedList<>();
		for(ApproximationPacket packet : packetsQueue)
		{
			if (packet.timestamp > windowStart)
				desiredPackets.add(packet);			
		}
		
		int totalbytes = 0;
		for(ApproximationPacket packet : desiredPackets)
			totalbytes += packet.packetSize;
				
		int bandwidthKbps = (int) ((totalbytes * 8.0 / 1024.0) / (windowMs / 1000.0f));
	
		bandwidthRateChange.addEstimation(((System.currentTimeMillis() - startTime) / 1000.0), bandwidthKbps);
						
		// Estimates from the first seconds after the first packet are not reported
		if (System.currentTimeMillis() - firstPacketArrival < TimeUnit.SECONDS.toMillis(5)){
			return null;
		}
		return bandwidthKbps;
	}
	
	private long getWindowMs() {
		if (firstPacketArrival == null){
			return 0;
		}
		
		long windowMs = Math.min(System.currentTimeMillis() - firstPacketArrival, this.movingTimeAverageWindowMs);
		if (windowMs < TimeUnit.SECONDS.toMillis(1)){
			return 0;
		}		
		return windowMs;
	}

	public void addPacketInfo(long timestamp, long packetSize){
		
		long packetReadyTime = System.currentTimeMillis();		
		synchronized (queueLock) {
			if (firstPacketArrival == null)
				firstPacketArrival = System.currentTimeMillis();
			
			packetsQueue.add(new ApproximationPacket(packetReadyTime, packetSize));
			
			
			long windowStart = packetReadyTime - this.movingTimeAverageWindowMs;
			
			LinkedList<ApproximationPacket> desiredPackets = new LinkedList<>();
			for(ApproximationPacket packet : packetsQueue)
			{
				if (packet.timestamp >= windowStart)
					desiredPackets.add(packet);
			}			
			packetsQueue = desiredPackets;
			
			calculateBandwidthNow();
		}
	}

	public Integer getAverageBandWidthKbps() {
		return getBandWidthKbps();
	}
	
	public Integer getBandWidthKbps() {
		synchronized (queueLock) {			
			return calculateBandwidthNow();
		}
	}

	public double getBandwidthChangeRateKbpsPerSecond() {
		synchronized (queueLock) {
			this.calculateBandwidthNow();
		}
		return bandwidthRateChange.getChangeRateKbpsPerSecond();
	}	
}
