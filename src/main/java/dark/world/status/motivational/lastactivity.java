/*
 * Shows one status in a bare TextView: the First_array.getArr() item at the intent's pos extra, or
 * the first item when pos is absent.
 */
package dark.world.status.motivational;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class lastactivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView status = new TextView(this);
		status.setText(First_array.getArr().get(getIntent().getIntExtra("pos", 0)).getname());
		setContentView(status);
	}
}
