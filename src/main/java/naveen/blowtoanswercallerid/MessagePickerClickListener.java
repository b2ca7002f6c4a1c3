/*
 * Opens a dialog of reply messages over the PhoneCall screen. Picking one passes the list and the
 * caller's number to SendSmsOnClickListener.
 */
package naveen.blowtoanswercallerid;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class MessagePickerClickListener implements View.OnClickListener {
	
	MessagePickerClickListener(PhoneCall call, String number) {
		super();
		
		this.call = call;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		String[] items = call.getResources().getStringArray(R.array.items);

		// Replaces the last entry with the custom message saved in the "template" preferences,
		// defaulting to "Now i am Busy"; an empty array would throw here.
		items[items.length - 1] = call.getSharedPreferences(
				"template", Context.MODE_PRIVATE).getString("custommsg", "Now i am Busy");

		AlertDialog.Builder builder = new AlertDialog.Builder(call);
		
		builder.setTitle("Select message");
		builder.setItems(
				items, new SendSmsOnClickListener(this, items, number));
		
		AlertDialog alert = builder.create();
		alert.show();
	}

	final PhoneCall call;
	private final String number;
}
