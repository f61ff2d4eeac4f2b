// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. h: hears how a dialog ends.
package com.a.a;

import android.os.Bundle;

public interface h {
    /** The dialog completed with these values. */
    void a(Bundle values);

    /** The service answered with an error. */
    void a(i error);

    /** The dialog itself failed. */
    void a(e error);

    /** The user cancelled the dialog. */
    void a();
}
