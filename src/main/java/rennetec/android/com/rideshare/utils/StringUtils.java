package rennetec.android.com.rideshare.utils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{9,15}");
    private static final Pattern ADDRESS = Pattern.compile("\\s*[0-9]+[0-9A-Za-z/]*\\s+\\S.*");

    /**
     * The items' texts joined with the separator; a null item adds an empty text, so [5, 7, null]
     * with "#%" gives "5#%7#%". A null array gives "".
     */
    public static String join(Object[] items, String separator) {
        if (items == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) builder.append(separator);
            if (items[i] != null) builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * 9 to 15 digits, with an optional leading "+", once spaces, dots, dashes and brackets are
     * removed: "0903 123 456" and "+84903123456" pass.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.replaceAll("[\\s.()-]", "")).matches();
    }

    /**
     * Text that starts with a house number followed by a word, e.g. "12 Le Loi" or "45/2 Ly Tu
     * Trong".
     */
    public static boolean isAnAddress(String text) {
        return text != null && ADDRESS.matcher(text).matches();
    }
}
