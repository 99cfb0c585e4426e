/*
 * Gathers the device owner's name, email and phone number to prefill signup, and emits them as one
 * SignupModel through an RxJava Observable. On subscription, getProfile builds the model from a
 * name row of the contacts Profile data table. It then sets email from the first Google account or
 * else the profile's email row, and phone from the telephony line number or else the profile's
 * phone row. The three profile queries share one projection, its index constants and the Context
 * given to the constructor, and each filters the Data table by a single MIME type.
 */
package rennetec.android.com.rideshare.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Profile;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import rennetec.android.com.rideshare.entities.model.SignupModel;
import rennetec.android.com.rideshare.helper.AC;

import rx.Observable;
import rx.Subscriber;

public class ProfileScouringUtils {
    public static final String TAG = AC.APPTAG;
    /**
     * Source of the content resolver, the telephony service and the AccountManager used by every
     * lookup here.
     */
    Context mContext;

    public ProfileScouringUtils(Context context) {
        mContext = context;
    }

    /**
     * The returned Observable is cold: nothing is queried until it is subscribed, and each
     * subscription repeats every lookup.
     */
    public Observable<SignupModel> getProfile() {

        Observable<SignupModel> observable = Observable.create(new Observable.OnSubscribe<SignupModel>() {
            @Override
            public void call(Subscriber<? super SignupModel> subscriber) {

                // The name row comes first because every later step only overwrites fields on this
                // model.
                SignupModel profile = searchForProfile();

                // email information
                String emailInAccount = getEmail(mContext);
                // TextUtils.isEmpty treats null and "" alike, so a device with no Google account
                // falls through to the contacts profile email.
                if (!TextUtils.isEmpty(emailInAccount)) {
                    profile.setEmail(emailInAccount);
                } else {
                    String emailFromContactsProfile = searchForEmail();
                    if (!TextUtils.isEmpty(emailFromContactsProfile)) {
                        profile.setEmail(emailFromContactsProfile);
                    }
                }
                // phoneNumber information
                String phoneNumberFromTelephony = getPhoneNumberByTelephony();
                // getLine1Number can yield null or empty, for example with no SIM, which sends
                // control to the contacts profile phone row.
                if (!TextUtils.isEmpty(phoneNumberFromTelephony)) {
                    profile.setPhoneNumber(phoneNumberFromTelephony);
                } else {
                    String phoneNumberFromContactsProfile = searchForPhoneNumberInAccount();
                    // Unlike the telephony value, a number from the contacts profile is used only
                    // if StringUtils.isPhoneNumber also accepts it.
                    if (!TextUtils.isEmpty(phoneNumberFromContactsProfile) && StringUtils
                            .isPhoneNumber(phoneNumberFromContactsProfile)) {
                        profile.setPhoneNumber(phoneNumberFromContactsProfile);
                    } else {
                        // Every branch calls setPhoneNumber, so the number searchForProfile read
                        // from the name row never reaches the subscriber; at worst it becomes "".
                        profile.setPhoneNumber("");
                    }
                }

                // Exactly one model is emitted, followed by completion.
                subscriber.onNext(profile);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    private void test() {

        Cursor c = mContext.getContentResolver().query(Profile.CONTENT_URI, null, null, null, null);

        int count = c.getCount();
        String[] columnNames = c.getColumnNames();
        c.moveToFirst();
        int position = c.getPosition();

        if (count == 1 && position == 0) {
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                String columnValue = c.getString(c.getColumnIndex(columnName));
                LogUtil.e("DATADATA", "columnName: " + columnName + ", columnValue: " + columnValue);
            }
        }
        c.close();
    }

    /**
     * Shared projection for all three profile queries; positions 0 to 3 match the INDEX_ constants
     * below.
     */
    private static final String[] PERSONAL_ADDRESS_PROJ = new String[]{
            StructuredName.GIVEN_NAME,
            StructuredName.FAMILY_NAME,
            Phone.NUMBER,
            Email.ADDRESS,
    };

    // This index is also column index
    private static final int INDEX_GIVEN_NAME = 0;
    private static final int INDEX_FAMILY_NAME = 1;
    private static final int INDEX_PHONE_NUMBER = 2;
    private static final int INDEX_EMAIL = 3;

    /**
     * Returns whatever the telephony service reports as the line number, with no format check
     * here.
     */
    private String getPhoneNumberByTelephony() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getLine1Number();
    }

    /**
     * Gives the name of the first account of type "com.google", or null when the AccountManager
     * lists none.
     */
    public String getEmail(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);
        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    private Account getAccount(AccountManager accountManager) {
        // Only the first account in the returned array is used, so with two Google accounts the
        // second is ignored.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    private void printAccounts() {
        Account[] accounts;
        AccountManager am = AccountManager.get(mContext);
        accounts = am.getAccounts();

        for (Account ac : accounts) {
            String acname = ac.name;
            String actype = ac.type;
            System.out.println("Accounts : " + acname + ", " + actype);
        }
    }

    /**
     * Reads given name, family name and the phone column from the profile's structured-name rows.
     * It returns null when no row exists or the query throws.
     */
    private SignupModel searchForProfile() {
        SignupModel profie = null;
        // Perform a query on the Data table, for the mime type
        // ContactsContract.Contacts.Data.MIMETYPE
        Uri profileUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
        // Filtering by one MIME type makes every returned row the same kind, so the projection
        // columns are read as that kind defines them.
        String where = ContactsContract.Contacts.Data.MIMETYPE + " = ?";
        String[] selectionArgs = new String[]{
                StructuredName
                        .CONTENT_ITEM_TYPE //  vnd.android.cursor.item/name           data table
        };

        Cursor cursor = mContext.getContentResolver()
                .query(profileUri, PERSONAL_ADDRESS_PROJ, where, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Each pass replaces the model, so with two name rows the second one wins.
                do {
                    String givenName = cursor.getString(INDEX_GIVEN_NAME);
                    String familyName = cursor.getString(INDEX_FAMILY_NAME);
                    String phoneNumber = cursor.getString(INDEX_PHONE_NUMBER);

                    // Email and the remaining fields start as null or "" here and are filled later
                    // by getProfile.
                    profie = new SignupModel(null, null, null, givenName, familyName, phoneNumber, "", "", null);

                    // Check if there's more data to read, either  (a) another phone
                    // number for the current profile, or (b) another profile.
                } while (cursor.moveToNext());
            } else {
                LogUtil.e(TAG, "Couldn't find profile entry");
            }
        } catch (Exception e) {
            // Any exception during the query or read yields null; the finally block still closes
            // the cursor.
            return null;
        } finally {
            // The cursor is closed on every path, including the early null return from the catch.
            if (cursor != null) {
                cursor.close();
            }
        }
        return profie;
    }

    /**
     * Returns the phone column of the profile's last phone row, or null when none exists or the
     * read fails.
     */
    private String searchForPhoneNumberInAccount() {
        String result = null;
        // Perform a query on the Data table, for the mime type
        // ContactsContract.Contacts.Data.MIMETYPE
        Uri profileUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
        String where = ContactsContract.Contacts.Data.MIMETYPE + " = ?";
        String[] selectionArgs = new String[]{
                Phone
                        .CONTENT_ITEM_TYPE //  vnd.android.cursor.item/phone_v2         data table
        };

        Cursor cursor = mContext.getContentResolver()
                .query(profileUri, PERSONAL_ADDRESS_PROJ, where, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String givenName = cursor.getString(INDEX_GIVEN_NAME);
                    String familyName = cursor.getString(INDEX_FAMILY_NAME);
                    String phoneNumber = cursor.getString(INDEX_PHONE_NUMBER);
                    String email = cursor.getString(INDEX_EMAIL);
                    // Only the phone number is kept; with rows A then B, the result is B's number.
                    result = phoneNumber;
                    // Check if there's more data to read, either  (a) another phone
                    // number for the current profile, or (b) another profile.
                } while (cursor.moveToNext());
            } else {
                LogUtil.e(TAG, "Couldn't find profile entry");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same query pattern as the phone lookup, filtered to email rows. It returns the last row's
     * address, or null when none is found or the read throws.
     */
    private String searchForEmail() {
        String result = null;
        // Perform a query on the Data table, for the mime type
        // ContactsContract.Contacts.Data.MIMETYPE
        Uri profileUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
        String where = ContactsContract.Contacts.Data.MIMETYPE + " = ?";
        String[] selectionArgs = new String[]{
                Email
                        .CONTENT_ITEM_TYPE //  vnd.android.cursor.item/email_v2         data table
        };

        Cursor cursor = mContext.getContentResolver()
                .query(profileUri, PERSONAL_ADDRESS_PROJ, where, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String givenName = cursor.getString(INDEX_GIVEN_NAME);
                    String familyName = cursor.getString(INDEX_FAMILY_NAME);
                    String phoneNumber = cursor.getString(INDEX_PHONE_NUMBER);
                    String email = cursor.getString(INDEX_EMAIL);
                    // Later rows overwrite earlier ones, so the last email row listed is returned.
                    result = email;
                    // Check if there's more data to read, either  (a) another phone
                    // number for the current profile, or (b) another profile.
                } while (cursor.moveToNext());
            } else {
                LogUtil.e(TAG, "Couldn't find profile entry");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


}
