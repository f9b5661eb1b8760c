/*
 * Keeps a list of reusable default growing streams, guarded by one SyncObject. get hands out the
 * first free stream and creates one when the list is empty. recycle clears a stream and puts it
 * back. Both lock inside a try and unlock in finally.
 */
package com.zennotor.util.serializationstream;

import timber.log.Timber;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;

import java.util.LinkedList;
import java.util.List;

public class SerializationStreamPool {
  /**
   * Counts the streams get has ever created, not how many are in the list; the count also numbers
   * their names.
   */
  private int poolSize = 0;
  private SyncObject poolSyncObject = new SyncObject("poolSyncObject");
  private List<SerializationStream> pool = new LinkedList<SerializationStream>();
  private final String name;

  public SerializationStreamPool(String name) {
    this.name = name;
  }

  public SerializationStream get() {
    CriticalSection criticalSection = new CriticalSection(this.poolSyncObject);
    try {
      if (!criticalSection.lock()) {
        return null;
      }

      // A stream is created only when every earlier one is checked out, so the pool grows one
      // stream at a time on demand.
      if (pool.isEmpty()) {
        poolSize += 1;
        Timber.d("[%s] Resizing pool to %s elements", this.name, poolSize);
        SerializationStream stream = SerializationStream.allocateDefault(this.name + "#" + poolSize);
        pool.add(stream);
        TraceLog.trace("[Channel %s] Added buffer %s to the pool", new Object[]{this.name, stream.hashCode()});
      }

      SerializationStream stream = pool.remove(0);

      TraceLog.trace("[%s] Acquired buffer %s from pool. Current size: %s. %s",
          new Object[]{this.name, stream.hashCode(), poolSize, stream.toString()});
      return stream;
    } catch (Exception e) {
      TraceLog.trace(6, e, "SerializationStream getting error", new Object[0]);
    } finally {
      criticalSection.unlock();
    }

    return null;
  }

  public void recycle(SerializationStream stream) {
    CriticalSection criticalSection = new CriticalSection(this.poolSyncObject);
    try {
      if (!criticalSection.lock()) {
        return;
      }
      // Clearing before adding means the next get receives an empty stream with its full capacity
      // writable.
      stream.clear();
      pool.add(stream);
      TraceLog.trace("[%s] Recycled buffer %s to the pool. Current size: %s. %s",
          new Object[]{this.name, stream.hashCode(), poolSize, stream.toString()});
    } catch (Exception e) {
      Timber.e(e, "SerializationStreamPool recycle error");
    } finally {
      criticalSection.unlock();
    }
  }


}
