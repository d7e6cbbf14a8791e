/* Stand-in for UC's game SDK: pay init succeeds, and exit is answered yes. */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	/** Listeners by type: 0 exit, 1 pay. */
	private final Object[] callbacks = new Object[2];

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle state) {
	}

	public void setCallback(int type, Object listener) {
		callbacks[type] = listener;
	}

	public void init(Activity activity, Bundle data) {
		((SDKCallbackListener) callbacks[1]).onSuccessful(0, new Response(100, null));
	}

	public void exit(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(10, null);
	}
}
