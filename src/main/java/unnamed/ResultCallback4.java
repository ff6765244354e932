package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/** Hears a WeChat sign-in: the answer WeChat sent, the ticket made of it, and the user it signed in. */
public interface ResultCallback4 {
    void onResp(BaseResp resp);

    void onResult(Ticket ticket);

    void onUserInfo(UserInfo userInfo);
}
