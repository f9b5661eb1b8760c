/*
 * Small static string helpers for blank checks, delimiter joining, and reading or upper-casing text
 * for views.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.text.Editable;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * Util class for string
 */
public class SH {
    
    public static boolean isNullOrEmpty(String str){
        if(str==null){
            return true;
        }
        // Whitespace-only input counts as empty, so "  " returns true.
        return(str.trim().length()==0 ? true : false);
    }

    /**
     * Joins the string forms of the elements, separated by the delimiter
     */
    public static <T> String join(final String delimiter, final T... elements) {
        return join(delimiter, Arrays.asList(elements));
    }

    /**
     * Joins the string forms of the elements, separated by the delimiter
     */
    public static <T> String join(final String delimiter, final List<T> elements) {
        // An empty list yields "", and a null element throws NullPointerException from toString.
        String output = "";
        final int lastIndex = elements.size() - 1;
        for (int i = 0; i < elements.size(); i++) {
            output += elements.get(i).toString();
            // The separator is skipped after lastIndex, so with ", " ["a", "b", "c"] becomes
            // "a, b, c" with no trailing comma.
            if (i != lastIndex) {
                output += delimiter;
            }
        }
        return output;
    }

    public static String formatEditTextToString(EditText editText){
        String data = null;
        Editable text = editText.getText();
        // The result stays null when the EditText has no text.
        if (text != null){
            data = text.toString();
        }
        return data;
    }

    public static String formatTitleToActionBar(String title){
        if (title != null){
            // Upper-cases with the device's default locale.
            return title.toUpperCase();
        }else {
            return null;
        }
    }

}
