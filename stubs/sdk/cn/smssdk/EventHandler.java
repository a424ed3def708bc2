/* Stand-in for the SMS code SDK's event handler (cn.smssdk): subclasses get every event SMSSDK fires. */
package cn.smssdk;

public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
