// Stand-in for the old support library's ActivityOptionsCompat (android.support.v4.app), which the
// served arouter-api 1.5.2 names in Postcard.withOptionsCompat(ActivityOptionsCompat) and reads
// with toBundle() (checked with javap); the app never calls withOptionsCompat. It wraps an AndroidX
// androidx.core.app.ActivityOptionsCompat and hands toBundle() on to it.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    private final androidx.core.app.ActivityOptionsCompat options;

    public ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options != null ? options.toBundle() : null;
    }
}
