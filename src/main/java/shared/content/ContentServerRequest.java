package shared.content;

import i18n.UserLanguage;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import shared.util.QueryString;

/**
 * Request parameters for fetching content. They round-trip through a query string using the
 * parameter names below.
 */
public class ContentServerRequest {
    /**
     * Server-id codes are single characters; getServerId() returns one of these.
     */
    public static final char NA0 = '0';
    public static final char AP = '1';
    public static final char EMEA = '2';
    public static final char NA1 = '3';
    
    /**
     * Same character as NA0, so a server id of '0' cannot tell the two apart.
     */
    public static final char SSL = '0';

    public static final int ORGTYPE_UNKNOWN = -1;
    public static final int ORGTYPE_TE = 0;
    public static final int ORGTYPE_PE = 1;
    public static final int ORGTYPE_EE = 2;
    public static final int ORGTYPE_DE = 3;
    public static final int ORGTYPE_ME = 4;
    public static final int ORGTYPE_SE = 5;
    
    public static final String pID = "id";
    public static final String pSERVERID = "sid";
    public static final String pSERVER = "inst";
    public static final String pLANGUAGE = "l";
    public static final String pLOCALE = "lc";
    public static final String pORGANIZATION_ID = "o";
    public static final String pUSER_ID = "u";
    public static final String pEDITION = "e";
    public static final String pORGSTATUS = "st";
    public static final String pPRODUCT = "prod";
    
    static final Locale DEFAULT_LOCALE = Locale.US;
    static final UserLanguage DEFAULT_LANGUAGE = UserLanguage.ENGLISH;
    private static final String SALESFORCE = "salesforce.com";
    private static final String SUPPORTFORCE = "supportforce.com";
    
    private final String id;
    private final char serverId;
    private String host;
    
    private UserLanguage language;
    private Locale locale;
    private String organizationId;
    private String userId;
    
    /**
     * ORGTYPE_UNKNOWN while the edition is unknown.
     */
    private int edition = ORGTYPE_UNKNOWN;
    private String organizationStatus;
    
    private boolean isSupportforceOrg = false;
    
    /**
     * Constructs a new <code>ContentServerRequest</code> instance for the given content (tab or home
     * page).
     * 
     * @param csi the content for which to construct a <code>ContentServerRequest</code>
     * @param serverId the serverId that this <code>ContentServerRequest</code> will target
     */
    public ContentServerRequest(final ContentServerInfo csi, final char serverId) {
    	// The request key is the page path (content id), so getContentServerInfo(getId()) finds
    	// the matching entry. The host is left null here.
    	this.id = csi.getContentId();
    	this.serverId = serverId;
    }
    
    /**
     * Constructs a new <code>ContentServerRequest</code> based on the <code>HttpServletRequest</code>
     * from which the content was requested.
     * 
     * @param req the <code>HttpServletRequest</code> from which this <code>ContentServerRequest</code>
     *        was generated
     */
    public ContentServerRequest(final HttpServletRequest req) {
		this(new QueryString(req));
	}
    
    /**
     * Constructs a new <code>ContentServerRequest</code> instance from the given <code>QueryString</code>
     * instance.
     * 
     * @param qs the <code>QueryString</code> from which this <code>ContentServerRequest</code> is
     *        constructed
     */
    ContentServerRequest(final QueryString qs) {
        this.id = qs.get(pID);
        // The id and host are checked only when assertions are enabled. A missing id would make
        // equals and hashCode throw NullPointerException later.
        assert this.id != null;
        this.host = qs.get(pSERVER);
        assert this.host != null && host.length() > 0;
        String s = qs.get(pSERVERID);
        // A missing or empty sid defaults to NA1. Only the first character of a longer value is
        // kept.
        this.serverId =  (s == null || s.length() == 0) ? NA1 : s.charAt(0);
        setLanguage(UserLanguage.getLanguageForLocale(qs.get(pLANGUAGE)));
        setLocale(getLocale(qs.get(pLOCALE)));
        setOrganizationId(qs.get(pORGANIZATION_ID));
        setUserId(qs.get(pUSER_ID));
        s = qs.get(pEDITION);
        try {
            // A missing or non-numeric "e" value throws NumberFormatException (parseInt(null) does
            // too), which leaves the edition at -1. A negative number is stored as given, because
            // setEdition's clamping is bypassed here.
            this.edition = Integer.parseInt(s);
        } catch (final NumberFormatException e) {
        }
        setOrganizationStatus(qs.get(pORGSTATUS));
        // Exact, case-sensitive match with the value getQueryString writes.
        setSupportForceOrg(SUPPORTFORCE.equals(qs.get(pPRODUCT)));
	}
    
    /**
     * Parses "ll_CC_variant" by fixed positions, and the separator characters are not checked. For
     * example, "fr_CA" gives fr/CA, "en" gives en with no country, and "en_U" gives en with no
     * country. Input shorter than 2 characters gives null, which then means the default locale.
     */
    private Locale getLocale(final String localeStr) {
        if (localeStr == null) {
            return null;
        }
        int len = localeStr.length();
        if (len < 2) {
            return null;
        }
        final String lang = localeStr.substring(0, 2);
        final String country = len < 5 ? "" : localeStr.substring(3, 5);
        final String variant = len < 7 ? "" : localeStr.substring(6);
        return new Locale(lang, country, variant);
    }
    
