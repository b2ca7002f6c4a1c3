// Stand-in for the phone's telephony service (test side): its call controller answers and ends calls.
package host;

import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.callhelper.telephony.stub.TelephonyStub;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Hands out, from TelephonyManager's private getITelephony(), a controller that is both ITelephony
 * and TelephonyStub: answer() takes the call off hook, endCall() makes the phone idle, each told
 * to the registered call-state listeners.
 */
@Implements(TelephonyManager.class)
public class TelephonyShadow extends ShadowTelephonyManager {

	@Implementation
	protected static ITelephony getITelephony() {
		return (ITelephony) Proxy.newProxyInstance(TelephonyShadow.class.getClassLoader(),
				new Class<?>[] {ITelephony.class, TelephonyStub.class}, (proxy, method, args) -> {
					TelephonyShadow phone = Shadow.extract(RuntimeEnvironment.getApplication()
							.getSystemService(TelephonyManager.class));
					// Only answer and endCall change anything here, and every other method is
					// ignored, where the phone's own service would carry it out.
					if (method.getName().equals("answer")) {
						phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
					} else if (method.getName().equals("endCall")) {
						phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
					}
					return null;
				});
	}
}
