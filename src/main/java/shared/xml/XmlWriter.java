/*
 * Serializes XML from a forward-only sequence of calls: writeStartDocument, start elements with
 * attributes, content, end elements, then writeEndDocument. A start tag stays open, tracked by
 * isOpen, until the next content or element call writes its '>', so attributes and xmlns
 * declarations can still be added. Element names are kept on a stack to write end tags. Namespaces
 * map URIs to prefixes, and each written declaration is dropped once its element ends. Subclasses
 * choose the Writer through setOutput and may override the declaration hooks.
 */
package shared.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.namespace.QName;

import lib.io.InputStreamUtil;

import shared.util.Base64EncoderWriter;

public abstract class XmlWriter {
	protected static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * Maps each namespace URI currently in scope to its prefix; prefixes holds the prefixes taken.
	 */
	protected HashMap<String, String> namespaces = new HashMap<>();
	protected HashSet<String> prefixes = new HashSet<>();
	/**
	 * Declarations made while no start tag is open, held until the next start tag closes.
	 */
	protected ArrayList<Namespace> namespaceDecls = new ArrayList<>();
	/**
	 * Parallel lists holding each written declaration and the element depth at which it was
	 * written.
	 */
	private ArrayList<Namespace> scopedNamespaces = new ArrayList<>();
	private ArrayList<Integer> scopedDepths = new ArrayList<>();
	protected ElementStack elements = new ElementStack();

	/**
	 * Counter for generated prefixes ns1, ns2, and so on.
	 */
	private int prefixIdx = 1;

	private boolean isOpen;

	private Writer output;

	protected void setOutput(Writer osw) {
		output = osw;
	}

	protected Writer getOutput() {
		return output;
	}

	/**
	 * Parallel prefix and name lists used to write end tags; each pop needs a matching push, or
	 * remove(-1) throws IndexOutOfBoundsException.
	 */
	private class ElementStack {
		private ArrayList<String> prefixes = new ArrayList<>();
		private ArrayList<String> names = new ArrayList<>();

		void push(String prefix, String localName) {
			prefixes.add(prefix);
			names.add(localName);
		}

		void popAndWrite() throws IOException {
			int top = prefixes.size() - 1;
			String p = prefixes.remove(top);
			String n = names.remove(top);
			writeQName(output, p, n);
		}

		void pop() {
			int top = prefixes.size() - 1;
			prefixes.remove(top);
			names.remove(top);
		}

		int size() {
			return prefixes.size();
		}
	}

	/**
	 * A known URI keeps its prefix; otherwise a null or taken prefix is replaced. Example: urn:a
	 * with a gives a; urn:b with a gives ns1; urn:a again with x gives a.
	 */
	public Namespace declareNamespace(String namespaceURI, String preferedPrefix) throws IOException {
		assert namespaceURI != null : "namespaceURI can't be null";
		String existingPrefix = namespaces.get(namespaceURI);
		if( existingPrefix != null ) {
			return new Namespace(namespaceURI, existingPrefix);
		}

		if( preferedPrefix == null || prefixes.contains(preferedPrefix) ) {
			preferedPrefix = "ns" + prefixIdx;
			prefixIdx++;
		}

		namespaces.put(namespaceURI, preferedPrefix);
		prefixes.add(preferedPrefix);

		Namespace ns = new Namespace(namespaceURI, preferedPrefix);
		addNamespaceDecl(ns);

		return ns;
	}

	/**
	 * With a start tag open, the xmlns attribute goes into it now; otherwise it waits for the next
	 * start tag.
	 */
	protected void addNamespaceDecl(Namespace ns) throws IOException {
		if( isOpen ) {
			writeNamespaceDecl(ns);
		} else {
			namespaceDecls.add(ns);
		}
	}

	protected void writeNamespaceDecl(Namespace ns) throws IOException {
		if( ns.prefix.length() == 0 && ns.namespaceURI.length() == 0 ) {
			return;
		} // the empty namespace with no prefix needs no declaration
		scopedNamespaces.add(ns);
		// The recorded depth includes the element whose tag holds the declaration, so it is
		// released only when that element ends.
		scopedDepths.add(elements.size());
		output.write(" xmlns");
		if( ns.prefix.length() > 0 ) {
			output.write(':');
			output.write(ns.prefix);
		}

		output.write("=\"");
		output.write(ns.namespaceURI);
		output.write("\"");
	}

	public void writeStartDocument() throws IOException {
		writeStartDocument(false);
	}

	public void writeStartDocument(boolean includeXmlDecl) throws IOException {
		isOpen = false;

		if( includeXmlDecl ) {
			output.write(XML_DECL);
		}
	}

	/**
	 * Any previous open start tag gets its '>' first, and a null namespace writes no prefix.
	 */
	public void writeStartElement(Namespace ns, String localname) throws IOException {
		if( isOpen ) {
			closeStartElement(false);
		}

		output.write('<');
		writeQName(output, (ns != null) ? ns.prefix : "", localname);
		isOpen = true;
		elements.push((ns != null) ? ns.prefix : "", localname);
	}

	protected void closeStartElement(boolean endElementAsWell) throws IOException {
		if( isOpen ) {
			// Pending declarations must be written before '>' so they land inside the tag.
			checkPendingNamespaces();

			if( endElementAsWell ) {
				output.write('/');
			}
			output.write('>');

			isOpen = false;
		}
	}

	protected void checkPendingNamespaces() throws IOException {
		if( namespaceDecls.size() == 0 ) {
			return;
		}

		for( Namespace ns : namespaceDecls ) {
			writeNamespaceDecl(ns);
		}
		namespaceDecls.clear();
	}

