/*
 * Launches MainActivity and then replays a semicolon-separated script of its calls, taken from the
 * system property calls. After each step it prints the latest toast and every Unity message logged
 * during that step. An entry such as "Pay 7,6,金币" invokes a one-String method with the text after
 * the first space, and a bare name invokes a no-argument method.
 */
package com.valrovo.raceshoot.uc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's scripts: the calls in -Dcalls, after the launch. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With calls unset, "launch;".split(";") drops the trailing empty entry and yields only
		// "launch", so the output then shows just what setup produced.
		for (String call : ("launch;" + System.getProperty("calls", "")).split(";")) {
			String[] part = call.split(" ", 2);
			if (part.length > 1) {
				MainActivity.class.getMethod(part[0], String.class).invoke(activity, part[1]);
			} else if (!call.equals("launch")) {
				MainActivity.class.getMethod(call).invoke(activity);
			}
			System.out.println(call + ": " + ShadowToast.getTextOfLatestToast());
			ShadowLog.getLogsForTag("Unity").forEach(item -> System.out.println("  Unity gets " + item.msg));
			// Clearing here stops one step's Unity messages from being printed again at the next
			// step.
			ShadowLog.clear();
		}
	}
}
