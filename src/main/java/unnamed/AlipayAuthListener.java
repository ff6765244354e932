package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** Result of an Alipay authorisation. */
public interface AlipayAuthListener {
    void onSuccess(AlipayAuthBean bean);

    void onError(String message);

    void onCancel();
}
