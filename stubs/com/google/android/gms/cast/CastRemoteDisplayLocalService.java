package com.google.android.gms.cast;

import android.app.Service;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Cast SDK's remote display service, with only what CastRemoteDisplayStopListener
 * calls. A cast device is not rebuilt here: there is no remote display, and no presentation to end.
 */
public abstract class CastRemoteDisplayLocalService extends Service {

	private static final String TAG = "CastRemoteDisplay";

	/** What the service tells the session that started it. */
	public interface Callbacks {
		void onRemoteDisplaySessionError(Status status);
	}

	/** The session's callbacks; get() gives null once they are gone. */
	WeakReference<Callbacks> zzeuw = new WeakReference<Callbacks>(null);

	/** Writes a line to the service's log. */
	void zzeb(String message) {
		Log.d(TAG, message);
	}

	/** Moves the presentation to the display given; null ends it. */
	void zze(Display display) {
		if (display == null) {
			Log.d(TAG, "presentation ended");
		}
	}
}
