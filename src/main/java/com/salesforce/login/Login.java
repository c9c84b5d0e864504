package com.salesforce.login;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import shared.util.HttpUtils;

/**
 * Contains constants and cookie helpers used by the login page.
 */
public class Login implements LoginErrorCodes {

	// cookie related information
	@Deprecated
	public static final String	LOGIN_IP_COOKIE_NAME	= "sfdc_lv";
	/**
	 * Only this name is read by getLoginIpCookies; the older LOGIN_IP_COOKIE_NAME is never
	 * consulted here.
	 */
	public static final String	LOGIN_IP_COOKIE_NAME2	= "sfdc_lv2";
	public static final String	LOGIN_COOKIE_NAME		= "login";
	public static final String	LOGOUT_URL_COOKIE_NAME	= "logouturl";
	public static final String	SSO_START_PAGE_URL_COOKIE_NAME	= "ssostartpage";
	public static final String	CSS_LOGIN_COOKIE_NAME	= "csslogin";
	public static final String	ORG_COOKIE_NAME			= "oinfo";
	public static final String	REMEMBER_USERNAME_COOKIE	= "rememberUn";

	/**
	 * Cookie domains chosen according to the server name of the request:
	 * If the domain is ".salesforce.com", set cookie domain ".salesforce.com"
	 * If the domain is ".force.com", set cookie domain ".force.com"
	 */
	public static final String	COOKIE_DOMAIN			= ".salesforce.com";
	public static final String	VF_COOKIE_DOMAIN        = ".force.com";
	private static final String	COOKIE_PATH				= "/";
	/**
	 * 3600 * 24 * 60 = 5,184,000 seconds, the max age given by the four-argument setCookie.
	 */
	private static final int	COOKIE_AGE				= 3600 * 24 * 60;	// 60
																			// days

	// parameters
	@Deprecated
	public static final String	pUSERNAME				= "un";
	@Deprecated
	public static final String	pPASSWORD				= "pw";

	/**
	 * The checkbox parameter and the cookie share a name, so one value both reads the form and
	 * writes the cookie.
	 */
	public static final String	pREMEMBER_USERNAME		= REMEMBER_USERNAME_COOKIE;
	public static final String	pHAS_REMEMBER_USERNAME	= "hasRememberUn";

	public static final String	pORG_ID					= "orgId";
	public static final String	pPORTAL_ID				= "portalId";
	public static final String	pWIDTH					= "width";
	public static final String	pHEIGHT					= "height";

	// preventing browser caching for a particular page/element
	public static final String	LOGIN_PAGE_CACHING		= "autocomplete";

	public static final String	PROTOCOL_1_1			= "HTTP/1.1";
	
	public static final String	pUSE_SECURE				= "useSecure";
	
	public static final String	pACTION				= "action";
	public static final String	pLOGINACTION				= "loginAction";
	public static final String	pSIGNUPACTION         = "signupAction";
	public static final String	pSIGNUPEMAIL          = "signupEmail";



	/** All parameters pass through trim() */
	private static String trim(String value) {
		if (value != null) {
			return value.trim();
		}
		return null;
	}

	/**
	 * @return whether login page should use SSL.
	 */
	public static boolean useSecure(HttpServletRequest req) {
		// default to secure
		boolean useSecure = true;
		String secure = trim(req.getParameter(pUSE_SECURE));
		// The literal text "null" counts as absent, so the choice falls back to whether the
		// connection has a cipher suite.
		if (secure != null && !"null".equals(secure)) {
			// Only "0" or "false", in any case, turn SSL off; any other value keeps the default of
			// true.
			if (secure.equalsIgnoreCase("0") || secure.equalsIgnoreCase("false")) {
				useSecure = false;
			}
		} else {
			// Without an explicit flag, the page is secure exactly when the request came over a
			// connection reporting a cipher suite.
			useSecure = (HttpUtils.getCipherSuite(req) != null);
		}

		return useSecure;
	}

