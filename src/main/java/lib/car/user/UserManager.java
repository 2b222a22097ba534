package lib.car.user;

import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import lib.social.app.data.source.cache.UserInfoCache;

/**
 * The signed-in user.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user from the user cache, null when signed out. */
    public UserInfoBean getUserInfo() {
        return new UserInfoCache(BaseApplication.getContext()).getSingleDataFromCache(AppApplication.getMyUserId());
    }
}
