package unnamed;

import cn.dalrerel.bong.model.User;

import rx.functions.Func1;

/** The survey asks about the bound band, so it is due only for a user with one. */
public final class StartUpAdManager$8 implements Func1<User, Boolean> {
    @Override
    public Boolean call(User user) {
        return user != null && user.isBind();
    }
}
