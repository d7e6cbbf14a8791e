/*
 * Drives MainActivity under Robolectric and checks three kinds of output: its toasts, the messages
 * it sends to Unity (read back from the log tag "Unity"), and its calls into the Umeng agents,
 * which mockStatic replaces only inside each try block. With the default SDKCore.pay, which calls
 * onErrorResponse, an order fails. The PaidSDKCore shadow swaps in a successful payment for the
 * one test that names it in @Config.
 */
package com.valrovo.raceshoot.uc;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets a freshly launched activity; the
	 * launch toast checked in launchInitsPay has to come from setup().
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Pays, in the tests only. */
	@Implements(SDKCore.class)
	public static class PaidSDKCore {
		@Implementation
		public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
			// The data carries CP_ORDER_ID 7 and PAY_MONEY 6, the values
			// paidOrderTellsUnityAndUmeng then expects in the Unity callback and in
			// UMGameAgent.pay.
			listener.onSuccessful(0, new Response(101, "{CP_ORDER_ID:7,TRADE_ID:1,PAY_MONEY:6,ORDER_STATUS:S,ORDER_FINISH_TIME:1,PRO_NAME:金币}"));
		}
	}

	private static String unity() {
		// Renders every message logged under "Unity" so far as one list string, which is "[]" when
		// none was sent.
		return ShadowLog.getLogsForTag("Unity").toString();
	}

	@Test
	public void launchInitsPay() {
		assertEquals("com.valrovo.raceshoot.uc", activity.getPackageName());
		assertEquals("支付初始化成功啦!", getTextOfLatestToast());
	}

	@Test
	public void unpaidOrderFails() {
		activity.Pay("7,6,金币");
		assertEquals("支付失败啦!", getTextOfLatestToast());
		// A failed payment must send nothing to Unity.
		assertEquals("[]", unity());
	}

	@Test
	@Config(shadows = PaidSDKCore.class)
	public void paidOrderTellsUnityAndUmeng() {
		try (MockedStatic<UMGameAgent> agent = mockStatic(UMGameAgent.class)) {
			activity.Pay("7,6,金币");
			assertEquals("支付成功啦!", getTextOfLatestToast());
			assertTrue(unity().contains("SDKManager.CallBack(7)"));
			// The verify has to run inside the try, while the static mock is still open, or it
			// would not see the recorded call.
			agent.verify(() -> UMGameAgent.pay(6, "金币", 1, 6, 2));
		}
	}

	@Test
	public void exitSignsOff() {
		try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
			activity.ExitSDK();
			agent.verify(MobclickAgent::onProfileSignOff);
		}
		// This is checked after the mock closes, since the Unity message goes through Log and not
		// through MobclickAgent.
		assertTrue(unity().contains("SDKManager.RealExitGame(test)"));
	}

	@Test
	public void umengRecordsGetTheirValues() {
		try (MockedStatic<MobclickAgent> mobclick = mockStatic(MobclickAgent.class);
				MockedStatic<UMGameAgent> agent = mockStatic(UMGameAgent.class)) {
			activity.OnSingIn("p1");
			activity.StartLevel("3");
			activity.FailLevel("3");
			activity.FinshLevel("3");
			activity.SetUserLevel("4");
			mobclick.verify(() -> MobclickAgent.onProfileSignIn("p1"));
			agent.verify(() -> UMGameAgent.startLevel("3"));
			agent.verify(() -> UMGameAgent.failLevel("3"));
			agent.verify(() -> UMGameAgent.finishLevel("3"));
			// SetUserLevel receives the String "4" but the agent must get the int 4.
			agent.verify(() -> UMGameAgent.setPlayerLevel(4));
		}
	}
}
