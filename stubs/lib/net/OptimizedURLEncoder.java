// Stand-in for the maker's networking library (lib.net), which no registry serves:
// hands on to java.net.URLEncoder.
package lib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class OptimizedURLEncoder {
    private OptimizedURLEncoder() {}

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, enc);
    }
}
