package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the AdMob SDK's ad request. Ad services are not rebuilt here: a request carries
 * nothing that is ever sent.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		/** Takes the extras of one ad network; nothing reads them. */
		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
