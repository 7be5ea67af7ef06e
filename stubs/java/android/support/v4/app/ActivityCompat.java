// Stand-in for the old support library's ActivityCompat (android.support.v4.app), which the served
// arouter-api 1.5.2 calls at run time in _ARouter.startActivity (checked with javap): only the two
// static members below. They hand on to AndroidX core (androidx.core.app.ActivityCompat and
// androidx.core.content.ContextCompat).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
