// Stand-in for the ad and analytics service's AdView, which is not served here: AddDetails only
// declares a field of this type and calls no member.
package com.google.android.gms.ads;

public class AdView {
}
