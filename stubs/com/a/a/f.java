// Stand-in for the Facebook SDK (package com.a.a, under the short names the app's code uses),
// which a sign-in service is not rebuilt for. f: hears the answer to a request.
package com.a.a;

public interface f {
    /** The request was answered with this response, as JSON text. */
    void a(String response, Object state);

    /** The request was answered with an error. */
    void a(i error, Object state);
}
