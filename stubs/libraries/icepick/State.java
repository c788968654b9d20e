package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for icepick's @State (no Maven repository which the build uses has icepick 3): marks a
 * field that Icepick.saveInstanceState / restoreInstanceState keep in a Bundle. Kept at run time,
 * as the stand-in Icepick finds the fields by reflection instead of generated helper classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
}
