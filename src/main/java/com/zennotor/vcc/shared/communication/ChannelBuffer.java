/*
 * Keeps a bounded, thread-safe history of media items so they can be handed back after a given
 * sequence number. add measures each item by serializing it into a reusable stream and keeps a
 * running byte total, evicting the oldest items once the total exceeds about 100 KB. getSince
 * copies out the newer items under the same lock. Items of type Content are never stored.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.LinkedList;

public class ChannelBuffer {
    private LinkedList<MediaContent> buffer;
    private int bufferSize;
    /**
     * Scratch stream reused for every size measurement; it is cleared after each use and only
     * touched while the lock is held.
     */
    private SerializationStream sendTempStream;
    private SyncObject bufferLockSyncObject;
    private int maxBufferSize;
    /**
     * Last received sequence no.
     */
    public int LastReceivedSequenceNo;

    public ChannelBuffer() {
        buffer = new LinkedList<>();
        bufferSize = 0;
        maxBufferSize = 1024*100; //100kb
        LastReceivedSequenceNo = 0;
        sendTempStream = SerializationStream.allocateDefault("ChannelBuffer-");

        bufferLockSyncObject = new SyncObject("bufferLockSyncObject");
    }

    private ByteArrayView getFromMediaContent(MediaContent mediaContent){
        mediaContent.serialize(sendTempStream);
        ByteArrayView retVal = sendTempStream.getInternalArrayView();
        sendTempStream.clear();
        return retVal;
    }

    /**
     * Adds new item to buffer.
     */
    public void add(MediaContent item) {
        if (item.type == MediaContent.MediaContentTypes.Content)
        {
            return;
        }
        CriticalSection cs = new CriticalSection(bufferLockSyncObject);
        try {
            cs.lock();
            bufferSize += getFromMediaContent(item).getCount();
            buffer.push(item);
            Timber.d("ChannelBuffer added. Now bufferSize:%s", bufferSize);
            // A single item larger than the limit empties the whole buffer, itself included,
            // because the loop keeps removing from the end until the total fits.
            while (bufferSize > maxBufferSize)
            {
                Timber.w("ChannelBuffer oversize. Now bufferSize:%s", bufferSize);
                // newest items are pushed to the front, so the oldest one is dropped from the end
                MediaContent removedItem = buffer.removeLast();
                bufferSize -= getFromMediaContent(removedItem).getCount();
                Timber.w("ChannelBuffer removed. Now bufferSize:%s", bufferSize);
            }
        } catch (Exception e)
        {
            Timber.e(e, "Adding to ChannelBuffer error");
        }
        finally {
            cs.unlock();
        }
    }

    /**
     * Gets buffer item since specified sequence no.
     */
    public LinkedList<MediaContent> getSince(int sinceSequenceNo) {
        LinkedList<MediaContent> res = new LinkedList<>();
        CriticalSection cs = new CriticalSection(bufferLockSyncObject);
        try {
            cs.lock();
            for (MediaContent buforBetrame : buffer) {
                // The buffer runs newest to oldest and each match is pushed to the front, so the
                // result comes out oldest first; e.g. stored 7,6,5 with sinceSequenceNo 5 yields
                // 6,7.
                if (buforBetrame.sequenceNo > sinceSequenceNo)
                    res.push(buforBetrame);
            }
        }
        catch (Exception e){
            Timber.e(e, "error");
        }
        finally {
            cs.unlock();
        }
        return res;
    }
}
