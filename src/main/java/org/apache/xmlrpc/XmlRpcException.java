/*
 * Checked exception pairing a message with a numeric code, read through the public field code.
 */
package org.apache.xmlrpc;

public class XmlRpcException extends Exception {
    private static final long serialVersionUID = 0L;
    public final int code;
    public XmlRpcException(final int pCode, final String pMessage) {
        super(pMessage);
        code = pCode;
    }
}
