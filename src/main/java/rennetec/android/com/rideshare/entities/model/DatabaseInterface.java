package rennetec.android.com.rideshare.entities.model;

/**
 * Hooks an entity runs around database storage, so that it can convert fields to and from their
 * stored form.
 */
public interface DatabaseInterface {
    /**
     * Process entity only need to run when save into the db.
     */
    void processBeforeSave();
    /**
     * Process entity after load object from the db.
     */
    void processAfterLoad();
}
