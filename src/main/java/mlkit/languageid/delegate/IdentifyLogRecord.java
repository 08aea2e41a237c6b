/*
 * An immutable bundle of one identify event's values: the identifier, a start time, an enabled
 * flag, an error code, event details and an event type. All fields are public and final and are
 * fixed at construction.
 */
package mlkit.languageid.delegate;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zzja;
import com.google.android.gms.internal.mlkit_language_id_common.zzjd;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class IdentifyLogRecord {
    public final LanguageIdentifierImpl identifier;
    public final long startTimeMs;
    public final boolean isEnabled;
    public final zzhx errorCode;
    public final zzjd eventDetails;
    public final zzja eventType;

    /**
     * Stores each argument exactly as given, with no null checks, so any reference field may be
     * null.
     */
    public IdentifyLogRecord(LanguageIdentifierImpl identifier, long startTimeMs, boolean isEnabled, zzhx errorCode, zzjd eventDetails, zzja eventType) {
        this.identifier = identifier;
        this.startTimeMs = startTimeMs;
        this.isEnabled = isEnabled;
        this.errorCode = errorCode;
        this.eventDetails = eventDetails;
        this.eventType = eventType;
    }
}
