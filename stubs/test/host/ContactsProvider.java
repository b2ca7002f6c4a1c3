// Stand-in for the phone's contacts database (test side): it keeps the contacts inserted into it.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps contacts inserted with a display name and a number, and answers a phone lookup
 * (content://com.android.contacts/phone_lookup/NUMBER) with the matching names.
 */
public class ContactsProvider extends ContentProvider {

	private final Map<String, String> namesByNumber = new HashMap<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		namesByNumber.put(values.getAsString(PhoneLookup.NUMBER),
				values.getAsString(PhoneLookup.DISPLAY_NAME));
		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		// Matches the number text exactly, while the system's phone lookup also matches
		// differently formatted numbers.
		String name = namesByNumber.get(uri.getLastPathSegment());
		if (name != null) {
			cursor.newRow().add(PhoneLookup.DISPLAY_NAME, name);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
