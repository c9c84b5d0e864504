/*
 * Drives SAX-style parsing of a complex element by depth: depth 1 is the element itself, depth 2
 * starts a child deserializer chosen from the type a subclass reports, and deeper events are
 * forwarded to that child. When a child ends, its value goes to the subclass through setValue.
 * Consecutive same-named siblings of an array-typed property are instead gathered and set once, as
 * a Java array or an ArrayList, when a differently named sibling starts or the element closes. Nil
 * children are skipped unless a subclass turns that off, and init must run before each use because
 * it resets all state and calls initMetadata.
 */
package shared.xml.soap.serialization;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

import shared.xml.soap.Deserializer;
import shared.xml.soap.DeserializerFactory;
import shared.xml.soap.EngineException;
import shared.xml.soap.NamespaceContext;
import shared.xml.soap.SoapFault;

/**
 * this class provides support for deserializing beans, arrays,
 * and other complex (that is, non-primitive) soap values.
 *
 */
public abstract class ComplexTypeDeserializer extends Deserializer{

    /**
     * Deserializer for the child element currently open at depth 2, or null between children and
     * while a nil child is skipped.
     */
    protected Deserializer childDeser = null;
    /**
     * Nesting level of the current element, where 1 is the element this deserializer handles.
     */
    protected int depth;
    /**
     * Values of the repeated array child being gathered; it is dropped after makeArrayList hands
     * the list over.
     */
    private ArrayList<Object> arrayAccumulator;
    /**
     * Local name of the repeated child being gathered, or null when no array is open.
     */
    private String arrayName;
    private boolean dontSkipNils;
    /**
     * Reused for every child; it holds the type of the last non-array child or of the open array.
     */
    private DeserializerTypeInfo typeInfo = new DeserializerTypeInfo();
    /**
     * Whether the most recently started element carried xsi:nil; it is cleared on every end tag.
     */
    private boolean isNil;

    protected abstract void initMetadata();

    /**
     * Subclasses fill typeInfo for a child element, or throw a fault to reject it.
     */
    protected abstract void getType(String namespaceURI, String localName, Attributes atts, DeserializerTypeInfo typeInfo) throws SoapFault;

    protected abstract void setValue(String propName, Object propVal) throws SoapFault;

    /* (non-Javadoc)
     * @see shared.xml.soap.Deserializer#init(shared.xml.soap.DeserializerFactory,
     *  shared.xml.soap.NamespaceContext, java.lang.Class, javax.xml.namespace.QName)
     */
    public void init(DeserializerFactory fact,
                     NamespaceContext nsCtx, Class<?> type,
                     QName elementXsiType) {
        super.init(fact, nsCtx, type, elementXsiType);
        depth = 0;
        childDeser = null;
        dontSkipNils = false;
        clearArrayFlags();
        // Runs after the resets so a subclass can set its own state, such as val or the
        // nil-skipping flag.
        initMetadata();
        isNil = false;
    }

    protected void setDontSkipNils(boolean f) {
        dontSkipNils = f;
    }

    /**
     * Default handling of xsi:nil on the root element: the result becomes null.
     */
    protected void valueIsExplicitylyNull() {
        val = null;
    }

    /**
     * Hook called when the root element starts, before the nil check.
     */
    protected void startRootElement(String namespaceURI, String localName,
                                    String qName, Attributes atts)
        throws SoapFault
    {
    }

