/*
 * Holds one screen-sharing annotation command, laid out as one command byte followed by a payload
 * that runs to the end of the stream. It can be built from parts for sending or read back from a
 * stream.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class AnnotationCommandFrame implements IScreenSharingContent {
    private CommandType commandType;
    private byte[] annotationContent;

    public AnnotationCommandFrame(CommandType commandType, byte[] annotationContent) {
        this.commandType = commandType;
        this.annotationContent = annotationContent;
    }

    public AnnotationCommandFrame(ReadableStream stream) {
        commandType = CommandType.fromByte(stream.getByte());
        // This takes every remaining byte, so the command must be the last thing in the stream.
        annotationContent = stream.getRemaining();
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public byte[] getContent() {
        return annotationContent;
    }

    @Override
    public int serialize(WritableStream stream) {
        int startPos = stream.getWritePosition();
        stream.putByte(commandType.value);
        if(annotationContent != null) {
            stream.put(annotationContent, 0, annotationContent.length);
        }
        // Returns the bytes written since startPos: a null payload gives 1, and a 10-byte payload
        // gives 11.
        return stream.getCountFromMarkedPosition(startPos);
    }

    @Override
    public String toString() {
        return "CommandType: " + commandType;
    }

    public enum CommandType
    {
        Annotation(0),
        Undo(1),
        Redo(2),
        Reinitialize(3);

        public byte value;

        CommandType(int value){
            this.value = (byte) value;
        }

        /**
         * For example, byte 3 gives Reinitialize. Unknown bytes throw IllegalArgumentException.
         */
        public static CommandType fromByte(byte type) {
            for (CommandType target : CommandType.values()) {
                if (target.value == type) {
                    return target;
                }
            }
            throw new IllegalArgumentException("No type for byte: " + type);
        }
    }
}