    /**
     * @return a <code>String</code> value that uniquely identifies the <code>ContentServerInfo</code>
     *         whose <code>getContentId()</code> returns the same value
     */
    public String getId() {
        return id;
    }
    
    /**
     * Indicates whether the content request server id represents an North America 0 , APAC, EMEA
     * or North America 1 Server.
     * 
     * @return NA0, AP, EMEA or NA1 value
     */
    public char getServerId() {
        return serverId;
    }
    
    public UserLanguage getLanguage() {
        // A null language falls back to English on read, so equals and hashCode never see null.
        return language == null ? DEFAULT_LANGUAGE : language;
    }

    public void setLanguage(final UserLanguage language) {
        this.language = language;
    }

    public Locale getLocale() {
        return locale == null ? DEFAULT_LOCALE : locale;
    }
    
    public void setLocale(final Locale locale) {
        this.locale = locale;
    }
    
    /**
     * Returns the ID of the organization associated with this <code>ContentServerRequest</code>
     * or <code>null</code> if there is no such organization (i.e., if, for example, this is a
     * request for a marketing page intended for non-<b>SF</b> users).
     * 
     * @return the ID of the organization associated with this <code>ContentServerRequest</code>
     *         or <code>null</code> if there is no such organization
     */
    public String getOrganizationId() {
        return organizationId;
    }
    
    public void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }
    
    /**
     * Returns the ID of the user associated with this <code>ContentServerRequest</code>
     * or <code>null</code> if there is no such user (i.e., if, for example, this is a
     * request for a marketing page intended for non-<b>SF</b> users).
     * 
     * @return the ID of the user associated with this <code>ContentServerRequest</code>
     *         or <code>null</code> if there is no such user
     */
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(final String userId) {
        this.userId = userId;
    }
    
    public int getEdition() {
        return edition;
    }

    public void setEdition(final int edition) {
        // Any negative value is normalized to ORGTYPE_UNKNOWN.
        this.edition = edition < 0 ? ORGTYPE_UNKNOWN : edition;
    }

    public String getOrganizationStatus() {
        return organizationStatus;
    }
    
    public void setOrganizationStatus(final String status) {
        this.organizationStatus = status;
    }

    public void setSupportForceOrg(final boolean isSupportforceOrg) {
        this.isSupportforceOrg = isSupportforceOrg;
    }

    public boolean isSupportforceOrg() {
        return isSupportforceOrg;
    }
    
    public void setServerName(final String serverName) {
        this.host = serverName;
    }
    
    public String getServerName() {
        return this.host;
    }
    
    /**
     * Writes values after their defaults are applied, so a null language or locale is written as
     * English or US. The server id is written as its single character, and an unknown edition is
     * written as null.
     */
    public QueryString getQueryString() {
        final QueryString qs = new QueryString();
        qs.add(pID, getId());
        qs.add(pSERVERID, String.valueOf(serverId));
        qs.add(pLANGUAGE, getLanguage().toString());
        qs.add(pLOCALE, getLocale().toString());
        qs.add(pORGANIZATION_ID, getOrganizationId());
        qs.add(pUSER_ID, getUserId());
        qs.add(pEDITION, edition == ORGTYPE_UNKNOWN ? null : Integer.toString(edition));
        qs.add(pORGSTATUS, getOrganizationStatus());
        qs.add(pSERVER, host);
        qs.add(pPRODUCT, isSupportforceOrg() ? SUPPORTFORCE : SALESFORCE);
        return qs;
    }
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj the reference object with which to compare
     * @return <code>true</code> if this object is the same as the object argument;
     *         <code>false</code> otherwise
     */
    public boolean equals(Object obj) {
        // Language and locale are compared after their defaults, so null and the default value
        // count as equal. The host is not compared.
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (obj instanceof ContentServerRequest) {
                final ContentServerRequest ct = (ContentServerRequest)obj;
                
                return (id.equals(ct.id)) &&
                       (serverId == ct.serverId) &&
                       (edition == ct.edition) &&
                       (isSupportforceOrg() == ct.isSupportforceOrg()) &&
                       (getLanguage().equals(ct.getLanguage())) &&
                       (getLocale().equals(ct.getLocale())) &&
                       (organizationId == ct.organizationId || (organizationId != null && organizationId.equals(ct.organizationId))) &&
                       (userId == ct.userId || (userId != null && userId.equals(ct.userId))) &&
                       (organizationStatus == ct.organizationStatus || (organizationStatus != null && organizationStatus.equals(ct.organizationStatus)));
            }
            
        }
        return false;
    }
    
    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for the object
     */
    public int hashCode() {
    	// Uses only fields that equals also compares, so equal requests get equal hash codes. The
    	// XOR of serverId and edition can make different pairs collide.
    	return id.hashCode() ^ (int)serverId ^ edition ^ getLanguage().hashCode() ^ getLocale().hashCode();
    }
    
    
        
}
