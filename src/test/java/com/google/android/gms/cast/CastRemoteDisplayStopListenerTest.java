/*
 * Checks what CastRemoteDisplayStopListener does when a Task completes: RecordingService records
 * the messages passed to zzeb, each null display passed to zze and each Status handed to its
 * callbacks. Success should log and end the presentation; failure should also report a Status, but
 * only while zzeuw still holds the callbacks.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.Display;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CastRemoteDisplayStopListenerTest {

	/** The service as the stand-in gives it, with what the listener does to it written down. */
	private static class RecordingService extends CastRemoteDisplayLocalService {
		final List<String> log = new ArrayList<>();
		final List<Status> errors = new ArrayList<>();
		int presentationsEnded;
		/**
		 * The constructor wraps this in a WeakReference, so this field is what keeps the callbacks
		 * reachable until a test swaps the reference.
		 */
		final Callbacks callbacks = errors::add;

		RecordingService() {
			zzeuw = new WeakReference<>(callbacks);
		}

		@Override
		void zzeb(String message) {
			log.add(message);
		}

		@Override
		void zze(Display display) {
			if (display == null) {
				presentationsEnded++;
			}
		}

		/**
		 * Service declares onBind abstract, so the class needs a body for it to be constructed.
		 */
		@Override
		public android.os.IBinder onBind(android.content.Intent intent) {
			return null;
		}
	}

	/**
	 * Task listeners run on the main thread, so the looper is idled to deliver the completion
	 * before the asserts.
	 */
	private static void complete(RecordingService service, Task<Void> task) {
		task.addOnCompleteListener(new CastRemoteDisplayStopListener(service));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void successLogsAndEndsThePresentation() {
		RecordingService service = new RecordingService();
		complete(service, Tasks.forResult(null));
		assertEquals("remote display stopped", service.log.get(0));
		assertTrue(service.errors.isEmpty());
		assertEquals(1, service.presentationsEnded);
	}

	@Test
	public void failureTellsTheCallbacksWhileTheyAreThere() {
		RecordingService service = new RecordingService();
		complete(service, Tasks.forException(new IllegalStateException("no display")));
		assertEquals("Unable to stop the remote display, result unsuccessful", service.log.get(0));
		assertEquals(2202, service.errors.get(0).getStatusCode());
		assertEquals(1, service.presentationsEnded);

		// With the reference emptied, the failure still ends the presentation but reports no
		// Status.
		service.zzeuw = new WeakReference<>(null);
		complete(service, Tasks.forException(new IllegalStateException("no display")));
		assertEquals(1, service.errors.size());
		assertEquals(2, service.presentationsEnded);
	}
}
