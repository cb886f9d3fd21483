// Stand-in for the UC game SDK's UCCallbackListener (sign-in service), not the vendor's code; a result listener.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
