package shared.xml.soap;

/**
 * For internal use only. Provides the namespace URI mapped to a prefix.
 */
public interface NamespaceContext {
    /**
     * Returns null when the prefix is unmapped.
     */
    String getNamespaceUri(String prefix);
}
