/*
 * Carries one phoneNumber string in a public, non-final field.
 */
package rennetec.android.com.rideshare.event;

public class UpdatePhoneNumberEvent {

    public String phoneNumber;

    public UpdatePhoneNumberEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
