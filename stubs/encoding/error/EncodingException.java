// Stand-in for Firebase encoders' EncodingException (not served): an encoder's failure.
package encoding.error;

public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
