package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric as the app's host (listed in robolectric.properties): Robolectric's own tab shadows
 * only record tabs, so these pass-through ones let the framework build the real tab widget and
 * start each tab's activity, and the SDK sandbox check that this launch path makes answers no.
 */
@SuppressWarnings("deprecation")
public class HostShadows {

    @Implements(TabActivity.class)
    public static class PassThroughTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class PassThroughActivityGroup extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class PassThroughTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class PassThroughTabSpec {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandboxActivity {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
