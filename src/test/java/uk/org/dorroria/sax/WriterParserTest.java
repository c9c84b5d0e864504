package uk.org.dorroria.sax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("deprecation")
class WriterParserTest {
    private static final String XML = "<doc xmlns:p=\"urn:p\" a=\"1\"><p:b c=\"&lt;2\">text</p:b><secret>hidden</secret></doc>";

    /** Echoes the document, and sends the content of "secret" to a writer of its own. */
    static class Echo extends HandlerBase implements DocumentHandler {
        final StringWriter secret = new StringWriter();
        private final List<Writer> open = new ArrayList<>();

        @Override public Writer startDocument(Writer out) {
            write(out, "[start]");
            open.add(out);
            return out;
        }

        @Override public Writer startElement(String name, AttributeList att, Writer out) {
            StringBuilder tag = new StringBuilder("<").append(name);
            for (int i = 0; i < att.getLength(); i++) {
                tag.append(' ').append(att.getName(i)).append("='").append(att.getValue(i)).append('\'');
            }
            write(out, tag.append('>').toString());
            Writer next = name.equals("secret") ? secret : out;
            open.add(next);
            return next;
        }

        @Override public void characters(char[] ch, int start, int length) {
            write(open.get(open.size() - 1), new String(ch, start, length));
        }

        @Override public void endElement(String name) {
            open.remove(open.size() - 1);
            write(open.get(open.size() - 1), "</" + name + ">");
        }

        private static void write(Writer w, String s) {
            try {
                w.write(s);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    void handsEventsToItsDocumentHandlerWithTheWriterItReturned() throws Exception {
        StringWriter out = new StringWriter();
        WriterParser parser = new WriterParser(out);
        Echo echo = new Echo();
        parser.setDocumentHandler(echo);
        parser.parse(new InputSource(new StringReader(XML)));
        assertEquals("[start]<doc xmlns:p='urn:p' a='1'><p:b c='<2'>text</p:b><secret></secret></doc>", out.toString());
        assertEquals("hidden", echo.secret.toString());
    }

    @Test
    void aPlainSaxHandlerGetsPlainEvents() throws Exception {
        List<String> events = new ArrayList<>();
        WriterParser parser = new WriterParser(null);
        parser.setDocumentHandler(new HandlerBase() {
            @Override public void startDocument() {
                events.add("start");
            }

            @Override public void startElement(String name, AttributeList atts) {
                events.add(name + atts.getLength());
            }
        });
        parser.parse(new InputSource(new StringReader(XML)));
        assertEquals(List.of("start", "doc2", "p:b1", "secret0"), events);
        parser.setErrorHandler(new HandlerBase());
        org.junit.jupiter.api.Assertions.assertThrows(SAXException.class,
                () -> parser.parse(new InputSource(new StringReader("<a><b></a>"))));
    }
}
