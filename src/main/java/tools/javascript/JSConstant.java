package tools.javascript;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is applied to constants in the Java code which need to be
 * available in JavaScript.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.FIELD })
public @interface JSConstant {
    // Generated constants are grouped under this JavaScript object name unless another is given
    // here.
    String value() default "JavaConstants";

    // When left empty, the constant keeps the name of the annotated field.
    String name() default "";
}
