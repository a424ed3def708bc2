/*
 * Checked exception that carries an error code and a separate detail text, both readable as public
 * fields or through getters and setters.
 */
package com.zenlabex.entity;

public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public String code;
	public String detail;

	/**
	 * Ignores its arguments and leaves code and detail null; a call that matches a fixed-arity
	 * constructor binds there instead.
	 */
	@SuppressWarnings("unused")
	public ApiException(Object... obj){
		
	}

	/**
	 * Keeps only the message of e, not e as the cause; a null e throws NullPointerException.
	 */
	public ApiException(String code, String detail, Exception e) {
		super(e.getMessage());
		this.code = code;
		this.detail = detail;
	}

	public ApiException(String code, String detail) {
		super(detail);
		this.code = code;
		this.detail = detail;
	}

	public ApiException(String message) {
		super(message);
	}

	public ApiException() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
