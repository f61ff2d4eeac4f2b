// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. i: an error the service answers with.
package com.a.a;

public class i extends Throwable {
    public i(String message) {
        super(message);
    }
}
