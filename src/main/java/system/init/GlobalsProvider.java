/*
 * Declares lookups keyed by section and name, returning the values as a List or a Set.
 */
package system.init;

import java.util.List;
import java.util.Set;

public interface GlobalsProvider {
    List<String> getConfigList(String section, String name);

    Set<String> getConfigSet(String section, String name);
}
