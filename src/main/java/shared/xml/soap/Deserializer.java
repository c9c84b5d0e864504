/*
 * Base for deserializers that receive SAX events for one element and expose the built object
 * through getValue. init rebinds type, factory, namespace context and element xsi:type, which is
 * how a pooled instance is reused; val is not cleared by init.
 */
package shared.xml.soap;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

import shared.xml.soap.wsdl.SchemaSerializer;

public abstract class Deserializer implements Soap11Constants {

    protected Object val;
    protected Class<?> type;
    protected DeserializerFactory factory;
    protected NamespaceContext nsCtx;
    protected QName elementXsiType;
    
    public abstract SchemaSerializer getSchemaSerializer(Class<?> type);           // used to build WSDL.
    
    public void init(DeserializerFactory fact, NamespaceContext nsctx, Class<?> type, QName elementXsiType) {
        this.type = type;
        factory = fact;
        nsCtx = nsctx;
        this.elementXsiType = elementXsiType;
    }
    
    protected boolean isNil(Attributes atts) {
        String xsiNil = atts.getValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
        // Only the exact string "true" counts; "1" or a missing attribute gives false.
        return "true".equals(xsiNil);
    }

    protected QName getXsiType(Attributes atts) {
        String type = atts.getValue("http://www.w3.org/2001/XMLSchema-instance", "type");
        
        if (type == null) {
            return null;
        }
        
        // With colon > 0, "tns:Foo" gives prefix tns and local Foo; a value without a colon, or
        // starting with one, uses the empty prefix and the whole string as local name.
        int colon = type.indexOf(':');
        String prefix = colon > 0 ? type.substring(0, colon) : "";
        String local = colon > 0 ? type.substring(colon+1) : type;
        return new QName(nsCtx.getNamespaceUri(prefix), local, prefix);
    }

    
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SoapFault {
    }
    
    public void endElement(String namespaceURI, String localName) throws SoapFault {
    }
    
    public void characters(char[] ch, int start, int length) {
    }
    
    public Object getValue() {
        return val;
    }
}
