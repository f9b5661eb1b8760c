/*
 * Envelope for screen-sharing stream data: one content-type byte, then either a screen video frame
 * or an annotation command. Reading picks the content class from that byte. Writing puts the byte
 * first and then lets the content write itself after it.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class ScreenSharingContentFrame implements ByteSerializable {

    private IScreenSharingContent content;
    private ContentType contentType;

    public ScreenSharingContentFrame(ContentType contentType, IScreenSharingContent content) {
        this.contentType = contentType;
        this.content = content;
    }

    public ScreenSharingContentFrame(ReadableStream stream) {
        contentType = ContentType.fromByte(stream.getByte());
        if(contentType == ContentType.Video) {
            // The content is read from the same stream, straight after the type byte.
            content = new ScreenSharingFrame(stream);
        } else if(contentType == ContentType.Annotation) {
            content = new AnnotationCommandFrame(stream);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getContent(Class<T> type) {
        return (T) content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public int serialize(WritableStream stream) {
        int startPos = stream.getWritePosition();
        stream.putByte(contentType.value);
        content.serialize(stream);
        // The count covers the type byte plus whatever the content wrote. Video content throws
        // here instead of writing.
        return stream.getCountFromMarkedPosition(startPos);
    }

    @Override
    public String toString()
    {
        return "ScreenSharingContentFrame{" +
                "ContentType=" + contentType +
                '}';
    }

    public enum ContentType
    {
        Video(0),
        Annotation(1);

        public byte value;

        ContentType(int value){
            this.value = (byte) value;
        }

        public static ContentType fromByte(byte type) {
            for (ContentType target : ContentType.values()) {
                if (target.value == type) {
                    return target;
                }
            }
            throw new IllegalArgumentException("No type for byte: " + type);
        }
    }
}
