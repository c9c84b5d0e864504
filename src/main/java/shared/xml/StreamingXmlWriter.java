/*
 * Writes XML directly to a Writer, or to a buffered UTF-8 writer over an OutputStream. Ending the
 * document closes all open elements and then the output itself.
 */
package shared.xml;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class StreamingXmlWriter extends XmlWriter
{
  public StreamingXmlWriter(Writer w)
  {
    setOutput(w);
  }

  public StreamingXmlWriter(OutputStream os)
  {
    try {
      setOutput(new BufferedWriter(new OutputStreamWriter(os,"UTF-8"),1024));
    } catch (UnsupportedEncodingException x) {
      throw new RuntimeException(x);
    }
  }

  @Override
  public void writeEndDocument() throws IOException
  {
    super.writeEndDocument();
    // Closes the underlying writer or stream, so nothing can be written after this.
    getOutput().close();
  }
}
