/*
 * A byte stream that is both writer and reader over one heap ByteBuffer; allocate sets it to
 * little-endian, and it can grow. Three indices drive it: readPosition is the next byte to read,
 * readLimit is the end of the written data and so also the write position, and writeLimit caps how
 * far writes may go. Every get places the buffer at readPosition through setRead and checks for
 * underflow before reading. Every put places it at readLimit through setWrite, then grows or
 * throws before writing. slice, readFromMarkedPosition and putPlaceHolder return views that share
 * the same buffer object.
 */
package com.zennotor.util.serializationstream;

import timber.log.Timber;
import com.zennotor.util.Action1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicLong;

public class SerializationStream implements WritableStream, ReadableStream {
  public ByteBuffer internalBuffer;
  private boolean isGrowing;
  private int maxSizeBytes;
  private String name;
  /**
   * End of the written bytes. Writes append here, getWritePosition returns it, and reads stop
   * before it.
   */
  public int readLimit;
  public int readPosition;

  /**
   * Exclusive cap for readLimit. It equals the buffer capacity after allocation, growth, clear and
   * wrap.
   */
  public int writeLimit;
  private int stepSizeBytes;
  /**
   * Saved by mark and copied back into readPosition by reset.
   */
  public int markedPosition;

  /**
   * Byte total shared by all instances. allocate adds each initial capacity and each reallocation
   * adds its growth difference; nothing in this class subtracts from it.
   */
  private static AtomicLong totalAllocationSize = new AtomicLong(0);

  public SerializationStream() {
  }

  /**
   * The check and the advance happen before the buffer read, so an underflow throws with
   * readPosition unchanged and nothing consumed.
   */
  private void advanceReadPosition(int bytes) {
    if (readPosition + bytes > readLimit) {
      throw new RuntimeException("Buffer underflow." +
          " Not enough bytes in buffer " + this.hashCode() + " to read "
          + bytes + " bytes. " + this.toString());
    }
    readPosition += bytes;
  }

  /**
   * Grows first if needed, then moves the write position; callers put to the buffer afterwards.
   * Growth positions the new buffer at the old readLimit, so that put still lands in the right
   * place.
   */
  private void advanceWritePosition(int bytes) {
    checkLimitAndGrow(bytes);
    readLimit += bytes;
  }

  private static SerializationStream allocate(int capacity, String name) {
    ByteBuffer internalBuffer = prepareByteBuffer(capacity);

    SerializationStream serializationStream = new SerializationStream(internalBuffer);
    serializationStream.name = name;
    serializationStream.writeLimit = capacity;
    long allocSize = totalAllocationSize.addAndGet(capacity);
    Timber.d("SerializationStream %s. Allocated %s bytes. Total allocation: %s kB", name, capacity, allocSize / 1024);
    return serializationStream;
  }

  public static SerializationStream allocateDefault(String name) {
    // Starts at 1 KiB, grows in 2 KiB steps, and throws once a growth would need more than 2 MiB.
    return allocateGrowing(1024, 2048, 2048 * 1024, name);
  }

  /**
   * No growth settings are set, so isGrowing stays false and any write past the capacity throws.
   */
  public static SerializationStream allocateFixed(int capacity, String name) {
    return allocate(capacity, name);
  }

  public static SerializationStream allocateGrowing(int capacity, int stepSizeBytes, int maxSizeBytes, String name) {
    SerializationStream serializationStream = allocate(capacity, name);
    serializationStream.isGrowing = true;
    serializationStream.maxSizeBytes = maxSizeBytes;
    serializationStream.stepSizeBytes = stepSizeBytes;
    return serializationStream;
  }

  private boolean canWriteBytes(int toWrite) {
    return readLimit + toWrite <= writeLimit;
  }

  /**
   * A growing stream gets a new buffer in place of the old one. writeLimit is refreshed from its
   * capacity, and setWrite moves the new buffer's position to readLimit; without that, the next
   * put would start at index zero.
   */
  private void checkLimitAndGrow(int toWrite) {
    if (canWriteBytes(toWrite)) {
      return;
    }

    if (!this.isGrowing) {
      throw new RuntimeException("Buffer overflow." +
          " Not enough space in buffer " + this.hashCode() + " to write "
          + toWrite + " bytes." + this.toString());
    }

    if (toWrite > 0) {
      reallocateBufferToAtLeast(readLimit + toWrite);
      this.writeLimit = this.getInternalBuffer().capacity();
      this.setWrite();
    }
  }

  private static ByteBuffer prepareByteBuffer(int capacity) {
    ByteBuffer newBuff = ByteBuffer.allocate(capacity);
    newBuff.order(ByteOrder.LITTLE_ENDIAN);
    return newBuff;
  }

