package app.util;

import android.os.Bundle;

/**
 * Builds the one-entry Bundles that go with analytics events.
 */
public class BundleUtils {
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
