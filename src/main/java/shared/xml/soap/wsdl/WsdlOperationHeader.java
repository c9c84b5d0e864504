package shared.xml.soap.wsdl;

/**
 * Describes a header that takes part in an operation.
 */
public interface WsdlOperationHeader {
    /**
     * The header key, usually represented as simple local name in WSDL.
     */
    String getName();

    /**
     * In/Out/InOut; determines I/O entity of header.
     */
    HeaderDirection getDirection();
}
