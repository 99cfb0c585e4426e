/*
 * Plain data holders for the list rows: TextType carries two strings shown on alternating
 * positions, and ButtonType carries a label and a color resource id.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

public class TestObject {

    public static class TextType {
        public String string;
        public String string2;

        public TextType(String string, String string2) {
            this.string = string;
            this.string2 = string2;
        }
    }

    public static class ButtonType {
        public String string;
        public int color;

        public ButtonType(String string1, int color) {
            this.string = string1;
            this.color = color;
        }
    }
}
