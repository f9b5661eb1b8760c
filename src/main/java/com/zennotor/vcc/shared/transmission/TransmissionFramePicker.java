/*
 * Reassembles length-prefixed frames from bytes that arrive in arbitrary chunks. appendData copies
 * each chunk into frameStream and runs extractFrames, which turns every complete frame into a
 * TransmissionFrame and queues it in unreadFrames. Bytes of an incomplete frame stay buffered
 * until a later append completes them. Consumers drain the queue with the pick and get methods.
 * Two locks split the roles: dataSyncObject serializes appends and unreadFramesSyncObject guards
 * the queue, so a consumer can take frames while another thread is appending.
 */
package com.zennotor.vcc.shared.transmission;

import timber.log.Timber;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;

import java.util.LinkedList;
import java.util.List;

public class TransmissionFramePicker implements ITransmissionFramePicker {
    private final SerializationStream frameStream;
    /**
     * The field is public, but only access through this class's methods holds the queue lock.
     */
    public List<TransmissionFrame> unreadFrames = new LinkedList<TransmissionFrame>();
    private SyncObject dataSyncObject = new SyncObject("dataSyncObject");
    private SyncObject unreadFramesSyncObject = new SyncObject("unreadFramesSyncObject");

    public TransmissionFramePicker(String prefix) {
        frameStream = SerializationStream.allocateDefault("TFPBuffer-"+prefix);
    }

    private void addUnreadFrame(TransmissionFrame frame) {
        CriticalSection cs = new CriticalSection(unreadFramesSyncObject);
        try {
            cs.lock();
            unreadFrames.add(frame);
        } catch (Exception e) {
            Timber.e(e, "addUnreadFrame.error");
        } finally {
            cs.unlock();
        }
    }

    private void extractFrames() {
        // Each frame starts with an int giving its full length, header included. At least a header
        // must be buffered before that length can be read.
        while (frameStream.remaining() >= TransmissionFrame.getHeaderLength()) {
            // mark, getInt and reset peek at the length without consuming it, so the slice below
            // starts at the frame's first byte.
            frameStream.mark();
            int frameContentLength = frameStream.getInt();
            frameStream.reset();
            // A length below the header size cannot describe a frame. The buffered bytes are
            // dropped, and the exception ends extraction and is logged by appendData.
            if (frameContentLength < TransmissionFrame.getHeaderLength()) {
                frameStream.skip(frameStream.remaining());
                throw new RuntimeException("The length is shorter than header length: " + frameContentLength);
            }
            // A partial frame stops the loop until more data arrives. For example, a length of 100
            // with 60 bytes buffered leaves all 60 in place.
            if (frameStream.remaining() < frameContentLength) {
                break;
            }
            TransmissionFrame frame = TransmissionFrame.fromSerializationStream(frameStream.slice(frameContentLength));
            // Moves past the frame just sliced, so the next pass peeks the following frame's
            // length.
            frameStream.skip(frameContentLength);
            TraceLog.trace("Extracted frame of length %s",frameContentLength);
            addUnreadFrame(frame);
        }
    }

    @Override
    public void appendData(byte[] data, int offset, int length) {
        CriticalSection cs = new CriticalSection(dataSyncObject);
        try {
            cs.lock();
            frameStream.put(data, offset, length);
            extractFrames();
        } catch (Exception e) {
            Timber.e(e, "appendData.error");
        } finally {
            cs.unlock();
        }

    }

    @Override
    public List<TransmissionFrame> getUnreadFrames() {
        // Copying and clearing under one lock hands each frame out exactly once, even with
        // concurrent pickers.
        List<TransmissionFrame> result = new LinkedList<TransmissionFrame>();
        CriticalSection cs = new CriticalSection(unreadFramesSyncObject);
        try {
            cs.lock();
            result.addAll(unreadFrames);
            unreadFrames.clear();
        } catch (Exception e) {
            Timber.e(e, "getUnreadFrames.error");
        } finally {
            cs.unlock();
        }
        return result;
    }

    @Override
    public List<TransmissionFrame> pickAllUnreadFrames() {
        List<TransmissionFrame> result = new LinkedList<TransmissionFrame>();
        CriticalSection cs = new CriticalSection(unreadFramesSyncObject);
        try {
            cs.lock();
            result.addAll(unreadFrames);
            unreadFrames.clear();
        } catch (Exception e) {
            Timber.e(e, "pickAllUnreadFrames.error");
        } finally {
            cs.unlock();
        }
        return result;
    }

    @Override
    public TransmissionFrame pickSingleUnreadFrame() {
        CriticalSection cs = new CriticalSection(unreadFramesSyncObject);
        try {
            cs.lock();
            // Frames are taken oldest first. Null means the queue was empty or an error was
            // logged.
            if (unreadFrames.size() < 1)
                return null;
            return unreadFrames.remove(0);
        } catch (Exception e) {
            Timber.e(e, "pickSingleUnreadFrame.error");
            return null;
        } finally {
            cs.unlock();
        }
    }

    @Override
    public void releaseFrameBuffer() {
        CriticalSection dataCs = new CriticalSection(dataSyncObject);
        CriticalSection cs = new CriticalSection(unreadFramesSyncObject);
        try {
            dataCs.lock();
            cs.lock();
            unreadFrames.clear();
            frameStream.compact();
        } catch (Exception e) {
            Timber.e(e, "releaseFrameBuffer.error");
        } finally {
            cs.unlock();
            dataCs.unlock();
        }
    }

    @Override
    public void appendData(ReadableStream input) {
        CriticalSection cs = new CriticalSection(dataSyncObject);
        try {
            cs.lock();
            frameStream.put(input);
            extractFrames();
        } catch (Exception e) {
            Timber.e(e, "appendData.error");
        } finally {
            cs.unlock();
        }
    }
}
