/*
 * Turns each zzpi item into a TextResult.Symbol that uses the stored Matrix. Line hands one of
 * these to zzbw.zza to fill its elements, so the symbols share the line's transform.
 */
package vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpi;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class SymbolConverter implements zzu {
    public final Matrix matrix;

    public SymbolConverter(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzpi symbolData = (zzpi) obj;
        return new TextResult.Symbol(symbolData, this.matrix);
    }
}
