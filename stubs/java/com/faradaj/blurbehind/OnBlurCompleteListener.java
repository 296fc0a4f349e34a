// Stand-in for the BlurBehind library (com.faradaj.blurbehind): called once the blur is ready.
package com.faradaj.blurbehind;

public interface OnBlurCompleteListener {
    void onBlurComplete();
}
