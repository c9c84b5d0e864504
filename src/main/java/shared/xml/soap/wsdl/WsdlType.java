package shared.xml.soap.wsdl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Allows fields to be marked with particular WSDL types.
 *
 * The namespace is set to "" if not explicitly specified, and that value is translated into
 * the target namespace of the schema document under construction.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlType {
    String Name();
    /**
     * An empty value stands for the target namespace of the schema being written, not the
     * no-namespace case.
     */
    String NamespaceURI() default "";
}
