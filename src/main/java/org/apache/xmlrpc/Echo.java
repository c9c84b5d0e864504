/*
 * XML-RPC handler that returns the request's parameter list unchanged and ignores the request
 * name.
 */
package org.apache.xmlrpc;

import java.util.List;

public class Echo implements XmlRpcHandler {
    public Echo() {
        super();
    }
    public Object execute(final String reqName, final List parms) throws Exception {
        return parms;
    }
}
