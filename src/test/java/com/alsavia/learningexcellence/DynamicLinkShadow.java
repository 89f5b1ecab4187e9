package com.alsavia.learningexcellence;

// Stand-in for Google Play services' dynamic-link lookup, a part of the phone that this host lacks
// (registered in robolectric.properties, for the tests and the start command alike). As Play
// services does, it answers FirebaseDynamicLinks.getDynamicLink(intent) with success: no link data
// when the app was not opened from a link, and the link when it was (here: the opening intent's data).

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FirebaseDynamicLinks.class, isInAndroidSdk = false)
public class DynamicLinkShadow {

    @Implementation
    protected static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks() {
            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
                return getDynamicLink(intent == null ? null : intent.getData());
            }

            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
                return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link.toString(), 0, System.currentTimeMillis(), null) {});
            }

            @Override
            public DynamicLink.Builder createDynamicLink() {
                throw new UnsupportedOperationException("the app makes no links");
            }
        };
    }
}
