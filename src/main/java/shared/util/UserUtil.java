package shared.util;

/**
 * Static helpers for user names and aliases.
 */
public final class UserUtil {
    private static final String BAD_CHARS = " \t\r\n<>,;:\\()\"";

    /**
     * Validates a user name in e-mail address form.
     *
     * Parenthesized comments are stripped first. The name must contain an '@' that is not the first
     * character, followed later by a '.' that is not the last character, and must not start with a
     * control character. After double-quoted parts are stripped, it must not contain spaces, tabs,
     * line breaks, &lt;, &gt;, commas, semicolons, colons, backslashes, parentheses or double quotes.
     */
    public static boolean isValidUserName(String userName) {
        // Blank or null input is rejected here, before any position checks.
        userName = TextUtil.trimAndNoEmpty(userName);
        if (null == userName) {
            return false;
        }
        // strip (comments)
        userName = TextUtil.replaceRegex(userName, "\\(.*?\\)", "");

        // Get additional cached values
        final int lastCharPosition = userName.length() - 1;

        final int atSignPosition = userName.indexOf('@');
        // Covers both a missing '@' (-1) and a leading '@' (0). A second '@' is not rejected.
        if (0 >= atSignPosition) {
            return false;
        }

        final int lastPeriodPosition = userName.lastIndexOf('.');
        if (atSignPosition + 1 >= lastPeriodPosition) {
            return false;
        }
        if (lastPeriodPosition == lastCharPosition) {
            return false;
        }

        // Only the first character is checked here. Tabs and line breaks elsewhere are caught by
        // BAD_CHARS.
        final char firstChar = userName.charAt(0);
        if (Character.isISOControl(firstChar)) {
            return false;
        }

        // strip "quoted"
        userName = TextUtil.replaceRegex(userName, "\".*?\"", "");

        // look for invalid character values
        for (int i = 0, length = userName.length(); i < length; i++) {
            // This runs after quoted parts are removed, so "\"john doe\"@example.com" passes,
            // while the '@' and '.' checks above still see quoted text.
            if (BAD_CHARS.indexOf(userName.charAt(i)) > -1) {
                return false;
            }
        }
        return true;
    }

    public static String generateAlias(String firstName, String lastName) {
        StringBuilder alias = new StringBuilder();
        firstName = TextUtil.trimAndNoEmpty(firstName);
        lastName = TextUtil.trimAndNoEmpty(lastName);
        // First letter of the first name plus up to four letters of the last name, lower-cased:
        // "Ada", "Lovelace" gives "alove". A missing first name contributes nothing.
        alias.append(firstName != null ? firstName.substring(0, 1).toLowerCase() : "");
        // lastName is required: its trimmed value is used without a null check.
        alias
                .append(lastName.length() < 4 ? lastName.substring(0, lastName.length()).toLowerCase() : lastName
                        .substring(0, 4).toLowerCase());
        return alias.toString();
    }
}
