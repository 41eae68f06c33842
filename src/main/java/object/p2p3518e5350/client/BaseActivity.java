/*
 * Gives every screen one helper that shows a string resource as a short toast in the screen's own
 * context.
 */
package object.p2p3518e5350.client;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends Activity {

	/**
	 * Shows the string with the given resource id as a short toast.
	 */
	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

}
