/*
 * Stand-in for Icepick's @State (frankiesardo/icepick), which no registry serves: marks a field
 * whose value Icepick would keep across recreation. Nothing here saves it.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
