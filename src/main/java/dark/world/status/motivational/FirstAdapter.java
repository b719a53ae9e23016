/*
 * Lists First_array items in Android's one-line list row, showing each item's getname text.
 */
package dark.world.status.motivational;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FirstAdapter extends ArrayAdapter<First_array> {

	public FirstAdapter(Activity activity, ArrayList<First_array> list) {
		super(activity, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base view comes from simple_list_item_1, whose root is a TextView, so the cast
		// holds; its default text is then replaced.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getname());
		return row;
	}
}
