// Stand-in for the maker's language list (i18n), which no registry serves:
// a few languages, each named by its locale string.
package i18n;

public enum UserLanguage {
    ENGLISH("en_US"), GERMAN("de"), FRENCH("fr"), SPANISH("es"), JAPANESE("ja"), RUSSIAN("ru");

    private final String locale;

    UserLanguage(String locale) {
        this.locale = locale;
    }

    /** The language of a locale string such as "en_US" or "de", or null when none matches. */
    public static UserLanguage getLanguageForLocale(String locale) {
        if (locale == null) {
            return null;
        }
        for (UserLanguage l : values()) {
            if (l.locale.equals(locale)) {
                return l;
            }
        }
        for (UserLanguage l : values()) {
            if (locale.startsWith(l.locale.substring(0, 2))) {
                return l;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return locale;
    }
}
