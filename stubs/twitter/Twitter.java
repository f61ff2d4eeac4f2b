// Stand-in for the Twitter client behind AsciiEmoEditActivity.twitter, a service that can't be
// had here. It keeps the statuses posted and refuses what the service refuses: an empty status,
// and one already posted.
package twitter;

import java.util.ArrayList;
import java.util.List;

public class Twitter {
    private final List<String> statuses = new ArrayList<String>();

    public synchronized void post(String status) {
        if (status == null || status.trim().length() == 0) {
            throw new IllegalArgumentException("Status is empty");
        }
        if (statuses.contains(status)) {
            throw new IllegalStateException("Status is a duplicate");
        }
        statuses.add(status);
    }
}
