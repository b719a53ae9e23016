// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): only the members Tab1 calls.
// It shows no ad: showAd reports straight back to its listener that no ad was displayed.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(new Ad());
	}

	public void onBackPressed() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
