/*
 * Carries one selfIntro string in a public, non-final field.
 */
package rennetec.android.com.rideshare.event;

public class UpdateSelfIntroEvent {
    public String selfIntro;

    public UpdateSelfIntroEvent(String selfIntro) {
        this.selfIntro = selfIntro;
    }
}
