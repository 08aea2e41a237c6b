/*
 * Turns each zzpe item into a TextResult.Paragraph that uses the stored Matrix, and also passes
 * along the item's two float values from zzb and zza. Block hands one of these to zzbw.zza to fill
 * its paragraphs.
 */
package vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class ParagraphConverter implements zzu {
    public final Matrix matrix;

    public ParagraphConverter(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object obj) {
        zzpe paragraphData = (zzpe) obj;
        return new TextResult.Paragraph(paragraphData, this.matrix, paragraphData.zzb(), paragraphData.zza());
    }
}
