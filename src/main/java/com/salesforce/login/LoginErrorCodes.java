package com.salesforce.login;

/**
 * This interface contains the error codes used in the login process, along with deprecated
 * login page query parameter names.
 */
public interface LoginErrorCodes {

	// No Error
	static int	LOGIN_NO_ERROR				= 0;

	// General Errors
	static int	LOGIN_ERROR_USERNAME_EMPTY	= 101;
	/**
	 * Each code identifies one login failure reason; values must stay distinct to tell reasons
	 * apart.
	 */
	static int	LOGIN_ERROR_PASSWORD_EMPTY	= 102;

	// Username, password and org state errors
	static int	LOGIN_ERROR_INVALID_USERNAME		= 20010;
	/**
	 * These username, password and org codes sit in the 20000 range, apart from the small general
	 * codes.
	 */
	static int	LOGIN_ERROR_INVALID_PASSWORD		= 20037;
	static int	LOGIN_ERROR_PASSWORD_LOCKOUT		= 20014;
	static int	LOGIN_ERROR_USER_INACTIVE			= 20018;
	static int	LOGIN_ERROR_ORG_LOCKOUT				= 20020;
	static int	LOGIN_ERROR_ORG_CLOSED				= 20021;
	static int	LOGIN_ERROR_ORG_SUSPENDED			= 20032;
	static int	LOGIN_ERROR_ORG_IN_MAINTENANCE		= 20033;
	static int	LOGIN_ERROR_ORG_INACTIVE			= 20017;

	/**
	 * Listed with the org errors but numbered with the general 100-range codes.
	 */
	static int	LOGIN_ERROR_DUPLICATE_USERNAME	= 107;

	// Page forwarding (errors 300 - 399)
	static int	LOGIN_ERROR_SESSION_TIMEOUT			= 301;
	/**
	 * These page forwarding codes must stay within 300 to 399.
	 */
	static int	LOGIN_ERROR_PAGE_REQUIRES_LOGIN		= 302;
	static int	LOGIN_ERROR_SWITCH_SFDC_LOGIN		= 303;
	static int	LOGIN_ERROR_SWITCH_SFDC_INSTANCE	= 304;

	// Portal Login Errors
	static int	LOGIN_ERROR_CSS_PW_LOCKOUT	= 20058;

	// Ip/TimeSlot Range Restriction
	static int	LOGIN_ERROR_RESTRICTED_DOMAIN	= 501;
	/**
	 * Restriction codes share the 500 range.
	 */
	static int	LOGIN_ERROR_RESTRICTED_TIME		= 502;
	static int	LOGIN_ERROR_ORG_DOMAIN_ONLY		= 503;

	/**
	 * Fallback code when no more specific reason applies.
	 */
	static int	LOGIN_ERROR_UNKNOWN_ERROR		= 999;

	// Offline errors (errors 600 - 699)
	static int	LOGIN_ERROR_OFFLINE_TRIAL_EXPIRED	= 601;
	/**
	 * Offline codes must stay within 600 to 699.
	 */
	static int	LOGIN_ERROR_OFFLINE_DISABLED		= 602;
	static int	LOGIN_ERROR_OUTLOOK_DISABLED		= 603;

	// Wireless errors
	static int	LOGIN_ERROR_WIRELESS_TRIAL_EXPIRED	= 801;
	static int	LOGIN_ERROR_WIRELESS_DISABLED		= 802;

	// Avantgo errors
	static int	LOGIN_ERROR_AVANTGO_TRIAL_EXPIRED	= 901;
	static int	LOGIN_ERROR_AVANTGO_DISABLED		= 902;

	// System down (errors 700 - 799)
	static int	LOGIN_ERROR_SYSTEM_DOWN	= 701;

	// SSO errors
	static int	LOGIN_ERROR_SSO_URL_INVALID	= 30001;
	static int	LOGIN_ERROR_SSO_SVC_DOWN	= 30002;
	static int	LOGIN_ERROR_SSO_PWD_INVALID	= 30003;

	// API related error
	static int	LOGIN_ERROR_CLIENT_NO_ACCESS	= 1000;
	/**
	 * These values reuse the numbers of XML-RPC codes 1000, 1001 and 1201 from ApiException.
	 */
	static int	LOGIN_ERROR_CLIENT_REQ_UPDATE	= 1001;
	static int	LOGIN_ERROR_INVALID_ID_FIELD	= 1201;

	// Logins exceeded, store and portal access errors
	static int	LOGIN_ERROR_LOGINS_EXCEEDED		= 1300;
	/**
	 * Store codes run from 1400; portal access uses 20253 instead.
	 */
	static int	LOGIN_ERROR_STORE				= 1400;
	static int	LOGIN_ERROR_ASYNC_USER_CREATE	= 1401;
	static int	LOGIN_ERROR_NO_STORE_ACCESS_USER = 1402;
	static int	LOGIN_ERROR_STORE_DOWN			= 1403;
	static int	LOGIN_ERROR_NO_PORTAL_ACCESS		= 20253;

	// Login challenge states
	static int	LOGIN_CHALLENGE_ISSUED	= 1500;
	/**
	 * Challenge states are progress markers rather than failures.
	 */
	static int	LOGIN_CHALLENGE_PENDING	= 1501;

	// Login Page Query Parameters
	@Deprecated
	String	pLOGIN_ERROR_CODE	= "ec";
	@Deprecated
	String	pSTART_URL			= "startURL";
	@Deprecated
	String	pLOGIN_URL			= "loginURL";
	@Deprecated
	String	pLOGOUT_URL			= "logoutURL";
	@Deprecated
	String	pSSO_START_PAGE_URL		= "ssoStartPage";

	@Deprecated
	String	pLOGIN_TYPE			= "loginType";
	@Deprecated
	String	pUNTETHERED			= "untethered";

}
