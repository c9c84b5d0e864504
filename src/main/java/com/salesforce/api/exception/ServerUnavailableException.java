/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1011.
 */
package com.salesforce.api.exception;

public class ServerUnavailableException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public ServerUnavailableException(int code, String msg) {
		super(code, msg);
	}
}