    /**
     * Set the username cookie based on the RememberUN check box or delete the cookie
     *
     * @param request
     * @param response
     * @param usernameCookieName
     * @param username
     */
    public static void setOrDeleteUsernameCookie(HttpServletRequest request,
                                                 HttpServletResponse response,
                                                 String usernameCookieName,
                                                 String username) {
        // if we have it from the post, we must want to change the unp cookie state
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            // pHAS_REMEMBER_USERNAME marks that the form showed the checkbox; an unchecked box
            // sends no value, so its absence alone means "unchecked".
            if (request.getParameter(Login.pHAS_REMEMBER_USERNAME) != null) {
                // we always need to update remember me, username may be stale if remember me was unchecked
                if (request.getParameter(Login.pREMEMBER_USERNAME) == null) {
                    // Clearing the stored username along with writing "false" keeps a stale name
                    // from being prefilled later.
                    setCookie(request, response, Login.pREMEMBER_USERNAME, "false");
                    deleteCookie(request, response, usernameCookieName);

                } else {
                    setCookie(request, response, Login.pREMEMBER_USERNAME, "true");

                    // An empty username leaves any existing cookie untouched rather than
                    // overwriting it with an empty value.
                    if (username != null && username.length() > 0) {
                        setCookie(request, response, usernameCookieName, username);
                    }
                }
            } else if (request.getAttribute("LOGIN_JSP_PAGE") == null ||
				!request.getAttribute("LOGIN_JSP_PAGE").equals("isTrue")) {
                // else, they merely tried to login
                // login.jsp uses post request to get the page and use the same page to also validate
                // casing like validatePost.jsp so exclude this case
                if (username != null && username.length() > 0) {
                    // A plain login POST refreshes the username cookie, except on a login page
                    // request flagged with LOGIN_JSP_PAGE "isTrue".
                    setCookie(request, response, usernameCookieName, username);
                }
            }
        }
    }

	/**
	 * Extract the username from the HttpRequest or the username cookie.
	 *
	 * @return username - may be null.
	 */
	public static String getUsernameFromHttpRequest(HttpServletRequest req, String cookieName) {

		// default comes from request
		String username = trim(req.getParameter(pUSERNAME));

		// pull from the cookie if there isn't one in the request
		if (username == null || username.trim().length() == 0) {

			// read from cookie
			Cookie[] cookieJar = req.getCookies();
			// getCookies may return null when the request has no cookies, so the loop guards it;
			// the first name match, ignoring case, wins.
			for (int i = 0; cookieJar != null && i < cookieJar.length; i++) {
				Cookie c = cookieJar[i];
				if (cookieName.equalsIgnoreCase(c.getName())) {
					username = trim(c.getValue());
					break;
				}
			}
		}
		// May be null, or empty when both the parameter and the cookie are blank.
		return username;
	}

	/** helper function to set the cookie, with a default age */
	public static Cookie setCookie(HttpServletRequest req, HttpServletResponse resp, String cookieName,
			String value) {
		return setCookie(req, resp, cookieName, value, COOKIE_AGE);
	}

	/**
	 * set the cookie the the given parameters must call one of these to overwrite a previous
	 * version.
	 */
	public static Cookie setCookie(HttpServletRequest req, HttpServletResponse resp, String cookieName,
			String value, int cookieAge) {

		// The value is trimmed before storing, so a name with surrounding spaces is saved without
		// them.
		Cookie c = new Cookie(cookieName, trim(value));
		c.setPath(COOKIE_PATH);
		// A zero or negative age leaves the container default, which normally makes a session
		// cookie ending when the browser closes.
		if (cookieAge > 0) {
			c.setMaxAge(cookieAge);
		}

		// Path and domain must match the earlier cookie, or the browser keeps both copies instead
		// of replacing one.
		String domain = getCookieDomainFromRequest(req);
		if (domain != null) {
			c.setDomain(domain);
		}

		resp.addCookie(c);
		return c;
	}

	/** delete the cookie */
	public static void deleteCookie(HttpServletRequest req, HttpServletResponse resp, String cookieName) {
		Cookie c = new Cookie(cookieName, "");
		c.setPath(COOKIE_PATH);
		// Max age 0 tells the browser to drop the cookie at once; path and domain must match
		// setCookie for it to hit the same cookie.
		c.setMaxAge(0);
		String domain = getCookieDomainFromRequest(req);
		if (domain != null) {
			c.setDomain(domain);
		}
		resp.addCookie(c);
	}

	/**
	 * Helper function to get the value from a cookie. It handles the nulls
	 *
	 * @return cookie value if exists or null
	 */
	public static String getCookie(HttpServletRequest req, String name) {
		return HttpUtils.getCookieValue(req, name);
	}

    /**
     * return the value of the login IP cookie
     *
     * @param req
     * @return The login cookies
     */
    public static String getLoginIpCookies(HttpServletRequest req) {
        Cookie[] cookies = req.getCookies();

        if (cookies !=null) {
            // Asks for the cookies again instead of reusing the checked array.
            for (Cookie c : req.getCookies()) {
                final String name = c.getName();
                if (LOGIN_IP_COOKIE_NAME2.equals(name)) {
                    return c.getValue();
                } 
            }
        }

        // Returns an empty string rather than null when the cookie is missing.
        return "";
    }

	/**
     * set the domain of the cookie based on the request.
	 */
	private static String getCookieDomainFromRequest(HttpServletRequest req) {
        String domain = req.getServerName();
        // A match must be past index 0, so a bare "salesforce.com" host with no subdomain gets no
        // domain and a host-only cookie.
        if (domain.indexOf(COOKIE_DOMAIN) > 0) {
            return COOKIE_DOMAIN;
		} else if (domain.indexOf(VF_COOKIE_DOMAIN) > 0) {
            return VF_COOKIE_DOMAIN;
        } else {
            return null;
        }
	}

	/**
	 * Width and height are -1 when their parameters are absent or not integers.
	 */
	public static BrowserProperties getBrowserProperties(HttpServletRequest request) {
		return new BrowserProperties(
				request.getRemoteAddr(),
				request.getHeader("user-agent"),
				request.getHeader("CipherSuite"),
				getInt(request, pWIDTH), getInt(request, pHEIGHT));
	}

	private static int getInt(final HttpServletRequest req, final String param) {
		int val = -1;
		try {
			// Integer.parseInt(null) throws NumberFormatException, so a missing parameter also
			// ends as -1.
			val = Integer.parseInt(req.getParameter(param));
		} catch (NumberFormatException ignored) { /* no param */
		}
		return val;
	}

	/**
	 * Immutable snapshot of client details taken from one request.
	 */
	public static class BrowserProperties {
		private final String clientIp;
		private final String userAgent;
		private final String cipherSuite;
		private final int width;
		private final int height;

		public BrowserProperties(final String clientIp, final String userAgent, final String cipherSuite, final int width, final int height) {
			this.clientIp = clientIp;
			this.userAgent = userAgent;
			this.cipherSuite = cipherSuite;
			this.width = width;
			this.height = height;
		}

		public String getClientIp() {
			return clientIp;
		}

		public String getUserAgent() {
			return userAgent;
		}

		public String getCipherSuite() {
			return cipherSuite;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
