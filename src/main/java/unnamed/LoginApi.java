/*
 * Sign-in and sign-out each report their outcome to the listener passed in.
 */
package unnamed;

import android.content.Context;

/** Alipay sign-in and sign-out. */
public interface LoginApi {
    void login(Context context, AlipayAuthListener listener);

    void logout(Context context, AlipayAuthListener listener);
}
