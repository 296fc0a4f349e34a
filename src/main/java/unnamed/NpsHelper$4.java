package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import rx.functions.Func1;

public final class NpsHelper$4 implements Func1 {

    @Override
    public Object call(Object o) {
        BongApp.getComponent().getUserManager();
        // The result depends only on the two literals, never on the input.
        return !TextUtils.equals("international", "prod");
    }
}
