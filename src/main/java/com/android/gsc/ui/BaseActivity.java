/*
 * Common base of the app's screens; it adds nothing beyond Activity.
 */
package com.android.gsc.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
