/*
 * Builds an ML Kit text-recognition log event on demand. The constructor only captures four
 * values; zza later packs the elapsed time and result code into run info, the input's format and
 * allocation byte count into image info, and a value derived from task.j into language info, then
 * marks the event thick or thin and wraps it for return.
 */
package d.d.f.c.b.c;

import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_vision_text_common.zzke;
import com.google.android.gms.internal.mlkit_vision_text_common.zzkf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzkj;
import com.google.android.gms.internal.mlkit_vision_text_common.zzkr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzks;
import com.google.android.gms.internal.mlkit_vision_text_common.zzku;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmm;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmn;
import com.google.android.gms.internal.mlkit_vision_text_common.zznv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzoe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzoj;

import java.util.Objects;

public final class n implements zzoe {

    public final a a_4;

    public final long b;

    public final zzks c;

    public final d.d.f.c.a.a d_4;

    /**
     * Stores the four inputs unchanged; nothing is built until zza is called.
     */
    public n(a task, long elapsedMs, zzks code, d.d.f.c.a.a image) {
        this.a_4 = task;
        this.b = elapsedMs;
        this.c = code;
        this.d_4 = image;
    }

    // Builds the log event describing one recognition run and its input image.
    @Override
    public final zznv zza() {
        a task = this.a_4;
        long elapsedMs = this.b;
        zzks code = this.c;
        d.d.f.c.a.a image = this.d_4;
        // Fails with a NullPointerException when no task was given, before any builder is created.
        Objects.requireNonNull(task);
        zzmk textLogBuilder = new zzmk();
        zzkj runInfoBuilder = new zzkj();
        runInfoBuilder.zzc(elapsedMs);
        runInfoBuilder.zzd(code);
        runInfoBuilder.zze(a.e);
        Boolean enabled = Boolean.valueOf(true);
        runInfoBuilder.zza(enabled);
        runInfoBuilder.zzb(enabled);
        textLogBuilder.zzd(runInfoBuilder.zzf());
        Objects.requireNonNull(a.f);
        int format = image.e;
        int allocationByteCount;
        // Only a format of -1 yields a real byte count, read from the bitmap's allocation size,
        // and that bitmap must be non-null.
        if (format == -1) {
            Bitmap bitmap = image.a_4;
            Objects.requireNonNull(bitmap, "null reference");
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            if (format == 17 || format == 842094169) {
                Objects.requireNonNull(null, "null reference");
                throw null;
            }
            if (format == 35) {
                Objects.requireNonNull(null, "null reference");
                throw null;
            }
            // Any other format, including 16, logs an allocation byte count of 0.
            allocationByteCount = 0;
        }
        zzke imageInfoBuilder = new zzke();
        // -1 is a bitmap; the other values are the image format constants of the input.
        imageInfoBuilder.zza(format != -1 ? format != 35 ? format != 842094169 ? format != 16 ? format != 17 ? zzkf.UNKNOWN_FORMAT : zzkf.NV21 : zzkf.NV16 : zzkf.YV12 : zzkf.YUV_420_888 : zzkf.BITMAP);
        // Format 16 arrives here with a byte count of 0 and is tagged NV16; an unlisted value such
        // as 1 is tagged UNKNOWN_FORMAT, also with 0.
        imageInfoBuilder.zzb(allocationByteCount);
        textLogBuilder.zzc(imageInfoBuilder.zzd());
        zzmn languageBuilder = new zzmn();
        // The language info is filled from a value derived from task.j.c().
        languageBuilder.zza(d.d.b.c.a.y0(task.j.c()));
        textLogBuilder.zze(languageBuilder.zzc());
        zzmm textLog = textLogBuilder.zzf();
        zzku eventBuilder = new zzku();
        // task.j.e() chooses the event type: true logs TYPE_THICK, false logs TYPE_THIN.
        eventBuilder.zze(task.j.e() ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
        eventBuilder.zzh(textLog);
        // The finished event builder is wrapped by zzoj.zzf and returned as the zznv result.
        return zzoj.zzf(eventBuilder);
    }
}
