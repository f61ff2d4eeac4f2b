// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. a_2: runs a session's sign-out.
package com.a.a;

import android.content.Context;

public class a_2 {
    private final b session;

    public a_2(b session) {
        this.session = session;
    }

    /** Signs the session out and answers the listener with "true". */
    public void a(Context context, f listener) {
        session.d();
        listener.a("true", null);
    }
}
