/*
 * Turns each zzpc item into a TextResult.Line that uses the stored Matrix. Paragraph hands one of
 * these to zzbw.zza to build its lines, so the lines keep the paragraph's transform.
 */
package vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class LineConverter implements zzu {
    public final Matrix matrix;

    public LineConverter(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzpc lineData = (zzpc) obj;
        return new TextResult.Line(lineData, this.matrix);
    }
}
