package uk.org.dorroria.sax;

import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.XMLReaderAdapter;

import shared.util.XmlUtil;

/**
 * A Parser over the JDK's SAX parser. A DocumentHandler of this package gets startDocument and
 * startElement in their Writer forms, each given the Writer that the call before returned,
 * starting with the one this parser was made with; its other events, and all events of a plain
 * SAX handler, come as SAX sends them.
 */
@SuppressWarnings("deprecation")
public class WriterParser extends XMLReaderAdapter implements Parser {
    private DocumentHandler writerHandler;
    private Writer out;

    public WriterParser(Writer out) throws SAXException {
        super(XmlUtil.getReader());
        this.out = out;
    }

    @Override
    public void setDocumentHandler(DocumentHandler handler) {
        setDocumentHandler((org.xml.sax.DocumentHandler) handler);
    }

    @Override
    public void setDocumentHandler(org.xml.sax.DocumentHandler handler) {
        writerHandler = handler instanceof DocumentHandler ? (DocumentHandler) handler : null;
        super.setDocumentHandler(handler);
    }

    @Override
    public void startDocument() throws SAXException {
        if (writerHandler == null) {
            super.startDocument();
        } else {
            out = writerHandler.startDocument(out);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (writerHandler == null) {
            super.startElement(uri, localName, qName, atts);
            return;
        }
        AttributeListImpl list = new AttributeListImpl();
        for (int i = 0; i < atts.getLength(); i++) {
            list.addAttribute(atts.getQName(i), atts.getType(i), atts.getValue(i));
        }
        out = writerHandler.startElement(qName, list, out);
    }
}
