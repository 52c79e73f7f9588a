// Stand-in for the banner ad library's ad request: a request that may be marked as a test.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
