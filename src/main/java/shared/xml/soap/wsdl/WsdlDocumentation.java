package shared.xml.soap.wsdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows documentation to be inserted within the WSDL for the service.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlDocumentation {
    /**
     * Text placed into the WSDL as documentation for the annotated web method.
     */
    String value();
}
