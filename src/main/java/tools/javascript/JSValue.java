/*
 * Marks methods or fields with an optional string, kept at runtime so reflection can read it.
 */
package tools.javascript;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface JSValue
{
   String value() default "";
}
