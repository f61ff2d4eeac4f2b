// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. b: the session. It signs in at once with a token it
// makes, answers from the user and friends it holds (set by a caller with holdUser and
// holdFriend), keeps the wall posts made, and reaches no network.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class b {
    private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;

    private final String appId;
    private String token;
    private long expires;
    private JSONObject user;
    private final JSONArray friends = new JSONArray();
    private final List<Bundle> posts = new ArrayList<Bundle>();

    public b(String appId) {
        this.appId = appId;
    }

    /** Whether the session is signed in: it has a token that has not expired (0: never). */
    public boolean a() {
        return token != null && (expires == 0 || System.currentTimeMillis() < expires);
    }

    /** Signs in with the given permissions and answers the login dialog's listener. */
    public void a(Activity activity, String[] permissions, int requestCode, h listener) {
        token = appId + "-" + UUID.randomUUID();
        expires = System.currentTimeMillis() + SESSION_LENGTH;
        Bundle values = new Bundle();
        values.putString("access_token", token);
        values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000));
        listener.a(values);
    }

    /** A dialog; "feed" posts params' "message" to the wall of "to", else the user's own. */
    public void a(Context context, String action, Bundle params, h listener) {
        if (!a()) {
            listener.a(new i("The session is not signed in"));
        } else if (!"feed".equals(action)) {
            listener.a(new e("Unknown dialog " + action));
        } else {
            posts.add(new Bundle(params));
            Bundle values = new Bundle();
            values.putString("post_id", params.getString("to", "me") + "_" + posts.size());
            listener.a(values);
        }
    }

    /** Answers "me" with the user held, and "fql" with the friends held, as JSON text. */
    public void request(String path, Bundle params, f listener) {
        if (!a()) {
            listener.a(new i("The session is not signed in"), null);
        } else if ("me".equals(path) && user != null) {
            listener.a(user.toString(), null);
        } else if ("fql".equals(path)) {
            listener.a(friends.toString(), null);
        } else {
            listener.a(new i("Unknown path " + path), null);
        }
    }

    /** The access token, null when signed out. */
    public String b() {
        return token;
    }

    /** When the token expires, in milliseconds since the epoch; 0 for never. */
    public long c() {
        return expires;
    }

    public void a(String token) {
        this.token = token;
    }

    public void a(long expires) {
        this.expires = expires;
    }

    /** Signs out. */
    void d() {
        token = null;
        expires = 0;
    }

    public void holdUser(String id, String name, String picture) {
        try {
            user = new JSONObject().put("id", id).put("name", name).put("picture", picture);
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public void holdFriend(String uid, String name) {
        try {
            friends.put(new JSONObject().put("uid", uid).put("name", name));
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /** The wall posts made, each the params it was made with. */
    public List<Bundle> getPosts() {
        return posts;
    }
}
