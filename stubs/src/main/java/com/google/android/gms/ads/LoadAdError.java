// Stand-in for Google Mobile Ads LoadAdError (why no ad loaded; callers read nothing from it)
package com.google.android.gms.ads;

public class LoadAdError {
}
