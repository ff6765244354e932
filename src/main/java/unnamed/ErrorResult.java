/*
 * Holds an error code and message for a failed request, built either directly or from a Volley
 * error. fromVolleyError keeps the server's code and message only for a YGServerError; any other
 * VolleyError, and also null, becomes code -1 with an empty message. Both fields stay mutable
 * through their setters. Each method times itself and prints the elapsed milliseconds when they
 * pass a fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorResult {
    /**
     * The server's code, or -1 when the source error was not a YGServerError.
     */
    private int errorCode;

    private String message;

    public ErrorResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ErrorResult fromVolleyError(VolleyError error) {
        long timeStart = System.currentTimeMillis();
        // instanceof is false for null, so a null error skips this branch and gets the -1 default.
        // Example: a YGServerError with code 401 gives (401, its message).
        if (error instanceof YGServerError) {
            ErrorResult returnObj = new ErrorResult(((YGServerError) error).getErrorCode(), error.getMessage());
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204010056L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnObj;
        }
        // Fallback for every other error: the Volley message is dropped, so callers get "" rather
        // than the Volley text.
        ErrorResult returnObj = new ErrorResult(-1, "");
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010056L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    public int getErrorCode() {
        long timeStart = System.currentTimeMillis();
        int returnObj = errorCode;
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010056L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * No range check; any int, including -1, is stored as given.
     */
    public void setErrorCode(int errorCode) {
        long timeStart = System.currentTimeMillis();
        this.errorCode = errorCode;
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010056L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public String getMessage() {
        long timeStart = System.currentTimeMillis();
        String returnObj = message;
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010056L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    public void setMessage(String message) {
        long timeStart = System.currentTimeMillis();
        this.message = message;
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204010056L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
