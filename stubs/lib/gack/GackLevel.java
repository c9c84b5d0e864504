// Stand-in for the maker's error-report library (lib.gack), which no registry serves:
// the severity of a gack (an error report).
package lib.gack;

public enum GackLevel {
    SEVERE, WARNING, INFO
}
