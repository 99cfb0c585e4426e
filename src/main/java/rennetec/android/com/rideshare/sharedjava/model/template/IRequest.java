/*
 * Contract for request objects that report the URL they target.
 */
package rennetec.android.com.rideshare.sharedjava.model.template;

public interface IRequest {
    String getURL();
}
