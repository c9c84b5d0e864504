package shared.xml.soap.wsdl;

import java.util.List;

/**
 * Describes a web method as it is exposed in the WSDL.
 */
public interface WsdlOperationInfo {
    /**
     * The exposed name of the web method.
     */
    String getName();

    /**
     * Documentation for web method.
     */
    String getDocumentation();

    /**
     * The set of headers in which the web method participates.
     */
    List<WsdlOperationHeader> getHeaders();
}
