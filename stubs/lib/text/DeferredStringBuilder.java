// Stand-in for the maker's text library (lib.text), which no registry serves: a builder
// that is told the source string it rewrites, and hands back that same instance when the
// appended text equals it.
package lib.text;

public class DeferredStringBuilder {
    private final String source;
    private final StringBuilder result = new StringBuilder();

    public DeferredStringBuilder(String source) {
        this.source = source;
    }

    public DeferredStringBuilder append(String s) {
        result.append(s);
        return this;
    }

    public DeferredStringBuilder append(char c) {
        result.append(c);
        return this;
    }

    @Override
    public String toString() {
        return source != null && source.contentEquals(result) ? source : result.toString();
    }
}
