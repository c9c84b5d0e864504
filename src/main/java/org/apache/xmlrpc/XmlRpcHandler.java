/*
 * Contract for objects that answer a named request given its parameter list.
 */
package org.apache.xmlrpc;

import java.util.List;

public interface XmlRpcHandler {
    Object execute(String reqName, List parms) throws Exception;
}
