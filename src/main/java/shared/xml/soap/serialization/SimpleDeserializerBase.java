package shared.xml.soap.serialization;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

import shared.xml.soap.Deserializer;
import shared.xml.soap.DeserializerFactory;
import shared.xml.soap.NamespaceContext;
import shared.xml.soap.SoapFault;

/**
 * Defines basic functionality for all deserializers for simple types
 * (associated with builtin XSD types).
 * Assumes each element contains only characters as its text.
 */
public abstract class SimpleDeserializerBase extends Deserializer
{
    /** Used to hold the value as characters are encountered */
    private StringBuilder chars;
    /**
     * Set from the start element's attributes; when true, the collected text is ignored and the
     * value is null.
     */
    protected boolean isNil;

    private boolean startDone;

    /**
     * Method to change the text value of the source into a value.
     */
    protected abstract Object makeValue(String source) throws SoapFault;

    @Override
    public void init(DeserializerFactory fact, NamespaceContext nsCtx,
        Class<?> type, QName elementXsiType)
    {
        // Deserializers may be reused, so every piece of state is reset here and the buffer is
        // kept but emptied.
        super.init(fact, nsCtx, type, elementXsiType);
        isNil = false;
        val = null;
        startDone = false;

        if (chars == null)
        {
            chars = new StringBuilder();
        }
        else
        {
            chars.setLength(0);
        }
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName,
        Attributes atts) throws SoapFault
    {
        // A simple type holds only text, so any nested element after the first start element is a
        // client fault.
        if (startDone) {
            throw new SoapFault(FAULT_CLIENT, "Unexpected element {" + namespaceURI + "}" +
                localName + " during simple type deserialization");
        }

        isNil = isNil(atts);
        startDone = true;
    }

    @Override
    public void endElement(String namespaceURI, String localName) throws SoapFault
    {
        // All characters are joined first, since a parser may deliver the text in several chunks.
        val = isNil ? null : makeValue(chars.toString());
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        chars.append(ch, start, length);
    }
}
