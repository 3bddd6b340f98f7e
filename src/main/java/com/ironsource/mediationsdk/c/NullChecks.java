/*
 * Reports a null argument through the IronSource API logger and returns whether it was non-null,
 * so callers branch instead of throwing.
 */
package com.ironsource.mediationsdk.c;

import com.ironsource.mediationsdk.logger.IronLog;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {
    }

    public static final boolean isNotNull(Object o, String errorMessage) {
        // The message itself must be non-null: the Kotlin check throws before any test of o.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        if (o == null) {
            IronLog.API.error(errorMessage);
            return false;
        } else {
            return true;
        }
    }
}
