/*
 * A tap answers the call through the call's phoneHelper, clears everything queued on the call's
 * handler and opens OnCallActivity.
 */
package naveen.blowtoanswercallerid;

import android.content.Intent;
import android.view.View;

/**
 * Answers the ringing call and opens the in-call screen, as a blow does.
 */
final class AnswerClickListener implements View.OnClickListener {

	AnswerClickListener(PhoneCall call) {
		super();

		this.call = call;
	}

	@Override
	public void onClick(View v) {
		// Without the telephony service the call can't be answered here.
		if (call.phoneHelper == null) {
			return;
		}
		call.phoneHelper.answer();
		// Cleared so that nothing still queued on the handler runs after the call has been
		// answered.
		call.handler.removeCallbacksAndMessages(null);
		call.startActivity(new Intent(call, OnCallActivity.class));
	}

	private final PhoneCall call;
}
