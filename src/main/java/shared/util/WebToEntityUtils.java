/*
 * Classifies a return URL as INVALID, EXTERNAL or OK from the request method and the referrer.
 * checkReturnUrlSafety tests the URL's form first, then compares the referrer's domain with the
 * return URL's. domainOf finds each domain by taking the host from hostOf and trying shorter and
 * shorter dot-separated suffixes against DOMAIN_MATCHER.
 */
package shared.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

/**
 * An assortment of utility methods specifically to support the Web-to-Entity flow.
 */
public class WebToEntityUtils {

  public enum ReturnUrlStatus { INVALID, //return url is invalid
                                EXTERNAL, //return url is external
                                OK }; //return url is OK

  /**
   * Matches one dot-free label followed by one of the listed suffixes, so a host matches only when
   * it is exactly that label plus suffix.
   */
  private static final Pattern DOMAIN_MATCHER =
      Pattern.compile("[A-Za-z0-9\\-]+\\.(" +
          "(com(\\.(cn|ag|nz|tw))?)|edu|(org(\\.(cn|ag|nz|tw|uk))?)|gov|(net(\\.(cn|ag|nz|tw))?)|idv\\.tw|me\\.uk|aero|" +
          "arpa|asia|biz|cat|coop|info|int|jobs|mp|mobi|museum|name|pro|tel|travel|tv|us|ws|ag|" +
          "at|be|cc|de|eu|fm|jp|ms|nu|vg|" +
          "co\\.[a-zA-Z][a-zA-Z])");

  public static final ReturnUrlStatus checkReturnUrlSafety(String requestMethod, String referrer, String returnUrl) {
    // The form check runs before the POST shortcut, so a non-empty malformed URL is INVALID even
    // on POST.
    if( returnUrl != null && !"".equals(returnUrl) && !HttpUtils.URL_VALIDATION.matcher( returnUrl.trim().toLowerCase() ).matches() ) {
      return ReturnUrlStatus.INVALID;
    }

    if( "POST".equals( requestMethod ) || returnUrl == null || "".equals(returnUrl) ) {
      //don't check on POST. If there was no return url, don't worry about it.
      return ReturnUrlStatus.OK;
    }

    // With no referrer there is no domain to compare against.
    if( referrer == null || "".equals(referrer) ) {
      return ReturnUrlStatus.EXTERNAL;
    }
    // domainOf returns null when no host is found or no suffix matches, and a null on either side
    // ends as EXTERNAL below unless a fixed domain matched first.
    String referrerDomain = domainOf(referrer);
    String returnUrlDomain = domainOf(returnUrl);

    if( "salesforce.com".equals(returnUrlDomain) || "partnerportal.example".equals(returnUrlDomain) ) {
      return ReturnUrlStatus.OK;
    }

    //the return url's domain must match the referrer's domain
    if( referrerDomain == null || returnUrlDomain == null || !referrerDomain.equals(returnUrlDomain) ) {
      return ReturnUrlStatus.EXTERNAL;
    }

    return ReturnUrlStatus.OK;
  }

  private static String domainOf(String url) {
    String host = hostOf(url);
    if( host == null ) {
      return null;
    }
    host = host.toLowerCase();
    for( int i = 0; i < host.length(); i = host.indexOf('.', i) + 1 ) {
      String candidate = host.substring(i);
      if( DOMAIN_MATCHER.matcher(candidate).matches() ) {
        return candidate;
      }
      if( host.indexOf('.', i) < 0 ) {
        break;
      }
    }
    return null;
  }

  private static String hostOf(String url) {
    try {
      String trimmed = url.trim();
      URI uri = new URI(trimmed);
      String host = uri.getHost();
      if( host == null && uri.getScheme() == null && !trimmed.startsWith("/") ) {
        host = new URI("//" + trimmed).getHost();
      }
      return host;
    } catch (URISyntaxException e) {
      return null;
    }
  }

}
