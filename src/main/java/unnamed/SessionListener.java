package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Hears once the user session is ready (the user is known) or could not be had. */
public interface SessionListener {
    void onReady(UserInfo userInfo);

    void onFailure(String message);
}
