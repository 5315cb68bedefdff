package com.garsavel.jxwcalculator;

import android.app.Activity;

/**
 * Base class of the app's screens; MainActivity calls only Activity's own members on it.
 */
public class BaseActivity extends Activity {
}
