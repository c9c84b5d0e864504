// Stand-in for the voice platform's billing (the app store that takes real-money purchases). It
// is not rebuilt: it answers that no purchase is paid. Only a test's own call to setPaid marks one
// paid; no start option or setting does.
package host;

import java.util.HashSet;
import java.util.Set;

public class Billing {
    private final Set<String> paid = new HashSet<>();

    public boolean isPaid(String iapKey) {
        return paid.contains(iapKey);
    }

    public void setPaid(String iapKey) {
        paid.add(iapKey);
    }
}
