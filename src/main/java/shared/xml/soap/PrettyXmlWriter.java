package shared.xml.soap;

import java.io.IOException;

import shared.xml.Namespace;

/**
 * A subclass of {@link ObjectXmlWriter} that produces formatted output - can be used when generating
 * XML documents for human consumption.
 */
public class PrettyXmlWriter extends ObjectXmlWriter {
    /**
     * One indent is four spaces per nesting level.
     */
    private static char[] indent = "    ".toCharArray();
    private boolean hadStartElement = false;
    private boolean hadEndElement = false;

    public PrettyXmlWriter(SerializerFactory f) throws IOException {
        super(f);
    }

    @Override
    public void writeStartElement(Namespace ns, String localname) throws IOException {
        // Closes the parent's start tag before its first child is written and moves the child onto
        // its own line.
        if (isOpen()) {
            hadStartElement = true;
            closeStartElement(false);
            getOutput().write('\n');
        }

        if (!hadStartElement)
            getOutput().write('\n');

        // indent according to the current depth
        int depth = getDepth();
        for (int i = 0; i < depth; i++)
            getOutput().write(indent);
        hadEndElement = false;
        super.writeStartElement(ns, localname);
    }

    @Override
    protected void closeStartElement(boolean endElementAsWell) throws IOException {

        boolean wasOpen = isOpen();

        if (wasOpen && endElementAsWell)
            hadEndElement = true;

        super.closeStartElement(endElementAsWell);

        // the start tag was closed before any element was started: end the line
        if (wasOpen && !hadStartElement) {
            getOutput().write('\n');
            hadEndElement = true;
        }
        hadStartElement = true;
    }

    @Override
    public void writeEndElement() throws IOException {
        // indent according to the current depth
        int depth = getDepth();
        // Indents the end tag only if child elements came before it. Text-only elements keep their
        // end tag on the same line.
        if (hadEndElement) {
            for (int i = 0; i < depth - 1; i++)
                getOutput().write(indent);
        }
        hadEndElement = true; // for the next element - ask for whitespace
        super.writeEndElement();

        getOutput().write("\n");
    }
}
