/*
 * Routes a result ticket, or an SDK response, to registered callbacks through one of two
 * dispatchers that the hub builds once and picks by a structure type. A dispatcher's onResult
 * either forwards the ticket at once or first asks UserService2 to refresh the user. In that case
 * it forwards the same ticket when the user info loads, or an error ticket built from the
 * VolleyError on failure. Every ticket dispatch empties the listener list, so a listener
 * registered once hears about one ticket. FullDispatcher also notifies a primary callback before
 * the list and never drops it.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class DispatcherHub {

    private final ResultCallback4 listDispatcher;
    private final ResultCallback4 fullDispatcher;

    /**
     * The lists are stored by reference and later cleared by the dispatchers, so the caller's own
     * lists end up empty after a ticket dispatch and must support clear().
     */
    public DispatcherHub(List<ResultCallback4> fullListeners, List<ResultCallback4> listListeners, ResultCallback4 primary) {
        listDispatcher = new ListDispatcher(listListeners);
        fullDispatcher = new FullDispatcher(primary, fullListeners);
    }

    /**
     * Returns the same prebuilt instance on every call, so callers share one listener list per
     * type: 2 selects the full dispatcher, while 1 and any other value, such as 0 or 3, fall back
     * to the list dispatcher.
     */
    public ResultCallback4 getDispatcher(int structureType) {
        long t1 = System.currentTimeMillis();
        if (structureType == 1) {
            ResultCallback4 resultCallback4 = listDispatcher;
            long off0 = 1716204009057L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultCallback4;
        }
        if (structureType == 2) {
            ResultCallback4 resultCallback4 = fullDispatcher;
            long off0 = 1716204009057L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultCallback4;
        }
        ResultCallback4 resultCallback4 = listDispatcher;
        long off0 = 1716204009057L;
        long off1 = System.currentTimeMillis() - t1;
        if (off1 > off0) {
            System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultCallback4;
    }

    public static final class FullDispatcher implements ResultCallback4 {

        private final List<ResultCallback4> listeners;
        /**
         * Unlike the listener list, the primary callback is kept after a dispatch, so it receives
         * every ticket and every response.
         */
        private ResultCallback4 primary;

        public FullDispatcher(ResultCallback4 primary, List<ResultCallback4> listeners) {
            this.listeners = listeners;
            this.primary = primary;
        }

        /**
         * Turns a failed refresh into an error ticket. A YGServerError keeps its server error code
         * as the revision and any other VolleyError gets -1, with the error message as the title.
         * Dispatching it still clears the listeners, so a failure ends their subscription just as
         * a success does.
         */
        private void onRequestError(VolleyError error) {
            long t1 = System.currentTimeMillis();
            Ticket ticket = new Ticket();
            if (error instanceof YGServerError) {
                ticket.setRevision(((YGServerError) error).getErrorCode());
            } else {
                ticket.setRevision(-1);
            }
            ticket.setTitle(error.getMessage());
            dispatchToListeners(ticket);
            long off0 = 1716204009057L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Logs the loaded info and forwards the original ticket unchanged; the UserInfo is not
         * attached to the ticket or passed to any callback.
         */
        private void onUserInfoLoaded(Ticket ticket, UserInfo info) {
            long t1 = System.currentTimeMillis();
            LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
            dispatchToListeners(ticket);
            long off0 = 1716204009057L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Notifies the primary callback first, then each non-null listener in list order, and only
         * then clears the list so all of them see this ticket before it is emptied.
         */
        private void dispatchToListeners(Ticket ticket) {
            long t1 = System.currentTimeMillis();
            if (primary != null) {
                primary.onResult(ticket);
            }
            for (ResultCallback4 listener : listeners) {
                if (listener != null) {
                    listener.onResult(ticket);
                }
            }
            listeners.clear();
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Passes the ticket on directly, or loads the user info first when the ticket requires it.
         * A null ticket is replaced by an error ticket.
         */
        @Override
        public void onResult(Ticket ticket) {
            long t1 = System.currentTimeMillis();
            // Four cases. A null ticket becomes an error ticket with revision -1. A ticket that is
            // not unversioned is forwarded as is, and so is an unversioned active one. Only an
            // unversioned inactive ticket triggers a user refresh.
            if (ticket == null || !ticket.isUnversioned()) {
                if (ticket == null) {
                    ticket = new Ticket();
                    ticket.setRevision(-1);
                    ticket.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchToListeners(ticket);
            } else {
                if (ticket.isActive()) {
                    dispatchToListeners(ticket);
                    long off0 = 1716204009056L;
                    long off1 = System.currentTimeMillis() - t1;
                    if (off1 > off0) {
                        System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The lambda below needs an effectively final variable, and ticket is not one
                // because the null branch reassigns it.
                Ticket finalTicket = ticket;
                // On this path nothing is dispatched during this call; listeners are notified only
                // when refreshUser invokes one of the two callbacks.
                UserService2 s = ModuleRegistry.getModule(UserService2.class);
                s.refreshUser(ticket,
                    userInfo -> onUserInfoLoaded(finalTicket, userInfo),
                    error -> onRequestError(error));
            }
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
            // Incoming user info is ignored here; only onResult drives dispatch.
            long t1 = System.currentTimeMillis();
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            long t1 = System.currentTimeMillis();
            if (primary != null) {
                primary.onResp(resp);
            }
            for (ResultCallback4 listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same flow as FullDispatcher but without a primary callback, so only the list passed to the
     * constructor is notified.
     */
    public static final class ListDispatcher implements ResultCallback4 {

        private final List<ResultCallback4> listeners;

        public ListDispatcher(List<ResultCallback4> listeners) {
            this.listeners = listeners;
        }

        /**
         * Builds the error ticket the same way as the full variant, with a YGServerError code or
         * -1 as the revision, so list listeners see the same failure shape.
         */
        private void onRequestError(VolleyError error) {
            long t1 = System.currentTimeMillis();
            Ticket ticket = new Ticket();
            if (error instanceof YGServerError) {
                ticket.setRevision(((YGServerError) error).getErrorCode());
            } else {
                ticket.setRevision(-1);
            }
            ticket.setTitle(error.getMessage());
            dispatchToListeners(ticket);
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * The loaded info is only logged; listeners receive the ticket that started the refresh.
         */
        private void onUserInfoLoaded(Ticket ticket, UserInfo info) {
            long t1 = System.currentTimeMillis();
            LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
            dispatchToListeners(ticket);
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Each non-null listener gets the ticket, then the shared list is emptied. A second ticket
         * dispatched afterwards therefore reaches nobody until new listeners are added to that
         * list.
         */
        private void dispatchToListeners(Ticket ticket) {
            long t1 = System.currentTimeMillis();
            for (ResultCallback4 listener : listeners) {
                if (listener != null) {
                    listener.onResult(ticket);
                }
            }
            listeners.clear();
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Passes the ticket on directly, or loads the user info first when the ticket requires it.
         * A null ticket is replaced by an error ticket.
         */
        @Override
        public void onResult(Ticket ticket) {
            // A null ticket gets revision -1, and any ticket that needs no refresh is forwarded
            // immediately. Only an unversioned inactive ticket waits for UserService2.
            long t1 = System.currentTimeMillis();
            if (ticket == null || !ticket.isUnversioned()) {
                if (ticket == null) {
                    ticket = new Ticket();
                    ticket.setRevision(-1);
                    ticket.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchToListeners(ticket);
            } else {
                if (ticket.isActive()) {
                    dispatchToListeners(ticket);
                    long off0 = 1716204009056L;
                    long off1 = System.currentTimeMillis() - t1;
                    if (off1 > off0) {
                        System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Copy required because ticket may have been reassigned above and the lambda can
                // capture only effectively final locals.
                Ticket finalTicket = ticket;
                UserService2 s = ModuleRegistry.getModule(UserService2.class);
                s.refreshUser(ticket,
                    userInfo -> onUserInfoLoaded(finalTicket, userInfo),
                    error -> onRequestError(error));
            }
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
            // User info arriving through this callback is not forwarded to listeners.
            long t1 = System.currentTimeMillis();
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            long t1 = System.currentTimeMillis();
            for (ResultCallback4 listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
            long off0 = 1716204009056L;
            long off1 = System.currentTimeMillis() - t1;
            if (off1 > off0) {
                System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
