package lib.compat.ui.common;

import android.app.Activity;

/**
 * Base of the screens that need no support-library features.
 */
public class BaseActivity extends Activity {
}
