/*
 * Turns each zzpa item into a TextResult.Block that uses the stored Matrix. TextResult hands one
 * of these to zzbw.zza over its block list, so every block shares one transform.
 */
package vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class BlockConverter implements zzu {
    public final Matrix matrix;

    public BlockConverter(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzpa blockData = (zzpa) obj;
        return new TextResult.Block(blockData, this.matrix);
    }
}
