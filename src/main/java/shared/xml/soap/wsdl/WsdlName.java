/*
 * Overrides the WSDL name; EnumSchemaSerializer reads it from the enum class.
 */
package shared.xml.soap.wsdl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlName {
    String value();
}
