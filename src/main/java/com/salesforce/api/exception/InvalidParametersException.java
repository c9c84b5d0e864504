/*
 * ApiException subclass that mapXmlRpcException throws for fault codes 1000 through 1004.
 */
package com.salesforce.api.exception;

public class InvalidParametersException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public InvalidParametersException(int code, String msg) {
		super(code, msg);
	}
}
