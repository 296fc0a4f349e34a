package unnamed;

import cn.dalrerel.bong.model.Nps;

import rx.functions.Func1;

public final class NpsHelper$3 implements Func1 {

    @Override
    public Object call(Object o) {
        // The boolean passes through unchanged.
        Boolean result = (Boolean) o;
        // When no survey will show, any stored survey is uploaded.
        if (!result) {
            NpsHelper.uploadNps2(HawkUtil.getOrDefault("hawk_json_nps", (Nps) null));
        }
        return result;
    }
}
