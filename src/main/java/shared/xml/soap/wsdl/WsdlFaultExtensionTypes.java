package shared.xml.soap.wsdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows extensions of the exceptions declared by a particular method.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WsdlFaultExtensionTypes {
	/**
	 * Lets a single method carry several fault extensions.
	 */
	WsdlFaultExtensionType[] value();
}
