package lib.social.app.data.source.cache;

import android.content.Context;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.google.gson.Gson;

import lib.core.data.prefs.SpHelper;

/**
 * Users kept on the device, by id ("user_info_" + id, as sign-in stores them).
 */
public class UserInfoCache {
    private final Context context;

    public UserInfoCache(Context context) {
        this.context = context;
    }

    public UserInfoBean getSingleDataFromCache(long userId) {
        String json = SpHelper.getInstance(context).getString("user_info_" + userId);
        return json.isEmpty() ? null : new Gson().fromJson(json, UserInfoBean.class);
    }
}
