package shared.xml.soap.wsdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows an extension of an exception thrown by the web service.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlFaultExtensionType {
    /**
     * Name of the fault that this extension adds to the method's declared faults.
     */
    String fault();
    /**
     * Defaults to 132 when no minimum version is given.
     */
    int minVersion() default 132;
}
