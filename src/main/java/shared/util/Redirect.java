package shared.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Client-side redirects sent as HTML pages with status 200 rather than a 3xx response.
 */
public class Redirect {

    /**
     * Redirect user using a meta refresh and JavaScript in an HTML page sent with status 200.
     * 
     * @param request
     *            The servlet request object
     * @param response
     *            The servlet response object
     * @param url
     *            url to redirect to. Can be of the form /mypage.jsp?green=blue or mypage.jsp?green=blue or
     *            an absolute URL. Note no domain match is performed so this *Can* be
     *            used to do a certain level of phishing.
     */
    public static void sendRedirect(HttpServletRequest request, HttpServletResponse response, String url) throws IOException {
        url = TextUtil.makeUrlSafe(url);
        PrintWriter out = response.getWriter();
        // Status and content type are set before the first println. Once output has been flushed
        // to the client, they could no longer take effect.
        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType("text/html");

        out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");

        out.println("<html>\n<head>");
        // this is really an HTML specific thing to do that is only used in old
        // browsers
        out.println("<meta HTTP-EQUIV=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
        // The URL is HTML-escaped because it sits inside an attribute. The 0-second refresh is the
        // fallback when script does not run.
        out.println("<meta http-equiv=\"Refresh\" content=\"0; URL=" + TextUtil.escapeToHtml(url) + "\">");
        out.println("</head>");

        // use JavaScript redirect w/o factoring in target
        Redirect.innerSendJSRedirect(request, response, url, null);

        out.println("</html>");
        out.flush();
    }

    /**
     * Redirect user using JavaScript
     * 
     * @param request
     *            The servlet request object
     * @param response
     *            The servlet response object
     * @param url
     *            url to redirect to. Can be of the form /mypage.jsp?green=blue or mypage.jsp?green=blue or
     *            an absolute URL.
     * @param target
     *            a window object to perform location assignment in
     */
    public static void sendJSRedirect(HttpServletRequest request, HttpServletResponse response, String url,
            String target) throws IOException {
        innerSendJSRedirect(request, response, TextUtil.makeUrlSafe(url), target);
    }

    /**
     * target is written into the script verbatim, so it must be a fixed window expression such as
     * "parent", never text taken from a request.
     */
    private static void innerSendJSRedirect(HttpServletRequest request, HttpServletResponse response, String url,
            String target) throws IOException {
        if (target == null || target.length() == 0) {
            target = "window";
        }
        PrintWriter out = response.getWriter();

        // The URL sits inside a single-quoted JavaScript string within HTML, so it needs this
        // escaping rather than HTML escaping.
        String jsUrl = TextUtil.escapeForJavascriptInHtml(url);
        out.println("<script>");
        // location.replace keeps the redirecting page out of history. href assignment is used
        // where replace does not exist.
        out.println("if (" + target + ".location.replace){ ");
        out.print(target + ".location.replace('");
        out.print(jsUrl);
        out.println("');");
        out.println("} else {;");
        out.print(target + ".location.href ='");
        out.print(jsUrl);
        out.println("';");
        out.println("} ");
        out.println("</script>");
    }

    /**
     * Redirect user using an auto-submitted HTML form sent with status 200.
     * 
     * This method uses a POST request to send parameters to the server. The request cannot contain anything
     * but the POST data. All GET parameters should be specified on 'params'
     * 
     * @param request
     *            The servlet request object
     * @param response
     *            The servlet response object
     * @param url
     *            url to redirect to. Can be of the form /mypage.jsp?green=blue or mypage.jsp?green=blue or
     *            an absolute URL. Note no domain match is performed so this *Can* be
     *            used to do a certain level of phishing.
     * @param params
     *            Map of key-value pairs that should be sent as POST data
     */
    public static void sendRedirectPost(HttpServletRequest request, HttpServletResponse response,
                                        String url, Map<String, String> params) throws IOException {
        url = TextUtil.makeUrlSafe(url);
        PrintWriter out = response.getWriter();
        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType("text/html");

        out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        out.println("<html><body>");
        innerSendRedirectPostBodyContent(out, url, params);
        out.println("</body></html>");
        out.flush();
    }

    /**
     * Entries with a null name or a null value are skipped silently.
     */
    public static void innerSendRedirectPostBodyContent(PrintWriter out, String url, Map<String, String> params) {
        out.println("\n<form action=\"" + TextUtil.escapeToHtml(url) + "\" name=\"frm\" method=\"post\">");
        for(Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if(name != null && value != null) {
                out.println("<input type=\"hidden\" name=\"" + TextUtil.escapeToHtml(name) +
                        "\" value=\"" + TextUtil.escapeToHtml(value) + "\">");
            }
        }
        out.println("</form>");
        // Submits by the form name "frm" given above, so the two must stay in step.
        out.println("<SCRIPT>document.forms['frm'].submit();</SCRIPT>");
    }
}
