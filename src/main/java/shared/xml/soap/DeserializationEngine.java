/*
 * Turns a SOAP request stream into an Envelope by handling SAX callbacks from
 * EnvelopeDeserializer: each header and the body element get a deserializer from a
 * DeserializerFactoryImpl, which receives the nested element events until that element ends and
 * its value is stored in the envelope. Only one deserializer is active at a time in the deser
 * field, and it goes back to the factory pool once its value is taken. Elapsed nanoseconds are
 * added to EngineContext, with the executor's preExecution hook timed separately. Each instance
 * creates a single Envelope in its constructor and fills it, so it serves one parse.
 */
package shared.xml.soap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import shared.xml.soap.serialization.BodyDeserializer;

public class DeserializationEngine extends EnvelopeDeserializer {

    private final Configuration config;
    private final DeserializerFactory deserFactory;
    private Deserializer deser;
    private final Envelope envelope;
    private long timestamp;
    
    public Envelope deserialize(InputStream in) throws SoapFault {
        try {
            this.parse(in);
            return getEnvelope();
        } catch (AxisFault f) {
            throw new SoapFault(f);
        } catch (SoapFault f) {
            throw f;
        } catch (SAXException e) {
            throw new SoapFault(FAULT_CLIENT, e.getMessage());
        } catch (IOException e) {
            throw new SoapFault(FAULT_CLIENT, e.getMessage());
        }
        finally {
            // Runs on success and failure alike, adding the time since the last interval start to
            // the deserialization total.
            finished();
        }
    }
    
    public DeserializationEngine(Configuration configuration) {
        config = configuration;
        // The engine passes itself as the NamespaceContext, so deserializers resolve xsi:type
        // prefixes through it.
        deserFactory = new DeserializerFactoryImpl(configuration.getDeserializers(), this);
        envelope = new Envelope();
        // Start of the current deserialization interval; reset after preExecution so the hook's
        // time is not counted as deserialization.
        timestamp = System.nanoTime();
    }
    
    public Envelope getEnvelope() {
        return envelope;
    }

    
    private void finished() {
        EngineContext.addToDeserializationTime(System.nanoTime() - timestamp);
    }
    
    protected void startHeader(String namespaceURI, String localName, Attributes atts) throws SoapFault {
        super.startHeader(namespaceURI, localName, atts);
        // get the header deserializer
        deser = deserFactory.forHeader(namespaceURI, localName);
        // An unknown header is skipped, its child events ignored because deser stays null, unless
        // it carries mustUnderstand="1" in the SOAP 1.1 envelope namespace, which raises a
        // MustUnderstand fault.
        if (deser == null) {
            String mu = atts.getValue("http://schemas.xmlsoap.org/soap/envelope/", "mustUnderstand");
            if (mu != null && mu.equals("1")) {
                throw new SoapFault(MUST_UNDERSTAND_FAULT, "Did not understand header {" + namespaceURI + "}" + localName);
            }
        }
    }
    
    protected void endHeader(String namespaceURI, String localName) throws SoapFault {
        super.endHeader(namespaceURI, localName);

        if (deser != null) {
            Object header = deser.getValue();
            // The value is read before the deserializer is pooled, since the pooled instance can
            // be reinitialized by the next element.
            returnDeserializer();
            
            if (header != null) {
                envelope.addHeader(new QName(namespaceURI, localName), header);
            }
        }

    }
    
    protected void startBody(String namespaceURI, String localName) throws SoapFault {
        super.startBody(namespaceURI, localName);
        deser = deserFactory.forBody(namespaceURI, localName);
        envelope.setOperation(namespaceURI, localName);
        
        if (deser == null) {
            throw new SoapFault(FAULT_CLIENT, "No operation available for request {" + namespaceURI + "}" + localName);
        }
        
        // Only a BodyDeserializer supplies the operation class and method; other body
        // deserializers leave them unset on the envelope.
        if (deser instanceof BodyDeserializer) {
            BodyDeserializer bd = (BodyDeserializer)deser;
            envelope.setOperationClass(bd.getOperationClass());
            envelope.setOperationMethod(bd.getOperationMethod());
        }

        if (config.getExecutor() != null) {
            doPreExecution();
        }
    }
    
    private void doPreExecution() {
        // Closes the current deserialization interval before the hook and restarts it in finally
        // even if preExecution throws, so deserialization time excludes the hook.
        long ts = System.nanoTime();
        EngineContext.addToDeserializationTime(ts - timestamp);
        try {
            config.getExecutor().preExecution(envelope);
        }
        finally {
            timestamp = System.nanoTime();
            EngineContext.setPreExecuteTime(timestamp - ts);
        }
    }
    
    protected void endBody() {
        super.endBody();
        Object body = deser.getValue();
        // The body deserializer must yield an ArrayList of operation parameters, or null.
        envelope.setParameters((ArrayList)body);
        returnDeserializer();

    }
    
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        super.startElement(namespaceURI, localName, qName, atts);
        
        if (deser != null) {
            deser.startElement(namespaceURI, localName, qName, atts);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        // The reverse of startElement: the active deserializer sees the end before the superclass
        // does.
        if (deser != null) {
            deser.endElement(namespaceURI, localName);
        }
        super.endElement(namespaceURI, localName, qName);        
    }
        
    public void characters(char[] ch, int start, int length) {
        // Text outside an active deserializer, such as between headers, is dropped.
        if (deser != null) {
            deser.characters(ch, start, length);
        }
    }
    
    private void returnDeserializer() {
        // Clearing deser stops further events from reaching an instance the factory may now hand
        // to another element.
        deserFactory.returnDeserializer(deser);
        deser = null;
    }


}
