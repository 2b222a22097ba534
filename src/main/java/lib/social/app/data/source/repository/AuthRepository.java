package lib.social.app.data.source.repository;

import android.content.Context;

import lib.core.data.prefs.SpHelper;

/**
 * The sign-in session.
 */
public class AuthRepository {
    private final Context context;

    public AuthRepository(Context context) {
        this.context = context;
    }

    /** Signed in: a session token and a user id are stored. */
    public boolean isLogin() {
        SpHelper sp = SpHelper.getInstance(context);
        return !sp.getString("token").isEmpty() && !sp.getString("user_id").isEmpty();
    }
}
