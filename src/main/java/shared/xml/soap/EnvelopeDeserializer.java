/*
 * Checks the outer shape of a SOAP 1.1 request as a SAX parser streams it. The root must be a SOAP
 * 1.1 Envelope, its children a Header followed by a Body or a Body alone, and the Body must hold
 * at least one element, taken as the operation. startElement and endElement drive a State field
 * and an open-element depth counter that together track the parser's position, and each violation
 * is thrown as a SoapFault with a client or version-mismatch code. Prefix bindings are kept as
 * per-prefix stacks so getNamespaceUri answers with the binding in scope, and any DTD stops the
 * parse.
 */
package shared.xml.soap;

import helma.xmlrpc.BaseContentHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

import shared.logging.SFDCLog;
import shared.util.XmlUtil;

/**
 * For internal use only. Converts a stream into an Envelope.
 */
public class EnvelopeDeserializer extends BaseContentHandler implements LexicalHandler, ErrorHandler, Soap11Constants, NamespaceContext {
    
    protected enum State {
        nowhere,
        envelope, 
        header, 
        headers, 
        afterHeader, 
        body, 
        inBody, 
        afterBody
    };
    private State state = State.nowhere;
    /**
     * Number of open elements: 1 inside the Envelope, 2 inside Header or Body, 3 inside a header
     * or operation element.
     */
    private int depth = 0;
    /**
     * Set once any element starts directly in the Body; checked when the Body ends.
     */
    private boolean sawBodyChild = false;
    /**
     * Each prefix maps to a stack of URIs, so a nested redeclaration of a prefix shadows the outer
     * binding and then restores it.
     */
    private final HashMap<String, ArrayList<String> > prefixes = new HashMap<>();
    
    /**
     * Counts every declaration in the whole parse and is never decremented, unlike the prefix
     * stacks.
     */
    private int namespaceCount = 0;
    private final int MAX_NAMESPACE_COUNT = 1000;
    private static final Logger logger = SFDCLog.open(EnvelopeDeserializer.class);

    public void parse(InputStream is) throws SAXException, IOException {
        XMLReader r = XmlUtil.getReader();
        r.setContentHandler(this);
        r.setErrorHandler(this);
        // Registering this object as the SAX lexical handler is what makes the parser call
        // startDTD, which rejects any DOCTYPE.
        r.setProperty("http://xml.org/sax/properties/lexical-handler", this);
        r.parse(new InputSource(is));
    }

    protected State getState() {
        return state;
    }

    protected void startRoot(String namespaceURI, String localName) throws SoapFault {
        if (!ENVELOPE.equals(localName) || !URI_SOAP11_ENV.equals(namespaceURI)) {
            throw new SoapFault(VERSION_MISMATCH,
                    "The SOAP request must use SOAP 1.1, did not recieve a SOAP 1.1 Envelope as the document root");
        }
        state = State.envelope;
    }

    protected void startEnvelopeChild(String namespaceURI, String localName) throws SoapFault {
        if (!URI_SOAP11_ENV.equals(namespaceURI))
            throw new SoapFault(FAULT_CLIENT, "The child of the Envelope element must be either a Header or Body element");
        if (BODY.equals(localName)) {
            state = State.body;
        } else if (HEADER.equals(localName)) {
            state = State.header;
        } else {
            throw new SoapFault(FAULT_CLIENT, "The child of the Envelope element must be either a Header or Body element");
        }
    }

    protected void expectElement(String actualNS, String actualName, String expectedNS, String expectedName, State newState) throws SoapFault {
        // Calling equals on the expected values means a null actual namespace or name fails the
        // check rather than throwing.
        if (!expectedNS.equals(actualNS) || !expectedName.equals(actualName))
            throw new SoapFault(FAULT_CLIENT, "Expected a '" + expectedNS + ":" + expectedName + "' element");
        state = newState;
    }

    protected void startHeader(String namespaceURI, String localName, Attributes atts) throws SoapFault {
        state = State.headers;
    }

    protected void endHeader(String namespaceURI, String localName) throws SoapFault {
        state = State.header;
    }

    // Called for an element directly inside the Body element, which is taken as the operation.
    protected void startBody(String namespaceURI, String localName) throws SoapFault {
        // Elements nested inside the operation element arrive in state inBody, which startElement
        // has no branch for, so they pass without checks.
        state = State.inBody;
        sawBodyChild = true;
    }

