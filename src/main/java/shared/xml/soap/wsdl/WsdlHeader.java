/*
 * Declares one named SOAP header on a method, with a direction that defaults to In.
 */
package shared.xml.soap.wsdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlHeader {
    String name();
    HeaderDirection direction() default HeaderDirection.In;
}
