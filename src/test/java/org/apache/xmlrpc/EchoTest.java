/*
 * Checks that the Echo handler returns the parameter list it was given, whatever method name is
 * called.
 */
package org.apache.xmlrpc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class EchoTest {
    @Test
    void returnsItsParameters() throws Exception {
        XmlRpcHandler handler = new Echo();
        assertEquals(List.of(1, "x"), handler.execute("any.method", List.of(1, "x")));
    }
}
