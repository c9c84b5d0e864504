/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1201.
 */
package com.salesforce.api.exception;

public class InvalidRecordException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public InvalidRecordException(int code, String msg) {
		super(code, msg);
	}
}
