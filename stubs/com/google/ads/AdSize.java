// Stand-in for the banner ad library's ad sizes: only the standard banner.
package com.google.ads;

public enum AdSize {
	BANNER
}
