// Stand-in for the rectangle ad library's ad view: an empty layout. getAd answers its listeners
// with a load, and a click on it while an ad is shown is reported to them as an ad click.
package com.mobclix.android.sdk;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobclixAdView extends FrameLayout {

	private final ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();
	private boolean adShown;

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	public void removeMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.remove(listener);
	}

	public void getAd() {
		adShown = true;
		for (MobclixAdViewListener l : listeners)
			l.onSuccessfulLoad(this);
	}

	public void cancelAd() {
		adShown = false;
	}

	public void destroy() {
		adShown = false;
		listeners.clear();
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (adShown) {
			// a copy, as a listener may remove itself or destroy the view when told
			for (MobclixAdViewListener l : new ArrayList<MobclixAdViewListener>(listeners))
				l.onAdClick(this);
		}
		return handled;
	}
}
