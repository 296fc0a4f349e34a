// Stand-in for the QQ (Tencent Open) SDK, which is not served: receives the answer to a sign-in or a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
