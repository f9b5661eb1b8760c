/*
 * Builds one trace line for a KryoException by appending two strings to a builder the caller
 * supplies and passing the builder's whole text to addTrace.
 */
package kryo.adapters;

import com.esotericsoftware.kryo.KryoException;

public final class KryoTraceHelper {

    /**
     * Appends the prefix and the suffix to the builder and adds the builder's text as a trace to the exception.
     *
     * @param builder the builder holding the trace text
     * @param prefix appended first
     * @param suffix appended after the prefix
     * @param exception the exception that receives the trace
     */
    public static void appendTrace(
        StringBuilder builder,
        String prefix,
        String suffix,
        KryoException exception) {
        // The builder is changed in place, so text already in it leads the trace and both strings
        // stay appended after the call.
        builder.append(prefix);
        builder.append(suffix);
        exception.addTrace(builder.toString());
    }

}
