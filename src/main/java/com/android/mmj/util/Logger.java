/*
 * Logging facade over android.util.Log. The plain methods forward a tag and message at four
 * levels; the WithTrace variants instead derive the tag and source position from a fresh
 * exception's stack trace, append the whole chain of callers, prefix the text with a level marker
 * and write the result to both Log and standard output. The getInstance singleton holds no state;
 * every logging method is static.
 */
package com.android.mmj.util;

import android.util.Log;

public class Logger {

	private static Logger instance = null;
	public static final boolean DEBUG_ENABLED = true;
	public static final boolean CONSOLE_ENABLED = true;

	private Logger() {

	}

	/**
	 * Returns the lazily created singleton Logger.
	 * 
	 * @return the shared Logger instance.
	 */
	public static Logger getInstance() {

		if (instance == null) {
			// Checked again inside the lock so two threads that both passed the first check
			// construct only one Logger.
			synchronized (Logger.class) {
				if (instance == null) {
					instance = new Logger();
				}
			}
		}
		return instance;
	}

	/**
	 * Send a debug message. This method is a wrapper for
	 * {@link android.util.Log#d(String,String)}
	 */
	public static void debug(final String tag, final String message) {
		Log.d(tag, message);
	}

	/**
	 * Send a information message. This method is a wrapper for
	 * {@link android.util.Log#i(String,String)}
	 */
	public static void info(final String tag, final String message) {
		Log.i(tag, message);
	}

	/**
	 * Send a error message. This method is a wrapper for
	 * {@link android.util.Log#e(String,String)}
	 */
	public static void error(final String tag, final String message) {
		Log.e(tag, message);
	}

	/**
	 * Send a warn message. This method is a wrapper for
	 * {@link android.util.Log#w(String,String)}
	 */
	public static void warn(final String tag, final String message) {
		Log.w(tag, message);
	}

	/**
	 * 带方法调用的跟踪
	 * 
	 */
	public static void debugWithTrace(final String msg) {
		// These helpers read frame 2 of their own stack, which is the WithTrace method's caller
		// only because they are called directly from a WithTrace method.
		String tag = getCallerClassName();
		String where = getCallerLocation();
		String fullTrace = buildStackTrace();

		// The marker repeats the level letter so lines can be found by searching the text.
		String message = "_____dddd_____" + msg;

		Log.d(tag, where + fullTrace + message);
		System.out.println(tag + "  " + where + fullTrace + message);
	}

	/**
	 * 带方法调用的跟踪
	 * 
	 */
	public static void infoWithTrace(final String msg) {
		String tag = getCallerClassName();
		String where = getCallerLocation();
		String fullTrace = buildStackTrace();

		String message = "_____iiii_____" + msg;

		Log.i(tag, where + fullTrace + message);
		System.out.println(tag + "  " + where + fullTrace + message);
	}

	/**
	 * 带方法调用的跟踪
	 * 
	 */
	public static void errorWithTrace(final String msg) {
		String tag = getCallerClassName();
		String where = getCallerLocation();
		String fullTrace = buildStackTrace();

		String message = "_____eeee_____" + msg;

		Log.e(tag, where + fullTrace + message);
		System.out.println(tag + "  " + where + fullTrace + message);
	}

	/**
	 * 带方法调用的跟踪
	 * 
	 */
	public static void warnWithTrace(final String msg) {
		String tag = getCallerClassName();
		String where = getCallerLocation();
		String fullTrace = buildStackTrace();

		String message = "_____wwww_____" + msg;

		Log.w(tag, where + fullTrace + message);
		System.out.println(tag + "  " + where + fullTrace + message);
	}

	/**
	 * 构建自身调用的方法名
	 * 
	 * @return
	 */
	private static String buildStackTrace() {
		String fullTrace = "";
		// Frame 0 is this method and frame 1 the WithTrace method, so starting at 2 lists the
		// original caller and every frame above it, one per line as Class.method():line.
		StackTraceElement[] traceElements = new Exception().getStackTrace();
		for (int i = 2; i < traceElements.length; i++) {
			fullTrace += "\r\t" + traceElements[i].getClassName() + "." + traceElements[i].getMethodName() + "():"
					+ traceElements[i].getLineNumber() + "\n";
		}
		return fullTrace;
	}

	/**
	 * 获取调用的类名
	 * 
	 * @return
	 */
	private static String getCallerClassName() {
		StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
		// The newline stays part of the returned name, so the Log tag ends with a line break.
		return traceElement.getClassName() + "\n";
	}

	/**
	 * 获取调用的位置(类名.方法名)
	 * 
	 * @return
	 */
	private static String getCallerLocation() {
		StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
		String location = "at ";
		location += traceElement.getClassName() + ".";
		location += traceElement.getMethodName();
		location += "(" + traceElement.getFileName();
		// Produces "at Class.method(File.java:line)", the same shape as a Java stack-trace line.
		location += ":" + traceElement.getLineNumber() + ")  " + "\n";
		return location;
	}
}
