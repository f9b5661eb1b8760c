/*
 * Reports a position in a named routing queue.
 */
package com.zennotor.vcc.android.rest;

public class NotifyRoutingQueuePositionDto {

    /**
     * Primitive int, so it is never null and reads 0 on a new instance until setPositionInQueue is
     * called. No range check is made, so any int is kept, negative values included.
     */
    private int PositionInQueue;
    private String QueueName;

    public int getPositionInQueue() {
        return PositionInQueue;
    }

    public String getQueueName() {
        return QueueName;
    }

    public void setPositionInQueue(final int value) {
        PositionInQueue = value;
    }

    public void setQueueName(final String value) {
        QueueName = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NotifyRoutingQueuePositionDto: [");
        // Prints the position first, for example "PositionInQueue: 3, QueueName: null" when only
        // the position was set.
        sb.append("PositionInQueue: ").append(PositionInQueue).append(", ");
        sb.append("QueueName: ").append(QueueName).append(']');
        return sb.toString();
    }
}
