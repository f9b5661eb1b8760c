/*
 * Returns field a of a component cast to RecordSerializer.a_2; any other argument type throws
 * ClassCastException.
 */
package kryo.adapters;

import com.esotericsoftware.kryo.serializers.RecordSerializer;

import java.util.function.Function;

public final class RecordFieldAFunction implements Function
{
    @Override
    public final Object apply(Object component) {
        return ((RecordSerializer.a_2) component).a;
    }
}