    protected void endBody() {
        state = State.body;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        
        depth++;
        
        // Trace for Envelope, Header, h1, Body, op: Envelope gives envelope, Header gives header,
        // h1 gives headers, and its end at depth 2 restores header. The end of Header gives
        // afterHeader, which requires Body next, giving body. op gives inBody and its end returns
        // to body. The end of Body checks sawBodyChild and gives afterBody.
        if (state == State.nowhere) {
            startRoot(namespaceURI, localName);

        } else if (state == State.envelope) { // parsing within the Envelope, looking for either a header, or body
            startEnvelopeChild(namespaceURI, localName);

        } else if (state == State.afterHeader) {
            expectElement(namespaceURI, localName, URI_SOAP11_ENV, "Body", State.body);

        } else if (state == State.afterBody) {
            throw new SoapFault(FAULT_CLIENT, "There should be no elements after the end of the Body element");

        } else if (state == State.header) { // parsing within the Header, each child element is a header
            startHeader(namespaceURI, localName, atts);

        } else if (state == State.body) {
            // parsing within the body, determining the operation and parameters
            startBody(namespaceURI, localName);
        }
    }

    /**
     * Checks at the end of the Body element that there was an operation element inside it.
     */
    protected void afterBody() throws SoapFault {
        if (!sawBodyChild)
            throw new SoapFault(FAULT_CLIENT, "No operation specified in request (the Body element has no child elements)");
        state = State.afterBody;
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        // depth drops before the checks, so depth == 2 below means the element just closed was at
        // depth 3, a direct child of Header or Body.
        depth--;
        
        if (state == State.header && HEADER.equals(localName) && URI_SOAP11_ENV.equals(namespaceURI)) {
            // end of the Header element
            state = State.afterHeader;

        } else if (state == State.body && BODY.equals(localName) && URI_SOAP11_ENV.equals(namespaceURI)) {
            // end of the Body element
            afterBody();

        } else if (depth == 2) {
            // end of an element directly inside the Header or Body element.

            // if we're in headers, indicate we ended a header. Note that we HAVE NOT passed the end of the headers
            if (state == State.headers) {
                endHeader(namespaceURI, localName);

            } else if (state == State.inBody) {
                // this is the end of the operation element.
                endBody();
            }
        }
    }

    public void startPrefixMapping(String prefix, String uri) {
        namespaceCount++;
        // Warns at every multiple of MAX_NAMESPACE_COUNT.
        if (namespaceCount >= MAX_NAMESPACE_COUNT && namespaceCount % MAX_NAMESPACE_COUNT == 0) {
            logger.warning("Too-Many-Namespace-Definitions (devuser) count=" + namespaceCount + " thread=" + Thread.currentThread().getName());
        }
        ArrayList<String> uris = prefixes.get(prefix);
        if (uris == null) {
            uris = new ArrayList<String>();
            prefixes.put(prefix, uris);
        }
        uris.add(uri);
    }

    public void endPrefixMapping(String prefix) {
        ArrayList<String> uris = prefixes.get(prefix);
        // SAX pairs each endPrefixMapping with an earlier startPrefixMapping for the same prefix,
        // so this pops the innermost binding.
        uris.remove(uris.size() - 1);
    }

    public String getNamespaceUri(String prefix) {
        ArrayList<String> uris = prefixes.get(prefix);
        // An unknown prefix, or one whose bindings have all gone out of scope, yields null.
        if (uris == null || uris.size() == 0)
            return null;
        return uris.get(uris.size() - 1);
    }

    public void startDTD(String name, String publicId, String systemId) {
        // The DOCTYPE comes before the root element, so throwing here ends the parse before any
        // element is handled.
        throw new SoapFault(FAULT_CLIENT, "Not a valid SOAP request, DTD's and Processing instructions are not allowed within SOAP messages");
    }

    public void endDTD() {
    }

    public void startEntity(String name) {
    }

    public void endEntity(String name) {
    }

    public void startCDATA() {
    }

    public void endCDATA() {
    }

    public void comment(char[] ch, int start, int length) {
    }

    public void warning(SAXParseException exception) {
    }

    public void error(SAXParseException exception) throws SAXException {
        // Recoverable parser errors are rethrown and stop the parse like fatal ones, while
        // warnings are ignored.
        throw exception;
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        throw exception;
    }
}