    /* (non-Javadoc)
     * @see shared.xml.soap.Deserializer#startElement(java.lang.String,
     * java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SoapFault
    {
        // With validations on, an element started inside a nil element is rejected.
        if (doNilValidations() && isNil) {
            throw invalidXsiNilFault();
        }
        depth++;
        // isNil now describes the element just started, so the check above applied to its parent.
        isNil = isNil(atts);
        if (depth == 1) {
            startRootElement(namespaceURI, localName, qName, atts);
            if (isNil) {
                valueIsExplicitylyNull();
            }
        } else if (depth == 2) {
            // A differently named sibling ends the repeated run; for example, with children a, a,
            // b, the two a values are set as one array before b is read.
            if (arrayName != null && !arrayName.equals(localName)) {
                finishArray();
            }
            // A nil child is skipped by leaving childDeser null, so its events are not forwarded
            // and it sets no value.
            if (!dontSkipNils && isNil) {
            } else {
                Class<?> propType = null;
                // Another repeat of the open array reuses its component type without asking the
                // subclass again.
                if (arrayName != null
                    && localName.equals(arrayName))
                {
                    propType = typeInfo.getComponentType();
                } else {
                    typeInfo.reset();
                    getType(namespaceURI, localName, atts, typeInfo);
                    if (typeInfo.isArray()) {
                        // The accumulator is reused across arrays and only emptied, except after
                        // an ArrayList result, where it is dropped so the list already handed out
                        // is not changed.
                        if (arrayAccumulator == null) {
                            arrayAccumulator = new ArrayList<Object>();
                        }
                        arrayName = localName;
                        propType = typeInfo.getComponentType();
                    } else {
                        propType = typeInfo.getPrimaryType();
                    }
                }
    
                // The child deserializer is looked up by Java type plus any xsi type hint the
                // subclass supplied.
                childDeser = factory.forJavaType(propType, typeInfo.getElementXsiType());
                if (childDeser == null) {
                    throw new SoapFault(FAULT_SERVER,
                                "Unable to find a deserializer for the "
                                + propType.getName() 
                                + " type");
                }
            }
        }
        // Forwards the start tag of the child's own root at depth 2 and every deeper tag.
        if (childDeser != null) {
            childDeser.startElement(namespaceURI, localName, qName, atts);
        }
    }

    /* (non-Javadoc)
     * @see shared.xml.soap.Deserializer#characters(char[], int, int)
     */
    public void characters(char[] ch, int start, int length) {
        // Text inside a nil element is rejected only when it is non-empty, so zero-length
        // callbacks pass.
        if (doNilValidations() && isNil) {
            if (length > 0) {
                throw invalidXsiNilFault();
            }
        }
        if (childDeser != null) {
            childDeser.characters(ch, start, length);
        }
    }

    /* (non-Javadoc)
     * @see shared.xml.soap.Deserializer#endElement(java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI, String localName)
        throws SoapFault
    {
        // Decrementing first means that depth 1 here indicates a direct child has just closed.
        depth--;

        if (childDeser != null) {
            childDeser.endElement(namespaceURI, localName);
        }
        if (depth == 1 && childDeser != null) {
            // The child's value is taken after its end tag has been forwarded, and the child is
            // then returned to the factory.
            childElementValue(localName, childDeser.getValue());
            factory.returnDeserializer(childDeser);
            childDeser = null;
        } else if (depth == 0 && arrayName != null) {
            finishArray();
        }
        // Clearing here limits the nil check in startElement to elements started while a nil
        // element is still open.
        isNil = false;
    }

    protected SoapFault unexpectedElementFault(String namespaceURI, String localName) {
        return new SoapFault(FAULT_CLIENT,
                    "Element {"
                    + namespaceURI + "}" + localName
                    + " invalid at this location");
    }

    private void clearArrayFlags() {
        if (arrayAccumulator != null) {
            arrayAccumulator.clear();
        }
        arrayName = null;
    }

    /**
     * Chooses the container from the property's declared type: a Java array type builds a typed
     * array, ArrayList passes the gathered list itself, and any other type is an engine error.
     */
    private void finishArray() throws SoapFault {
        if (typeInfo.getPrimaryType().isArray()) {
            makeJavaArray();
        } else if (typeInfo.getPrimaryType() == ArrayList.class) {
            makeArrayList();
        } else {
            throw new EngineException(
                "Unable to finalize array data for type "
                + typeInfo.getPrimaryType().getName()
            );
        }
        clearArrayFlags();
    }


    private void makeArrayList() {
        setValue(arrayName, arrayAccumulator);
        arrayAccumulator = null;
    }

    private void makeJavaArray() {
        // Allocating with the component type makes toArray fill an array of the right runtime
        // class; for example, three String children yield a String[] of length three.
        Object[] typedArr = (Object[])
                            Array.newInstance(
                                 typeInfo.getComponentType(),
                                 arrayAccumulator.size());
        Object[] arr = arrayAccumulator.toArray(typedArr);
        setValue(arrayName, arr);
    }

    private void childElementValue(String elemName, Object elemVal)
                 throws SoapFault
    {
        if (arrayName != null) {
            arrayAccumulator.add(elemVal);
        } else {
            setValue(elemName, elemVal);
        }
    }

    /**
     * Off by default; a subclass can return true to reject text or child elements inside elements
     * marked xsi:nil.
     */
    protected boolean doNilValidations() {
        return false;
    }

    protected final boolean isXsiNil() {
        return isNil;
    }

    private SoapFault invalidXsiNilFault() {
        return new SoapFault(FAULT_CLIENT, "Element with xsi:nil=\"true\" cannot have text");
    }

}
