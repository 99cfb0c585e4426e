package rennetec.android.com.rideshare.database;

/**
 * Hooks that let stored items convert their fields on either side of persistence.
 */
public interface DatabaseInterface
{
    /**
     * Prepares the item's data before it is saved.
     */
    public void processBeforeSave();

    /**
     * Restores the item's data after it is loaded.
     */
    public void processAfterLoad();
}
