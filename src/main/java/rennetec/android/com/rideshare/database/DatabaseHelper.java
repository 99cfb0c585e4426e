package rennetec.android.com.rideshare.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.chat.PBMessage;

import java.sql.SQLException;

/**
 * Database helper class used to manage the creation and upgrading of the database. This class also provides
 * the DAOs used by the other classes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "rideshare.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 2;

    /**
     * Each DAO is created on first use and then cached for the lifetime of this helper.
     */
    private Dao<PBMessage, String> messageDao = null;
    private Dao<User, String> userDao = null;
    private Dao<CloudbikeLocation, Long> locationDao = null;

    public DatabaseHelper(Context context) {
        // When DATABASE_VERSION is higher than the installed file's version, SQLite calls
        // onUpgrade the next time the database is opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This is called when the database is first created. It creates the tables that will store the data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Only the User and CloudbikeLocation tables are created here. Failures are logged and not
        // rethrown.
        try {
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, CloudbikeLocation.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to get datbases", e);
        }
    }

    /**
     * This is called when the application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // This switches on the target version, so every install below 2 takes the same path.
        switch (newVersion) {
            case 2:
                try {
                    // Dropping and recreating leaves User empty, so all stored users are lost;
                    // location rows are kept. The true flag ignores a missing table.
                    TableUtils.dropTable(connectionSource, User.class, true);
                    TableUtils.createTable(connectionSource, User.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception ge) {
                    ge.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the Database Access Object (DAO) for our User class. It will create it or just give the cached
     * value.
     */
    public Dao<User, String> getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    /**
     * Returns the Database Access Object (DAO) for our CloudbikeLocation class. It will create it or just give the cached
     * value.
     */
    public Dao<CloudbikeLocation, Long> getLocationDao() throws SQLException {
        if (locationDao == null) {
            locationDao = getDao(CloudbikeLocation.class);
        }
        return locationDao;
    }

    /**
     * Uses the same lazy caching as the other DAO getters.
     */
    public Dao<PBMessage, String> getPBMessageDao() throws SQLException {
        if (messageDao == null) {
            messageDao = getDao(PBMessage.class);
        }
        return messageDao;
    }
}
