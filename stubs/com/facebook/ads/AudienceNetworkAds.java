// Stand-in for Meta Audience Network's SDK entry point: there is no ad network here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
