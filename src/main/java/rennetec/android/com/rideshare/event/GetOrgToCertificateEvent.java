/*
 * Pairs orgId with orgName in public fields; the constructor sets them in that order.
 */
package rennetec.android.com.rideshare.event;

public class GetOrgToCertificateEvent {

    public String orgId, orgName;

    public GetOrgToCertificateEvent(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }
}
