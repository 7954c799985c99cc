// Stand-in for the ad and analytics service's Tracker, which is not served here: AddDetails only
// declares a field of this type and calls no member.
package com.google.android.gms.analytics;

public class Tracker {
}
