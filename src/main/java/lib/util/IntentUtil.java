/*
 * Builds, without starting it, an intent that shows a URL in a browser.
 */
package lib.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /** Opens url in the system browser. */
    public static Intent getExplorerIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
