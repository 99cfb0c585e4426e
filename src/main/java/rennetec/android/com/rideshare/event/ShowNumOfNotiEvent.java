/*
 * Carries one int, num, in a public field set by the constructor.
 */
package rennetec.android.com.rideshare.event;

public class ShowNumOfNotiEvent {
    public int num;

    public ShowNumOfNotiEvent(int num){
        this.num = num;
    }
}
