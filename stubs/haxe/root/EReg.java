// Stand-in for the Haxe runtime (haxe.root.EReg): a regular expression on java.util.regex.
// Options: "i" ignores case, "m" is multi-line, "s" lets . match newlines.
package haxe.root;

import java.util.regex.Pattern;

public class EReg {
    private final Pattern pattern;

    public EReg(String pattern, String opts) {
        // Option letters other than i, m and s, "g" included, are ignored here.
        int flags = (opts.contains("i") ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0)
            | (opts.contains("m") ? Pattern.MULTILINE : 0) | (opts.contains("s") ? Pattern.DOTALL : 0);
        this.pattern = Pattern.compile(pattern, flags);
    }

    /** True when the pattern occurs anywhere in s. */
    public boolean match(String s) {
        return pattern.matcher(s).find();
    }
}
