package cn.smssdk;

/** Stand-in for the SMS code SDK's event handler (cn.smssdk): subclasses get every event SMSSDK fires. */
public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
