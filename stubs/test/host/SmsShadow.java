// Stand-in for the phone's SMS service (test side): Robolectric's SmsManager has none to ask for the subscription.
package host;

import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/** Answers the subscription that SMS goes out on with the phone's default one. */
@Implements(SmsManager.class)
public class SmsShadow extends ShadowSmsManager {

	@Implementation
	protected int getSubscriptionId() {
		return SubscriptionManager.getDefaultSmsSubscriptionId();
	}
}
