/*
 * Shows a static about screen with no title bar, built entirely from the about layout resource.
 */
package object.p2p3518e5350.client;

import android.os.Bundle;
import android.view.Window;

public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
	}

}
