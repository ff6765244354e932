/*
 * Holds an error code and message, where getMessage and getErrorMsg both return the same message
 * field.
 */
package unnamed;

public class AuthError {
    private int code;
    private String message;

    public AuthError() {
    }

    public AuthError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMsg() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Joins decoded text pieces with the code and the message, then closes with a quote and a
        // brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "'}";
    }
}
