/*
 * getPListDict returns null instead of throwing when the element is not a dict; an out-of-range
 * index still throws.
 */
package lib.flashsupport.parser;

import java.util.ArrayList;

/**
 * A plist &lt;array&gt;.
 */
public class PListArray extends ArrayList<Object> {

    public PListDict getPListDict(int index) {
        Object value = get(index);
        return value instanceof PListDict ? (PListDict) value : null;
    }
}
