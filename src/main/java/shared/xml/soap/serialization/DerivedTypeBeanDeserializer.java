package shared.xml.soap.serialization;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

import shared.xml.soap.EngineException;
import shared.xml.soap.SoapFault;

/**
 * Bean Deserializer accepting derived bean types.
 *
 * The concrete bean class is chosen from the xsi:type attribute
 * of the root element when deserialization starts, and must be
 * assignable to the declared type.
 */
public class DerivedTypeBeanDeserializer extends BeanDeserializer {
    /**
     * val is created later in startRootElement, once the concrete type is known from xsi:type.
     */
    protected void initMetadata() {
        // do not set val here
    }
    /**
     * resolves the derived type from the given qualified name.
     * subclasses may override if an alternative approach is needed.
     */
    protected Class<?> resolveDerivedType(QName xmltype) {
        return factory.forXmlType(xmltype);
    }

    @Override
    public void startRootElement(String namespaceURI, String localName,
                                 String qName, Attributes atts
        ) throws SoapFault
    {
        // A missing xsi:type is a client fault. The resolved class must exist and be assignable to
        // the declared type, and its properties replace those of the declared type.
        if (atts != null) {
            QName xmltype = getXsiType(atts);
            if (xmltype == null) {
                throw new SoapFault(
                    FAULT_CLIENT,
                    "Must specify a "
                    + "{http://www.w3.org/2001/XMLSchema-instance}type"
                    + " attribute value for the "
                    + "{" + namespaceURI + "}" + localName
                    + " element"
                );
            }
            if (xmltype != null) {
                Class<?> targetClass = resolveDerivedType(xmltype);
                if (targetClass == null) {
                    throw new SoapFault(
                        FAULT_CLIENT,
                        "Unable to determine type mapping for type "
                        + xmltype + ".  Type is illegal here."
                    );
                }
                if (!type.isAssignableFrom(targetClass)) {
                    throw new SoapFault(
                         FAULT_CLIENT,
                         "Type '" + xmltype
                         + "' is not a valid extension in this location."
                    );
                }
                setSoapProperties(factory.getPropertyDescriptors(targetClass));
                try {
                    this.val = targetClass.newInstance();
                } catch (Exception ex) {
                    throw new EngineException("Unable to initialize BeanDeserializer for type " + targetClass.getName(), ex);
                }
                return;
            }
        }
        // Reached only when there are no attributes; this falls back to the declared type.
        super.initMetadata();
     }
}
