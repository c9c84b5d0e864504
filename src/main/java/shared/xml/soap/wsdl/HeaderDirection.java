/*
 * Direction of a SOAP header; InOut counts as both in and out.
 */
package shared.xml.soap.wsdl;

public enum HeaderDirection {
    In, Out, InOut;

    public boolean isIn() {
        return this == In || this == InOut;
    }
    public boolean isOut() {
        return this == Out || this == InOut;
    }
}
