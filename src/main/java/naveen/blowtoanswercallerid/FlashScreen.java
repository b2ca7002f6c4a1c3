/*
 * Inflates the flashscreen layout and fills its grid from a BitmapGridAdapter, passing this
 * activity as both of the adapter's arguments.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

/**
 * Shows the pictures of BitmapGridAdapter in a grid.
 */
public class FlashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashscreen);
		((GridView) findViewById(R.id.grid)).setAdapter(new BitmapGridAdapter(this, this));
	}
}
