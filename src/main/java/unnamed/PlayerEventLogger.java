/*
 * Implements the Listener2 player callbacks for start, play, pause, completion, error and page
 * close. Each callback keeps no state and does nothing but measure its own duration, printing it
 * only when it exceeds a fixed threshold.
 */
package unnamed;

public class PlayerEventLogger implements Listener2 {

    @Override
    public void onStart() {
        // Timing starts and ends back to back, so elapsed holds only the time between the two
        // clock reads.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    @Override
    public void onPlay() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }


    @Override
    public void onError(int i, String str) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }


    @Override
    public void onCompletion() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    @Override
    public void onPageClose() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
