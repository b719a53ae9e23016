package dark.world.status.motivational;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	// Called by the Hindi and English buttons; each button's tag is its language.
	public void pick(View button) {
		Jon.language = (String) button.getTag();
		startActivity(new Intent(this, TabHostActivity.class));
	}
}
