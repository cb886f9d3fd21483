// Stand-in for cocos2d-x's Cocos2dxActivity (the engine, not here), not the vendor's code; a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Sets up no engine or GL view, unlike cocos2d-x's.
 */
public class Cocos2dxActivity extends Activity {
}
