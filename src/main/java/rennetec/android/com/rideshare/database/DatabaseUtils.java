/*
 * Static helpers that open the ORMLite helper through OpenHelperManager, read or write a User with
 * its CloudbikeLocation, and run item hooks. startDb, saveUser and each subscription to
 * fetchUserAsync take the helper and give it back within the same call, so every getHelper is
 * paired with one releaseHelper. fetchUser instead works on a helper that its caller holds. A
 * location lives in its own table and is matched to its user through the user_id column, which
 * fetchUser compares with the email used as the user's id.
 */
package rennetec.android.com.rideshare.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.accountkit.User;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DatabaseUtils
{
    public static void startDb(Context context)
    {
        // getting the helper creates the database if needed
        OpenHelperManager.getHelper(context, DatabaseHelper.class);

        // Releasing at once brings the usage count back down, so this call only forces creation
        // and leaves no helper held.
        OpenHelperManager.releaseHelper();
    }

    public static void saveUser(Context context, User user) throws Exception {
        DatabaseHelper mDatabaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);

        try {
            Dao<User, String> userDao = mDatabaseHelper.getUserDao();
            // The user is written first, and the location gets its back-reference just before its
            // own write. The two writes are separate calls, so a failing location write leaves the
            // user row already stored.
            userDao.createOrUpdate(user);

            CloudbikeLocation location = user.getCurrentLocation();
            if (location != null) {
                location.setUser(user);
                Dao<CloudbikeLocation, Long> locationDao = mDatabaseHelper.getLocationDao();
                locationDao.createOrUpdate(location);
            }
        } finally {
            // This runs even when a DAO call throws, so the helper count stays balanced.
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Uses the caller's helper without acquiring or releasing it, so the caller keeps ownership.
     * When several locations match the email, only the first in returned order is attached; when
     * none match, the user is returned as it was loaded.
     */
    public static User fetchUser(DatabaseHelper helper, String email) throws Exception {
        Dao<User, String> userDao = helper.getUserDao();

        User user = userDao.queryForId(email);

        Dao<CloudbikeLocation, Long> locationDao = helper.getLocationDao();
        List<CloudbikeLocation> locations = locationDao.queryForEq("user_id", email);
        if (locations.size() > 0) {
            CloudbikeLocation location = locations.get(0);
            user.setCurrentLocation(location);
        }
        return user;
    }

    public static Observable<User> fetchUserAsync(final Context context, final String email) {
        // The helper is acquired when the Observable is subscribed, not when it is built.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
                try {
                    User user = fetchUser(helper, email);
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    OpenHelperManager.releaseHelper();
                }
            }
        });
    }

    /**
     * Every item must implement DatabaseInterface, because T is unbounded and each call casts; any
     * other type fails with ClassCastException. The list overloads visit items in iteration order.
     */
    public static class Processor<T> {

        public void processAfterLoad(List<T> dataChangeList) {
            for (T item : dataChangeList) {
                ((DatabaseInterface) item).processAfterLoad();
            }
        }

        public void processAfterLoad(T item) {
            ((DatabaseInterface) item).processAfterLoad();
        }

        public void processBeforeSave(T item) {
            ((DatabaseInterface) item).processBeforeSave();
        }

        public void processBeforeSave(List<T> history) {
            for (T item : history) {
                ((DatabaseInterface) item).processBeforeSave();
            }
        }
    }
}
