/*
 * Builds an XML document in two byte buffers so that every namespace declaration lands on the root
 * element. The XML declaration and the root start tag, up to but not including its '>', go to an
 * in-memory header buffer. Everything from that '>' onward goes to a DataSourceOutputStream. At
 * writeEndDocument the queued declarations are appended to the header, and copyToStream or
 * getAsBytes joins header then body. Call order is writeStartDocument, element calls,
 * writeEndDocument, then one copy.
 */
package shared.xml;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import lib.io.DataSource;
import lib.io.DataSourceOutputStream;
import lib.io.DataSourceStreamFactoryImpl;
import lib.io.FastByteArrayOutputStream;

public class BufferedXmlWriter extends XmlWriter {
  private final FastByteArrayOutputStream root = new FastByteArrayOutputStream(320);

  private DataSourceOutputStream xmlStream;

  private DataSource xmlDataSource;

  private java.io.Writer rootWriter;

  private java.io.Writer xmlWriter;

  private boolean isRoot;

  @Override
  public void writeStartDocument(boolean includeXmlDecl) throws IOException {
    try {
      root.reset();
      xmlDataSource = null;
      // Each document gets a fresh body stream and writers, and output starts on the header.
      xmlStream = new DataSourceOutputStream(DataSourceStreamFactoryImpl.INSTANCE, 512 * 1024);
      rootWriter = new OutputStreamWriter(root, ENCODING);
      xmlWriter = new BufferedWriter(new OutputStreamWriter(xmlStream, ENCODING), 1024);
      isRoot = true;
      setOutput(rootWriter);
    } catch (UnsupportedEncodingException x) {
      throw new RuntimeException(x);
    }

    super.writeStartDocument(includeXmlDecl);
  }

  @Override
  protected void checkPendingNamespaces() {
    // namespace declarations are extracted and handled separately
  }

  @Override
  protected void addNamespaceDecl(Namespace ns) {
    // Always queues, and checkPendingNamespaces is a no-op, so declarations never appear
    // mid-document and never get scoped depths that would release them early.
    namespaceDecls.add(ns);
  }

  @Override
  protected void closeStartElement(boolean endElementAsWell) throws IOException {
    if( isRoot ) {
      // Switching before super writes '>' or '/>' leaves the root tag open in the header, ready
      // for the xmlns attributes added at the end.
      setOutput(xmlWriter);
      isRoot = false;
    }

    super.closeStartElement(endElementAsWell);
  }

  @Override
  public void writeEndDocument() throws IOException {
    super.writeEndDocument();

    // write namespace declarations to the header stream.
    setOutput(rootWriter);
    for( Namespace ns : namespaceDecls ) {
      writeNamespaceDecl(ns);
    }
    // Both writers must be flushed before copying, or buffered characters are missing from the
    // result.
    rootWriter.flush();
    xmlWriter.flush();
  }

  private DataSource getDataSource() throws IOException {
    if( xmlDataSource == null ) {
      xmlDataSource = xmlStream.getDataSource();
    }
    return xmlDataSource;
  }

  public void copyToStream(OutputStream stm) throws UnsupportedEncodingException, IOException {
    root.copyTo(stm);
    getDataSource().copyTo(stm);
    // The data source is closed after its bytes are copied.
    xmlDataSource.close();
  }

  public byte[] getAsBytes() throws UnsupportedEncodingException, IOException {
    // The buffer is sized to the exact header length plus body length, so it does not grow during
    // the copy.
    FastByteArrayOutputStream bao = new FastByteArrayOutputStream(root.getSize() + getDataSource().getLength());
    copyToStream(bao);
    return bao.getByteArray();
  }

  private static final String ENCODING = "UTF-8";
}
