/*
 * Reports an SMS result from its result code. On success it shows a toast and posts a
 * notification; on cancellation it shows a toast and removes that notification.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class SmsResultReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Fetched again on each broadcast and kept in the field.
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new notification is built for every broadcast, including one whose result only
        // cancels.
        Notification notification = new Notification(R.drawable.icon_notification_cards_clubs, "SMS Sent",
                System.currentTimeMillis());

        // Pending intent attached to the notification
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, new Intent(context, PhoneCall.class), 0);

        // Set the notification message and pending intent
        notification.setLatestEventInfo(context, "SMS Delivered", "SMS Delivered", pendingIntent);

        // Set the notification flags
        notification.flags = Notification.FLAG_INSISTENT|Notification.FLAG_AUTO_CANCEL;

        // Show the toast according to result
        switch (getResultCode()) {
            // A result code other than RESULT_OK or RESULT_CANCELED matches no case, so it shows
            // neither a toast nor a notification change.
            case Activity.RESULT_OK:
                Toast.makeText(context, "SMS delivered", Toast.LENGTH_SHORT).show();
                // Posts under ID 0. FLAG_INSISTENT repeats the sound until the notification is
                // cancelled or the notification window is opened, and FLAG_AUTO_CANCEL removes it
                // when tapped.
                notificationManager.notify(0, notification);
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(context, "SMS not delivered", Toast.LENGTH_SHORT).show();
                // Cancels ID 0, the same ID the success case posts, so a failure after an earlier
                // success removes that notification.
                notificationManager.cancel(0);
                break;
        }
    }
    
    NotificationManager notificationManager;

}
