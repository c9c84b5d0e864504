// Stand-in for the maker's error-report library (lib.gack), which no registry serves:
// makes gacks; found through common.provider.ProviderFactory.
package lib.gack;

public class GackableProvider {
    public BaseGack newGack(GackLevel level, String subject, Throwable thrown) {
        return new BaseGack(level, subject, thrown);
    }
}