  /**
   * Steps up from the current capacity by stepSizeBytes until the need is met: capacity 1024, step
   * 2048 and need 1500 give 3072. Above half of maxSizeBytes it only warns; above maxSizeBytes it
   * throws before allocating.
   */
  private void reallocateBufferToAtLeast(int newTotalCapacity) {
    int currentCapacity = getInternalBuffer().capacity();
    int capacity = currentCapacity;
    while (capacity < newTotalCapacity) {
      capacity = capacity + stepSizeBytes;
    }

    if (capacity > this.maxSizeBytes / 2) {
      Timber.w("Buffer " + this.hashCode() + " overflow. Required capacity "
          + capacity + "B exceeds the maximum of " + this.maxSizeBytes / 2 + "B");
    }

    if (capacity > this.maxSizeBytes ) {
      throw new RuntimeException("Buffer " + this.hashCode() + " overflow. Required capacity "
          + capacity + "B exceeds the maximum of " + this.maxSizeBytes + "B");
    }

    ByteBuffer buffer = prepareByteBuffer(capacity);
    // Copies the whole old array, not just the written bytes, so every index keeps its meaning
    // after the swap.
    System.arraycopy(getInternalBuffer().array(), 0, buffer.array(), 0, getInternalBuffer().
        capacity());
    long allocSize = totalAllocationSize.addAndGet(buffer.capacity() - getInternalBuffer().capacity());
    Timber.d("SerializationStream %s reallocation. Total allocation: %s kB",
        name, allocSize / 1024);

    Buffer oldBuffer = getInternalBuffer();

    this.internalBuffer = buffer;

    Timber.d("Buffer %s(%s) grown from %sB to %sB. %s", this.name, this.hashCode(),
        oldBuffer.capacity(), getInternalBuffer().capacity(), this.toString());
  }

  private void setRead() {
    ByteBuffer buff = getInternalBuffer();
    // The limit is opened to the full capacity, so a read is bounded by advanceReadPosition and
    // not by a limit left over from an earlier call.
    buff.limit(buff.capacity());
    buff.position(readPosition);
  }

  private void setWrite() {
    ByteBuffer buff = getInternalBuffer();
    buff.limit(buff.capacity());
    buff.position(readLimit);
  }

  /**
   * Takes the buffer's position, limit and capacity as readPosition, readLimit and writeLimit
   * without copying. The stream is fixed-size and keeps the buffer's existing byte order.
   */
  public static SerializationStream wrap(ByteBuffer byteBuffer) {
    SerializationStream serializationStream = new SerializationStream(byteBuffer);
    serializationStream.readPosition = byteBuffer.position();
    serializationStream.readLimit = byteBuffer.limit();
    serializationStream.writeLimit = byteBuffer.capacity();
    return serializationStream;
  }

  public boolean any() {
    return this.readLimit - this.readPosition > 0;
  }

  public void clear() {
    this.readPosition = 0;
    this.readLimit = 0;
    // Only the indices reset; old bytes stay in the array until later writes overwrite them.
    this.writeLimit = this.getInternalBuffer().capacity();
  }

  /**
   * Moves the unread bytes to index zero. With readPosition 10 and readLimit 30, 20 bytes end up
   * at 0..19 and readLimit becomes 20, which frees room for writes without growing.
   */
  public void compact() {
    ByteBuffer buff = getInternalBuffer();
    buff.limit(readLimit);
    buff.position(readPosition);
    buff.compact();
    readLimit -= readPosition;
    readPosition = 0;
  }

  public byte[] getArray(int length) {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    byte[] array = new byte[length];
    advanceReadPosition(length);
    buff.get(array, 0, length);
    return array;
  }

