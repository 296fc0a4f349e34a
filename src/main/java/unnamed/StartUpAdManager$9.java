package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;

import rx.functions.Func1;

/** The logged-in user, for the survey prompt. */
public final class StartUpAdManager$9 implements Func1<Object, User> {
    @Override
    public User call(Object o) {
        return BongApp.getComponent().getUserManager().getUser();
    }
}
