/*
 * Handles the finished task that stops the remote display. It logs a success or failure message
 * through the service's zzeb. On failure it also passes a Status with code 2202 to the object held
 * in zzeuw, if one is there. In both cases it ends by calling zze(null) on the service.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class CastRemoteDisplayStopListener implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    CastRemoteDisplayStopListener(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            this.service.zzeb("remote display stopped");
        } else {
            this.service.zzeb("Unable to stop the remote display, result unsuccessful");
            // zzeuw can hold null, so the error is reported only when it holds an object.
            if (this.service.zzeuw.get() != null) {
                this.service.zzeuw.get().onRemoteDisplaySessionError(new Status(2202));
            }
        }
        this.service.zze(null);
    }
}
