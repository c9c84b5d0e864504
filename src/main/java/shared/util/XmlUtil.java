package shared.util;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlUtil {

	public static XMLReader getReader() throws SAXException{
		return getReader(true);
	}


	/**
	 * Prefers Xerces by class name and falls back to the platform default reader when that class
	 * cannot be created.
	 */
	public static XMLReader getReader(boolean enableNamespaces) throws SAXException{
		XMLReader rdr;
		try{
    	// get an instance of Apache Xerces SAX parser.
			rdr = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
		} catch (SAXException e1) {
			rdr=XMLReaderFactory.createXMLReader();
		}
    rdr.setFeature("http://xml.org/sax/features/namespaces",enableNamespaces);
    // don't resolve external entities; ignored if the parser doesn't support it
    try {
      rdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      rdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
      // parser doesn't support these features
    }
		return rdr;
	}

}
