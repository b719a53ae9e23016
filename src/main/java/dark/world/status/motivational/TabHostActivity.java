/*
 * Builds a two-tab host where Status runs Tab1 and Gift runs Tab2, each as its own activity;
 * Status, added first, is the tab shown at start.
 */
package dark.world.status.motivational;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabHostActivity extends TabActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Tab1").setIndicator("Status").setContent(new Intent(this, Tab1.class)));
		tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator("Gift").setContent(new Intent(this, Tab2.class)));
	}
}