  public byte getByte() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(1);
    return buff.get();
  }

  /**
   * Counts the bytes written since the given position, such as data appended after an earlier
   * getWritePosition.
   */
  public int getCountFromMarkedPosition(int marketPosition) {
    return readLimit - marketPosition;
  }

  public float getFloat() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(4);
    return buff.getFloat();
  }



  public int getInt() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(4);
    return buff.getInt();
  }

  /**
   * Exposes the unread bytes in place over the backing array, adding arrayOffset; nothing is
   * consumed.
   */
  public ByteArrayView getInternalArrayView() {
    return new ByteArrayView(getInternalBuffer().array(), getInternalBuffer().arrayOffset() +
        readPosition, remaining());
  }

  public ByteBuffer getInternalBuffer() {
    return internalBuffer;
  }

  public long getLong() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(8);
    return buff.getLong();
  }

  public byte[] getRemaining() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    // The array is sized before advancing, because remaining() drops to zero afterwards.
    byte[] array = new byte[remaining()];
    advanceReadPosition(remaining());
    buff.get(array);
    return array;
  }

  public short getShort() {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(2);
    return buff.getShort();
  }

  public void getToArray(byte[] array, int offset, int length) {
    ByteBuffer buff = getInternalBuffer();
    setRead();
    advanceReadPosition(length);
    buff.get(array, offset, length);
  }

  public int getWritePosition() {
    return readLimit;
  }

  public void mark() {
    markedPosition = readPosition;
  }

  /**
   * The callback gets the buffer at readPosition, with its limit cut to at most maxSize unread
   * bytes: remaining 100 and maxSize 40 expose 40. However far it moves the position is then
   * consumed.
   */
  public void onInternalByteBufferForReading(Action1<ByteBuffer> function, int maxSize) {
    setRead();
    int initialPosition = getInternalBuffer().position();
    getInternalBuffer().limit(initialPosition + Math.min(remaining(), maxSize));
    function.call(getInternalBuffer());
    int bytesRead = getInternalBuffer().position() - initialPosition;
    advanceReadPosition(bytesRead);
  }

  /**
   * Space for desiredBufferSize is secured before the callback, so the buffer it receives is the
   * final one. The bytes it actually writes are then recorded as written.
   */
  public void onInternalByteBufferForWriting(Action1<ByteBuffer> function, int desiredBufferSize) {
    setWrite();
    checkLimitAndGrow(desiredBufferSize);
    int initialPostion = getInternalBuffer().position();
    function.call(getInternalBuffer());
    int bytesWritten = getInternalBuffer().position() - initialPostion;
    advanceWritePosition(bytesWritten);
  }

  public void put(byte[] bytes, int offset, int length) {
    setWrite();
    advanceWritePosition(length);
    getInternalBuffer().put(bytes, offset, length);
  }

  /**
   * A growing stream is enlarged to fit all of the source. A fixed one copies only what fits in
   * writableLength and leaves the rest unread in the source.
   */
  public void put(ReadableStream stream) {
    if (this.isGrowing) {
      // ensure that we have space for partial buffer
      this.checkLimitAndGrow(stream.remaining());
    }

    int writableLength = this.writeLimit - this.readLimit;
    setWrite();
    int initialPosition = getInternalBuffer().position();

    // Runs on the source's buffer, whose position and limit already bound what is copied, so put
    // advances both buffers together.
    stream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
      public void call(ByteBuffer internalBuffer) {
        SerializationStream.this.getInternalBuffer().put(internalBuffer);
      }
    }, writableLength);
    int bytesWritten = getInternalBuffer().position() - initialPosition;
    advanceWritePosition(bytesWritten);
  }

  public void putBoolean(boolean value) {
    putByte((byte)(value ? 1 : 0));
  }

  public void putByte(byte value) {
    setWrite();
    advanceWritePosition(1);
    getInternalBuffer().put(value);
  }

  public void putFloat(float value) {
    setWrite();
    advanceWritePosition(4);
    getInternalBuffer().putFloat(value);
  }

  public void putInt(int value) {
    setWrite();
    advanceWritePosition(4);
    getInternalBuffer().putInt(value);
  }

  public void putLong(long value) {
    setWrite();
    advanceWritePosition(8);
    getInternalBuffer().putLong(value);
  }

  /**
   * Reserves length bytes by moving the write position past them. The returned part shares this
   * stream, and its writeLimit marks the end of the reserved region so it can be filled in later.
   */
  public WritableStream putPlaceHolder(int length) {
    setWrite();
    SerializationStreamPart serializationStreamPart = new SerializationStreamPart(this);
    serializationStreamPart.readPosition = this.readLimit;
    serializationStreamPart.readLimit = this.readLimit;
    advanceWritePosition(length);
    serializationStreamPart.writeLimit = this.readLimit;
    return serializationStreamPart;
  }

  public void putShort(short value) {
    setWrite();
    advanceWritePosition(2);
    getInternalBuffer().putShort(value);
  }

  /**
   * A new reader over the same buffer object, from position up to the current readLimit; this
   * stream's indices are left alone. If this stream later grows, its buffer is swapped, but the
   * reader keeps the buffer it was given.
   */
  public ReadableStream readFromMarkedPosition(int position) {
    SerializationStream serializationStream = new SerializationStream(getInternalBuffer());
    serializationStream.readPosition = position;
    serializationStream.readLimit = this.readLimit;
    serializationStream.writeLimit = this.writeLimit;
    return serializationStream;
  }

  public int remaining() {
    return readLimit - readPosition;
  }

  public void reset() {
    readPosition = markedPosition;
  }

  public void skip(int offset) {
    advanceReadPosition(offset);
  }

  /**
   * A reader over the next newRemaining bytes that shares the buffer. This stream's readPosition
   * does not move, and the slice's writeLimit stays zero.
   */
  public ReadableStream slice(int newRemaining) {
    SerializationStream serializationStream = new SerializationStream(getInternalBuffer());
    serializationStream.readPosition = readPosition;
    serializationStream.readLimit = readPosition + newRemaining;
    return serializationStream;
  }

  public ReadableStream slice() {
    return slice(remaining());
  }

  public String toString() {
    return "Buffer " + this.hashCode() + " name: " + name + " state [" + "Capacity: " + getInternalBuffer().capacity()
        + ", ReadPosition: " + readPosition + ", ReadLimit: " + readLimit
        + ", WriteLimit: " + writeLimit + ", Internal buffer id: " + System.identityHashCode(getInternalBuffer()) + "]";
  }

  private SerializationStream(ByteBuffer internalBuffer) {
    this.internalBuffer = internalBuffer;
  }
}
