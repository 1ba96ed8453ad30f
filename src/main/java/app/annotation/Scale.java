/*
 * Declares a runtime-retained annotation carrying a single double, allowed on fields and types, so
 * reflection can read it.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention (RetentionPolicy.RUNTIME)
@Target ({ElementType.FIELD, ElementType.TYPE})
public @interface Scale
{
	double value();
}
