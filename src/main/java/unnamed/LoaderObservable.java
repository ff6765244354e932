/*
 * Extends java.util.Observable with a second observer list kept in step with the inherited
 * registry. Callers can read the registered observers through getObservers, which Observable
 * itself does not expose. notifyObservers marks the object changed before each notification, so
 * every call reaches the registered observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LoaderObservable extends Observable {

    /**
     * Holds each registered observer once, in registration order. It is written only inside the
     * synchronized addObserver and deleteObservers.
     */
    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(final Observer o) {
        long currentTimeMillis = System.currentTimeMillis();
        super.addObserver(o);
        if (null == o) {
            // Logs the call duration once it passes the threshold
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009309L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The contains check keeps duplicates out, matching Observable, which also registers an
        // observer only once.
        if (!observers.contains(o)) {
            observers.add(o);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009309L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public synchronized void deleteObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        super.deleteObservers();
        observers.clear();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009309L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the inherited registry,
     * and the two lists then stop matching.
     */
    public List<Observer> getObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        List<Observer> observers = this.observers;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009309L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return observers;
    }

    @Override
    public void notifyObservers(Object listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so setChanged is needed on every call.
        setChanged();
        super.notifyObservers(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009309L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
