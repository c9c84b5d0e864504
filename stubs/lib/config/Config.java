// Stand-in for the maker's configuration library (lib.config), which no registry serves:
// values come from system properties named "section.name"; getConfig() is never null.
package lib.config;

public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getConfig() {
        return INSTANCE;
    }

    public int getInt(String section, String name, int defaultValue) {
        return Integer.getInteger(section + "." + name, defaultValue);
    }
}
