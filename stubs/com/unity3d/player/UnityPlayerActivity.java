/* Stand-in for the Unity engine: a blank screen. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
