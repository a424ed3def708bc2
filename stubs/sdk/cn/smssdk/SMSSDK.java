/*
 * Stand-in for the SMS code SDK (cn.smssdk): no SMS is sent. A 4-digit code is made per request and
 * kept, so a run reads it with sentCode; submitting checks it. Events reach the registered
 * handlers: 2 code sent, 3 code verified; result -1 complete, 0 failed (data is then a Throwable).
 */
package cn.smssdk;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
	static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	public static void getVerificationCode(String country, String phone) {
		codes.put(country + phone, String.format("%04d", new Random().nextInt(10000)));
		fire(2, -1, phone);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		if (code.equals(codes.get(country + phone))) {
			fire(3, -1, phone);
		} else {
			fire(3, 0, new IllegalArgumentException("wrong code for " + phone));
		}
	}

	/** The code last sent to this number, or null. */
	public static String sentCode(String country, String phone) {
		return codes.get(country + phone);
	}

	static void fire(int event, int result, Object data) {
		for (EventHandler h : handlers) {
			h.afterEvent(event, result, data);
		}
	}
}
