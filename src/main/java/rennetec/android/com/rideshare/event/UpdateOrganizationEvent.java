/*
 * Carries one organizationId string in a public field that callers may reassign.
 */
package rennetec.android.com.rideshare.event;

public class UpdateOrganizationEvent {
    public String organizationId;

    public UpdateOrganizationEvent(String organizationId) {
        this.organizationId = organizationId;
    }
}
