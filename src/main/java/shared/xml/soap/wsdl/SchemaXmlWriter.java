/*
 * Streaming XML writer for schema documents that declares the xsd prefix for the XML Schema
 * namespace on construction and indents each start tag and comment with a newline plus one space
 * per depth level. It tracks whether the current element has had text written, so that an end tag
 * following child elements can get its own indented line. Helper methods write single-attribute
 * elements, optionally left open for the caller to close, and xsd:element and xsd:any entries for
 * sequences.
 */
package shared.xml.soap.wsdl;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;

import shared.xml.Namespace;
import shared.xml.StreamingXmlWriter;

public class SchemaXmlWriter extends StreamingXmlWriter {
    private final Namespace nsSchema;
    /**
     * Cleared after each start tag and set by every text write, including the indentation itself.
     */
    private boolean elementHasText;

    public SchemaXmlWriter(OutputStream os) throws IOException {
        super(os);
        nsSchema = declareNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
    }

    @Override
    public void writeStartElement(Namespace ns, String localname) throws IOException {
        writeIndent(getDepth());
        super.writeStartElement(ns, localname);
        // Must follow the indent, because writeIndent goes through writeText and would otherwise
        // leave the flag true.
        elementHasText = false;
    }

    private void writeIndent(int indent) throws IOException {
        // For example depth 2 yields a newline followed by two spaces.
        writeText("\n");
        while (indent-- > 0){
            writeText(" ");
        }
    }

    @Override
    public void writeEscapedText(String txt) throws IOException {
        super.writeEscapedText(txt);
        elementHasText = true;
    }

    @Override
    public void writeText(String txt) throws IOException {
        super.writeText(txt);
        elementHasText = true;
    }

    @Override
    public void writeEndElement() throws IOException {
        // The indent is one level below the current depth; writing it sets the flag through
        // writeText, so it is cleared again right after.
        if (!elementHasText && !isOpen()){
            writeIndent(getDepth()-1);
            elementHasText = false;
        }
        super.writeEndElement();
    }

    @Override
    public void writeComment(String comment) throws IOException {
        writeIndent(getDepth());
        super.writeComment(comment);
    }

    public Namespace getSchemaNamespace() {
		return nsSchema;
	}

	/**
	 * With closeElement false the element stays open and the caller must call writeEndElement
	 * later.
	 */
	public void writeSingleAttributeElement(Namespace elemNamespace, String elemName, 
                                            Namespace attrNamespace, 
                                            String attrName, String value, 
                                            boolean closeElement) throws IOException {
        this.writeStartElement(elemNamespace, elemName);
        this.writeAttribute(attrNamespace, attrName, value);
        if (closeElement){
        	this.writeEndElement();
        }
    }

    public void writeSingleAttributeElement(Namespace elemNamespace, String elemName, Namespace attrNamespace,
            String attrName, Namespace valueNamespace, String valueName, boolean closeElement) throws IOException {
        this.writeStartElement(elemNamespace, elemName);
        this.writeAttributeQName(attrNamespace, attrName, valueNamespace, valueName);
        if (closeElement){
        	this.writeEndElement();
        }
    }

	public void writeSequenceElement(String name, QName xmlType, boolean isArray,
			boolean isMinOccursZero, boolean isNillable) throws IOException {
		writeSequenceElement(name, null, xmlType, isArray, isMinOccursZero, isNillable);
	}


    /**
     * Writes a sequence element to a schema.
     * @param name
     * @param targetNs the target namespace where the element will be placed; provide null for the
     *                 element to remain part of its current namespace.
     * @param xmlType
     * @param isArray
     * @throws IOException
     */
    public void writeSequenceElement(String name, String targetNs, QName xmlType, boolean isArray, boolean isMinOccursZero, boolean isNillable) throws IOException {
        writeStartElement(nsSchema, "element");
        writeAttribute(null, "name", name);
        // Arrays get minOccurs 0 and maxOccurs unbounded regardless of isMinOccursZero; otherwise
        // minOccurs 0 is written only when flagged, and the schema default is left implicit.
        if (isArray) {
            writeAttribute(null, "minOccurs", "0");
            writeAttribute(null, "maxOccurs", "unbounded");
        } else if(isMinOccursZero){
            writeAttribute(null, "minOccurs", "0");
        }

        // The five-argument overload passes null here, so its callers must qualify empty-namespace
        // types themselves, as ComplexTypeSchemaSerializer does.
        if (targetNs != null && xmlType.getNamespaceURI().length() == 0) {
            // If the WSDL type doesn't explicitly declare the namespace, put it directly into the target namespace.
            xmlType = new QName(targetNs, xmlType.getLocalPart());
        }
        writeAttributeQName(null, "type", xmlType);
        if (isNillable) {
            writeAttribute(null, "nillable", "true");
        }
        writeEndElement();
    }

    /**
     * The namespace and processContents values are written exactly as given; arrays get minOccurs
     * 0 and maxOccurs unbounded.
     */
    public void writeSequenceAnyElement(String anyNamespace, boolean isArray, String processContents) throws IOException {
        writeStartElement(nsSchema, "any");
        writeAttribute(null, "namespace", anyNamespace);
        if (isArray) {
            writeAttribute(null, "minOccurs", "0");
            writeAttribute(null, "maxOccurs", "unbounded");
        }
        writeAttribute(null, "processContents", processContents);
        writeEndElement();
    }
}
