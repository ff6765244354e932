/*
 * Checks whether a chain of AdLoader objects linked by getNextLoader loops back on itself. A slow
 * cursor moves one node per round and a fast cursor moves two, both starting past the head. On a
 * loop it returns a pair whose first loader points straight to the second; otherwise it returns
 * null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCycleFinder {


    // Walks the loader chain with a slow and a fast pointer; when they meet,
    // returns the node before the meeting point together with the slow node.
    public static AdLoader[] findLoaderCycle(AdLoader head) {

        long startTime = System.currentTimeMillis();

        // A chain of fewer than two loaders cannot loop. This guard also keeps the double
        // getNextLoader step below from running on a null successor.
        if (head == null || head.getNextLoader() == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009532L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }

            AdLoader last = head;
            AdLoader slower  = head.getNextLoader();
            AdLoader faster = head.getNextLoader().getNextLoader();

            while ( faster != null && faster.getNextLoader() != null) {

                // Checking the fast cursor's successor catches a two-node loop head→A→B→A at once:
                // slower is A, faster is B, and B's next is A.
                if ((faster.getNextLoader() == slower) || (faster == slower)) {
                    AdLoader insert;
                    if (faster.getNextLoader() == slower) {
                        insert = faster;
                    } else {
                        insert = last;
                    }

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;

                    if (executionTime > 1716204009532L) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return new AdLoader[]{insert, slower};
                    }

                    // last always trails slower by one node, so on an exact meeting it is the
                    // loader whose next is slower.
                    last = slower;
                    slower = slower.getNextLoader();
                    faster = faster.getNextLoader().getNextLoader();
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009532L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
    }
}
