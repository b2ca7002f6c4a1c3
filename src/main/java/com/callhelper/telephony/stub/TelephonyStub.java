/*
 * Declares the call controller's two actions: ending a call and answering one.
 */
package com.callhelper.telephony.stub;

import android.os.RemoteException;

/**
 * The phone's call controller, as TelephonyManager's private getITelephony hands it out.
 */
public interface TelephonyStub {

	void endCall() throws RemoteException;

	void answer();
}
