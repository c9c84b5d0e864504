// Stand-in for helma.xmlrpc.BaseContentHandler, which the served helma jar lacks:
// hands on to the JDK's SAX DefaultHandler.
package helma.xmlrpc;

import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseContentHandler extends DefaultHandler {
}
