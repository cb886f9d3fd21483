// Stand-in for the UC game SDK's UCCallbackListenerNullException (sign-in service), not the vendor's code;
// thrown when a call is handed no listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
