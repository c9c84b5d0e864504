package shared.xml.soap;

import javax.xml.namespace.QName;

/**
 * Some constants that are organised into an interface for convenience, so that you can just implement
 * this interface and then be able to reference the constants directly.
 */
public interface Soap11Constants {

    public static final String URI_SOAP11_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String URI_XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String URI_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * The strings used for xsd boolean values.
     */
    public static final String TRUE_STR = "true";
    public static final String FALSE_STR = "false";
    public static final String ENVELOPE = "Envelope";
    public static final String BODY = "Body";
    public static final String HEADER = "Header";
    public static final String MUST_UNDERSTAND = "mustUnderstand";
    /**
     * The standard SOAP 1.1 fault codes, all in the envelope namespace.
     */
    public static final QName FAULT_CLIENT = new QName(URI_SOAP11_ENV, "Client");
    public static final QName FAULT_SERVER = new QName(URI_SOAP11_ENV, "Server");
    public static final QName VERSION_MISMATCH = new QName(URI_SOAP11_ENV, "VersionMismatch");
    public static final QName MUST_UNDERSTAND_FAULT = new QName(URI_SOAP11_ENV, "MustUnderstand");

}
