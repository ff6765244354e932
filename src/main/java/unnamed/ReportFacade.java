/*
 * Offers four static entry points, and each one gets the AdEventDispatcher singleton through
 * getInstance and passes its arguments unchanged to one of that object's methods. Each call is
 * wrapped in the same elapsed-time check as the comparators, which prints only above a fixed
 * constant.
 */
package unnamed;

import java.util.List;

public class ReportFacade {

    /**
     * Returns tryHandle's int unchanged; the two booleans are passed in order, personSeries first
     * and then adSeries.
     */
    public static int query(String accountId, String adPlatform, String codeId, boolean personSeries, boolean adSeries) {
        long start = System.currentTimeMillis();
        int result = AdEventDispatcher.getInstance().tryHandle(accountId, adPlatform, codeId, personSeries, adSeries);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1716204009266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The String ids go to dispatchMessage, and the method returns nothing to its caller.
     */
    public static void save(String accountId, String adPlatform, String codeId) {
        long start = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchMessage(accountId, adPlatform, codeId);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1716204009266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other entry points, this one takes its ids as ints, and it hands the types list
     * on as given, with no checks here.
     */
    public static void batchUpdate(int accountId, int adPlatform, int codeId, List<String> types) {
        long start = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchEvent(accountId, adPlatform, codeId, types);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1716204009266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * currentState and target are forwarded with the ids to the dispatcher method of the same
     * name.
     */
    public static void dispatchFailure(String accountId, String adPlatform, String codeId, int currentState, String target) {
        long start = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchFailure(accountId, adPlatform, codeId, currentState, target);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1716204009266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
