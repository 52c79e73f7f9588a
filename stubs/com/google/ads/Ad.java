// Stand-in for the banner ad library's ad: what a listener is told about (the ad view).
package com.google.ads;

public interface Ad {
}
