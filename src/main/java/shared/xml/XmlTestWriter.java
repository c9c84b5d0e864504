/*
 * A streaming writer that writes a newline after every end tag and maps null namespaces to one
 * declared with an empty prefix and empty URI.
 */
package shared.xml;

import java.io.IOException;
import java.io.Writer;

public class XmlTestWriter extends StreamingXmlWriter
{
  private final Namespace fakeSpace;

  public XmlTestWriter(Writer w)
          throws IOException
  {
    super(w);
    // The empty prefix and URI pair is skipped by writeNamespaceDecl, so no xmlns attribute ever
    // appears for it.
    fakeSpace = declareNamespace("","");
  }

  @Override
  public void writeAttribute(Namespace ns, String localname, String value)
          throws IOException
  {
    super.writeAttribute((ns==null)?fakeSpace:ns, localname, value);
  }

  @Override
  public void writeEndElement()
    throws IOException
  {
    super.writeEndElement();
    // This also runs for each element closed by writeEndDocument.
    getOutput().write("\n");
  }

  @Override
  public void writeStartElement(Namespace ns, String localname)
    throws IOException
  {
    super.writeStartElement((ns==null)?fakeSpace:ns, localname);
  }
}
