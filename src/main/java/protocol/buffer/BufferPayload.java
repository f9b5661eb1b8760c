/*
 * A Payload subtype that only holds a ByteBuffer in a public mutable field; the getter returns
 * that field as it is, or null until it is set.
 */
package protocol.buffer;

import java.nio.ByteBuffer;
import java.util.UUID;

import payload.Payload;

public final class BufferPayload extends Payload {
    public ByteBuffer buffer;

    // Registers this type under the nil UUID.
    static {
        // Runs once, at class initialization, so the entry exists only after BufferPayload is
        // loaded.
        UUID typeId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        Payload.types.put(typeId, BufferPayload.class);
    }

    @Override
    public final ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public final void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
