/*
 * Pairs a namespace URI with the prefix written for it.
 */
package shared.xml;

public class Namespace
{
  public final String namespaceURI;
  public final String prefix;


  Namespace(String nsURI, String prefix)
  {
    namespaceURI=nsURI;
    this.prefix=prefix;
  }
}
