/*
 * Checked error for every parse failure; the two-argument form keeps the underlying XML, I/O or
 * number error as its cause.
 */
package lib.flashsupport.parser;

public class PListException extends Exception {
    public PListException(String message) {
        super(message);
    }

    public PListException(String message, Throwable cause) {
        super(message, cause);
    }
}
