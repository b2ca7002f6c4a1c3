/*
 * Starts an ACTION_PICK on the external images collection for a result. The request is tagged with
 * the activity's pickImageRequest code, so onActivityResult can tell this reply from other
 * results.
 */
package naveen.blowtoanswercallerid;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery's image picker. MainActivity.onActivityResult takes the picked image.
 */
final class PickImageClickListener implements View.OnClickListener {

	PickImageClickListener(MainActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, activity.pickImageRequest);
	}

	private final MainActivity activity;
}
