/*
 * Stands in for Parceler's @Parcel (org.parceler:parceler-api, not served): marks a class whose
 * Name$$Parcelable wrapper the tree holds; the serialization kind is only recorded.
 */
package org.parceler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parcel {

    Serialization value() default Serialization.FIELD;

    enum Serialization {
        FIELD,
        BEAN,
        VALUE
    }
}
