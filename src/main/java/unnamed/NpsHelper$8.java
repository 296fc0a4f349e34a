package unnamed;

import cn.dalrerel.bong.model.Nps;

import rx.functions.Func1;

public final class NpsHelper$8 implements Func1 {

    @Override
    public Object call(Object o) {
        Boolean result = (Boolean) o;
        // When the fit survey won't show, a stored survey is uploaded instead.
        if (!result) {
            NpsHelper.uploadNps2(HawkUtil.getOrDefault("hawk_json_nps", (Nps) null));
        }
        return result;
    }
}
