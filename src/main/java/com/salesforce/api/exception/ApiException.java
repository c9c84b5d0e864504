/*
 * Abstract base for the API's checked exceptions, each holding an integer code and an optional
 * info string. mapXmlRpcException picks a subclass from an XML-RPC fault code, copies the code and
 * message into it and throws it, so it never returns normally; mapSOAPException wraps any SOAP
 * failure as UnknownErrorException.
 */
package com.salesforce.api.exception;

import javax.xml.soap.SOAPException;

import org.apache.xmlrpc.XmlRpcException;

public abstract class ApiException extends Exception {
	private final int	code;
	private String		info;

	public ApiException(int code, String msg) {
		super(msg);
		this.code = code;
		info = null;
	}

	/**
	 * Wrapping constructor: the code is fixed at -1 and info stays null.
	 */
	public ApiException(Exception source) {
		super(source);
		code = -1;
	}

	public int getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Returns this so calls can be chained; callers cast the result back to the concrete subtype
	 * before throwing.
	 */
	public ApiException setInfo(String info) {
		this.info = info;
		return this;
	}

	/**
	 * This method maps XmlRpcExceptions to the matching ApiExceptions
	 */
	public static void mapXmlRpcException(XmlRpcException e) throws ApiException {
		switch (e.code) {
		case 1000:
		case 1001:
		case 1002:
		case 1003:
		case 1004:
			throw (InvalidParametersException) new InvalidParametersException(e.code, e.getMessage())
					.setInfo(e.getMessage());
		case 1005:
		case 1112:
			throw (InvalidSessionException) new InvalidSessionException(e.code, e.getMessage()).setInfo(e.getMessage());

		case 1011:
			throw (ServerUnavailableException) new ServerUnavailableException(e.code, e.getMessage()).setInfo(e.getMessage());

		case 1100:
			// Only a message containing "username not" or "password not" becomes
			// InvalidSessionException with code -1; any other 1100 message breaks out to
			// InvalidTypeException.
			if ((e.getMessage().indexOf("username not") > -1) || (e.getMessage().indexOf("password not") > -1)) {
				throw new InvalidSessionException().setInfo(e.getMessage());
			}
			break;

		// 1101 and 1111 also fall through to InvalidTypeException, like unmatched 1100 messages.
		case 1101:
		case 1111:
			break;

		case 1201:
			throw (InvalidRecordException) new InvalidRecordException(e.code, e.getMessage()).setInfo(e.getMessage());

		case 1204:
			throw (MissingRequiredFieldsException) new MissingRequiredFieldsException(e.code, e.getMessage())
					.setInfo(e.getMessage());

		case 1205:
			throw (NoAccessException) new NoAccessException(e.code, e.getMessage()).setInfo(e.getMessage());

		case 1225:
			throw (InvalidPicklistValueException) new InvalidPicklistValueException(e.code, e.getMessage()).setInfo(e
					.getMessage());

		case 1244:
			throw (CannotActivateException) new CannotActivateException(e.code, e.getMessage()).setInfo(e.getMessage());

		default:
			throw (UnknownErrorException) new UnknownErrorException(e.code, e.getMessage()).setInfo(e.getMessage());
		}

		// at this point, it must be an Invalid Type
		throw (InvalidTypeException) new InvalidTypeException(e.code, e.getMessage()).setInfo(e.getMessage());
	}

	public static void mapSOAPException(SOAPException e) throws ApiException {
		throw new UnknownErrorException(e);
	}

}