	public void writeAttribute(Namespace ns, String localname, String value) throws IOException {
		// The value is escaped, and a null value gives an empty attribute.
		assert isOpen : "called out of sequence, there is no open element";

		output.write(' ');
		writeQName(output, (ns == null) ? "" : ns.prefix, localname);
		output.write("=\"");
		writeTextImpl(value, false);
		output.write('\"');
	}

	public void writeAttributeQName(Namespace ns, String localname, Namespace valueNS, String valueLocalname)
			throws IOException {
		assert isOpen : "called out of sequence, there is no open element";

		output.write(' ');
		writeQName(output, (ns == null) ? "" : ns.prefix, localname);
		output.write("=\"");
		// The value is written without escaping, and valueNS must not be null.
		writeQName(output, valueNS.prefix, valueLocalname);
		output.write('\"');
	}

	public void writeAttributeQName(Namespace ns, String localname, QName value) throws IOException {
		// With a start tag open, the value's namespace is declared into it before the attribute.
		Namespace valNs = declareNamespace(value.getNamespaceURI(), null);
		writeAttributeQName(ns, localname, valNs, value.getLocalPart());
	}

	public void writeElementString(Namespace ns, String localname, String value) throws IOException {
		writeStartElement(ns, localname);
		// writeText writes '>' even for null or empty text, so this always gives a separate end
		// tag, never '/>'.
		writeText(value);
		writeEndElement();
	}

	public void writeText(String txt) throws IOException {
		writeText(txt, false);
	}

	public void writeText(String txt, boolean dropInvalidXmlChars) throws IOException {
		closeStartElement(false);
		writeTextImpl(txt, dropInvalidXmlChars);
	}

	public void writeBase64Binary(InputStream data) throws IOException {
		closeStartElement(false);

		// Bytes pass through a Base64EncoderWriter over the output, and finish is called once all
		// of them are written.
		Base64EncoderWriter w = new Base64EncoderWriter(output);
		InputStreamUtil.copyStream(data, w, new byte[1024], true);
		w.finish();
	}

	public void writeBase64Binary(byte[] data) throws IOException {
		closeStartElement(false);
		Base64EncoderWriter w = new Base64EncoderWriter(output);
		w.write(data);
		w.finish();
	}

	/**
	 * The text goes out unescaped, so callers must pass text that is already valid markup; an open
	 * start tag is closed even when txt is null.
	 */
	public void writeEscapedText(String txt) throws IOException {
		closeStartElement(false);
		if( txt == null ) {
			return;
		}

		output.write(txt);
	}

	public void writeQNameText(Namespace ns, String localname) throws IOException {
		// ns must not be null.
		if( ns.prefix.length() > 0 ) {
			writeEscapedText(ns.prefix);
			output.write(':');
		}
		writeEscapedText(localname);
	}

	public void writeComment(String comment) throws IOException {
		// Only the comment body is escaped; the markers are written raw.
		writeEscapedText("<!-- ");
		writeTextImpl(comment, false);
		writeEscapedText(" -->");
	}

	protected void writeQName(Appendable dest, String prefix, String localname) throws IOException {
		if( prefix.length() > 0 ) {
			dest.append(prefix);
			dest.append(':');
		}
		dest.append(localname);
	}

	/**
	 * Escapes the five special characters, so a<b becomes a&lt;b. With dropping on, a valid
	 * surrogate pair is kept, and control characters, lone surrogates and U+FFFE/U+FFFF are
	 * skipped.
	 */
	private void writeTextImpl(String txt, boolean dropInvalidXmlChars) throws IOException {
		if( txt == null ) {
			return;
		}
		int len = txt.length();
		for( int i = 0; i < len; i++ ) {
			char c = txt.charAt(i);
			switch( c ) {
			case '"':
				output.write("&quot;");
				break;
			case '\'':
				output.write("&apos;");
				break;
			case '<':
				output.write("&lt;");
				break;
			case '>':
				output.write("&gt;");
				break;
			case '&':
				output.write("&amp;");
				break;
			default:
				// chars outside the valid XML ranges are dropped when requested
				if( dropInvalidXmlChars && Character.isHighSurrogate(c) && i + 1 < len
						&& Character.isLowSurrogate(txt.charAt(i + 1)) ) {
					output.write(c);
					output.write(txt.charAt(++i));
				} else if( !dropInvalidXmlChars || (c >= 0x20 && c <= 0xd7ff) || c == '\t' || c == '\r' || c == '\n'
						|| (c >= 0xe000 && c <= 0xfffd) ) {
					output.write(c);
				}
			}
		}
	}

	public void writeEndElement() throws IOException {
		// A start tag with no content becomes self-closing, and its name is popped without being
		// written.
		if( isOpen ) {
			closeStartElement(true);
			elements.pop();
		} else {
			output.write('<');
			output.write('/');
			elements.popAndWrite();
			output.write('>');
		}
		// Namespaces declared on the element just ended leave scope.
		releaseNamespaces();
	}

	private void releaseNamespaces() {
		// Entries are stored in nondecreasing depth order, so popping from the end while the
		// recorded depth exceeds the current one removes exactly those scopes. A released URI gets
		// a fresh declaration if it is declared again.
		while( !scopedDepths.isEmpty() && scopedDepths.get(scopedDepths.size() - 1) > elements.size() ) {
			int last = scopedDepths.size() - 1;
			scopedDepths.remove(last);
			Namespace ns = scopedNamespaces.remove(last);
			namespaces.remove(ns.namespaceURI);
			prefixes.remove(ns.prefix);
		}
	}

	public void writeEndDocument() throws IOException {
		// Closes open elements innermost first.
		while( elements.size() > 0 ) {
			writeEndElement();
		}
	}

	protected int getDepth() {
		return elements.size();
	}

	protected boolean isOpen() {
		return isOpen;
	}
}
