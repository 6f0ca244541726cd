// Stand-in for Meta Audience Network's ad type: there is no ad network here.
package com.facebook.ads;

public interface Ad {
}
