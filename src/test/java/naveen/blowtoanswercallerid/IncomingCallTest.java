/*
 * Robolectric tests of the incoming-call path. A ring broadcast opens PhoneCall only while
 * CallService lives, and the caller is named from contacts. A loud blow, the answer button, reject
 * and an SMS reply each act on the call. Contacts come from host.ContactsProvider and microphone
 * samples from a static ShadowAudioRecord source; each step idles the main looper so posted work
 * runs before the asserts.
 */
package naveen.blowtoanswercallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import host.ContactsProvider;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

	/**
	 * KNOWN is saved as Alice's number before each test; UNKNOWN belongs to no contact.
	 */
	private static final String KNOWN = "5550100";
	private static final String UNKNOWN = "5550199";

	private final Application app = RuntimeEnvironment.getApplication();
	private final TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
	/**
	 * Counts microphone reads, so a test can tell how often and for how long the call screen
	 * polls.
	 */
	private final AtomicInteger reads = new AtomicInteger();
	private ServiceController<CallService> service;
	private ActivityController<PhoneCall> screen;

	@Before
	public void startService() {
		// The provider must be registered under the contacts authority before the insert, so the
		// app's lookups reach the same data.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		ContentValues alice = new ContentValues();
		alice.put(ContactsContract.PhoneLookup.NUMBER, KNOWN);
		alice.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Alice");
		app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, alice);
		service = Robolectric.buildService(CallService.class).create();
	}

	@After
	public void clearMicrophone() {
		// The source is static, so clearing it keeps one test's loudness from reaching the next.
		ShadowAudioRecord.clearSource();
	}

	/** The phone rings as a phone does: call state, then the PHONE_STATE broadcast. */
	private PhoneCall ring(String number) {
		// The call state is set before the broadcast, so code that reads TelephonyManager while
		// handling it already sees RINGING.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		// No started activity means the ring opened no call screen, for example after the service
		// has been destroyed.
		if (opened == null) {
			return null;
		}
		// setup() takes the screen through create, start and resume, so whatever it starts on
		// showing is already running.
		screen = Robolectric.buildActivity(PhoneCall.class, opened).setup();
		return screen.get();
	}

	/** The microphone hears samples of this loudness. */
	private void hear(short loudness) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				reads.incrementAndGet();
				// Every sample gets the same value, so the peak equals loudness. On
				// SoundLevelMeter's scale, 20000 / 32768 is about 0.61 and 1000 is about 0.03.
				Arrays.fill(data, offset, offset + size, loudness);
				return size;
			}
		});
	}

	private OnCallActivity inCallScreen(PhoneCall call) {
		Intent opened = shadowOf(call).getNextStartedActivity();
		assertEquals(OnCallActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(OnCallActivity.class, opened).setup().get();
	}

	@Test
	public void ringOpensTheCallerScreenOnlyWhileTheServiceRuns() {
		PhoneCall call = ring(UNKNOWN);
		assertEquals(UNKNOWN, call.getIntent().getStringExtra("number"));

		service.destroy();
		assertNull(ring(UNKNOWN));
	}

	@Test
	public void callerIdNamesTheContactOrTheNumberAndClosesWhenTheCallEnds() {
		PhoneCall call = ring(KNOWN);
		// A known number shows the contact's name, and an unknown one shows the number itself.
		assertEquals("Alice calling....", call.callerText.getText().toString());
		assertEquals(UNKNOWN + " calling....", ring(UNKNOWN).callerText.getText().toString());

		assertFalse("stays open while ringing", call.isFinishing());
		// No looper idle follows, so the screen must react to the idle state synchronously.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(call.isFinishing());
	}

	@Test
	public void loudBlowAnswersAndOpensTheInCallScreen() {
		hear((short) 20000);
		PhoneCall call = ring(KNOWN);
		// 100 ms of looper time is enough for a poll to hear the loud samples and answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, telephony.getCallState());
		OnCallActivity onCall = inCallScreen(call);
		assertEquals("Alice calling....",
				((TextView) onCall.findViewById(R.id.oncalltext)).getText().toString());
		assertTrue(call.isFinishing());
	}

	@Test
	public void silenceAnswersNothingAndPollingStopsAfterSevenSeconds() {
		hear((short) 1000);
		PhoneCall call = ring(KNOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		int polls = reads.get();
		// One poll about every 100 ms for about 7 s gives 7000 / 100 = 70 reads; the range 65 to
		// 75 allows some slack.
		assertTrue("polls: " + polls, polls >= 65 && polls <= 75);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two more seconds add no reads, so polling has stopped.
		assertEquals(polls, reads.get());
		assertEquals(TelephonyManager.CALL_STATE_RINGING, telephony.getCallState());
		assertNull(shadowOf(call).getNextStartedActivity());
	}

	@Test
	public void answerButtonAnswersAndOpensTheInCallScreen() {
		PhoneCall call = ring(KNOWN);
		call.answerButton.performClick();
		assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, telephony.getCallState());
		inCallScreen(call);
	}

	@Test
	public void rejectEndsTheCallAndClosesTheScreen() {
		PhoneCall call = ring(KNOWN);
		call.rejectButton.performClick();
		assertEquals(TelephonyManager.CALL_STATE_IDLE, telephony.getCallState());
		assertTrue(call.isFinishing());

		// After the screen is destroyed, a loud second must start nothing, so destroying the
		// screen stops its polling.
		screen.pause().stop().destroy();
		hear((short) 20000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull("the closed screen still listens", shadowOf(call).getNextStartedActivity());
	}

	@Test
	public void smsReplyEndsTheCallAndTextsTheCaller() {
		// A saved custom reply must appear as the dialog's last choice.
		app.getSharedPreferences("template", 0).edit().putString("custommsg", "Call you at six").commit();
		PhoneCall call = ring(UNKNOWN);
		call.sendSmsButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] replies = shadowOf(dialog).getItems();
		assertEquals("Call you at six", replies[replies.length - 1].toString());

		// Picking the first reply must text it to the caller and end the call.
		shadowOf(dialog).clickOnItem(0);
		ShadowSmsManager.TextMultipartParams sms =
				shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals(UNKNOWN, sms.getDestinationAddress());
		// A message can be sent in several parts, so the parts are joined before comparing.
		assertEquals(replies[0].toString(), String.join("", sms.getParts()));
		assertEquals(TelephonyManager.CALL_STATE_IDLE, telephony.getCallState());
		assertTrue(call.isFinishing());
	}

	@Test
	public void smsResultsShowToastsAndADeliveryNotification() throws Exception {
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// Sends SMS_SENT with RESULT_OK as its result code, as the system reports a message that
		// left the phone.
		PendingIntent.getBroadcast(app, 0, new Intent("SMS_SENT"), 0).send(app, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());

		// One PendingIntent is sent twice: RESULT_CANCELED must only toast, while RESULT_OK must
		// toast and also post one notification.
		PendingIntent delivered = PendingIntent.getBroadcast(app, 0, new Intent("SMS_DELIVERED"), 0);
		delivered.send(app, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS not delivered", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(notifications).size());

		delivered.send(app, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS delivered", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(notifications).size());
	}
}
