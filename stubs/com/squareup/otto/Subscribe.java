/*
 * Stands in for Otto's @Subscribe (com.squareup:otto), which no registry here serves: marks a
 * public one-argument method that the Bus calls with every posted event of its argument's type.
 */
package com.squareup.otto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
