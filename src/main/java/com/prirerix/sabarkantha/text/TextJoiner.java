/*
 * Builds the text in one pass, adding the separator only before a part that follows an earlier
 * kept part.
 */
package com.prirerix.sabarkantha.text;

/**
 * Joins the non-empty parts of an address with ", ".
 */
public class TextJoiner {

    // ("1","Park","","380001") gives "1, Park, 380001": an empty landmark leaves no gap.
    public String join(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            // Parts must not be null; an empty one is skipped, but a blank one such as " " is
            // kept.
            if (part.length() == 0) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(part);
        }
        return joined.toString();
    }
}
