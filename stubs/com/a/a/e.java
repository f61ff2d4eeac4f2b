// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. e: an error of a dialog, such as the login dialog.
package com.a.a;

public class e extends Throwable {
    public e(String message) {
        super(message);
    }
}
