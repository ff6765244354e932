// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the app-dialog's button callback.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int buttonIndex);
}
