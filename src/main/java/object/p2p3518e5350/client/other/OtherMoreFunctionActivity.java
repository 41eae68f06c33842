/*
 * An activity that only runs BaseActivity's onCreate; it sets no layout and adds nothing.
 */
package object.p2p3518e5350.client.other;

import android.os.Bundle;

import object.p2p3518e5350.client.BaseActivity;

/**
 * 更多功能列表
 */
public class OtherMoreFunctionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
