/*
 * Builds a tree of text from zz data objects: result, then blocks, paragraphs, lines and symbols.
 * Each node's bounds and corner points are mapped through one optional Matrix. The zzpg
 * constructor converts its block list through BlockConverter. Each Block converts its paragraphs
 * with ParagraphConverter, each Paragraph its lines with LineConverter, and each Line its symbols
 * with SymbolConverter, all sharing the same Matrix instance. The second constructor of each type
 * builds a node from ready-made values and lists instead.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbw;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpg;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpi;

import java.util.ArrayList;
import java.util.List;

public class TextResult {
    public final String text;
    /**
     * This is always an ArrayList, and both constructors depend on that when they cast it before
     * calling addAll.
     */
    public final List blocks = new ArrayList();

    /**
     * Each element of textData.zzb() is handed to a BlockConverter that holds this matrix, and the
     * converted list is appended to blocks.
     */
    public TextResult(zzpg textData, Matrix matrix) {
        this.text = textData.zza();
        ((ArrayList) blocks).addAll(zzbw.zza(textData.zzb(), new BlockConverter(matrix)));
    }

    /**
     * Copies the entries of the given list into the internal list rather than keeping the list
     * itself; a null list makes addAll throw NullPointerException.
     */
    public TextResult(String text, List list) {
        ((ArrayList) blocks).addAll(list);
        this.text = text;
    }

    public static class TextElement {
        public final String text;
        public final String language;

        /**
         * matrix may be null, which leaves all coordinates as given. The rect is copied first, so
         * the caller's Rect is never changed.
         */
        public TextElement(String text, Rect rect, List list, String language, Matrix matrix) {
            this.text = text;
            // Map the bounding box and corner points through the transform when one is given.
            Rect bounds = new Rect(rect);
            if (matrix != null) {
                RectF rectF = new RectF(bounds);
                matrix.mapRect(rectF);
                // The int casts truncate toward zero, so a mapped left of 10.7 becomes 10 and a
                // left of -0.4 becomes 0.
                bounds.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            }
            // Each Point is copied, so mapping in place below never alters the entries in the
            // caller's list.
            Point[] points = new Point[list.size()];
            for (int i = 0; i < list.size(); i++) {
                points[i] = new Point((Point) list.get(i));
            }
            if (matrix != null) {
                // Points are packed as x0, y0, x1, y1 and so on; for example, point 2 sits at
                // indices 4 and 5.
                float[] coords = new float[(points.length + points.length)];
                for (int i = 0; i < points.length; i++) {
                    int index = i + i;
                    coords[index] = points[i].x;
                    coords[index + 1] = points[i].y;
                }
                // mapPoints transforms the array in place and applies translation as well as
                // rotation and scale.
                matrix.mapPoints(coords);
                for (int i = 0; i < points.length; i++) {
                    int index = i + i;
                    points[i].set((int) coords[index], (int) coords[index + 1]);
                }
            }
            this.language = language;
        }
    }

    public static class Block extends TextElement {
        public final List paragraphs;

        /**
         * Reads text, bounds, corner points and language from blockData, then converts its
         * paragraph list with the same matrix.
         */
        public Block(zzpa blockData, Matrix matrix) {
            super(blockData.zzc(), blockData.zza(), blockData.zzd(), blockData.zzb(), matrix);
            this.paragraphs = zzbw.zza(blockData.zze(), new ParagraphConverter(matrix));
        }

        /**
         * Takes paragraphs as given, without converting or copying them; the matrix here applies
         * only to this block's own geometry.
         */
        public Block(String text, Rect rect, List list, String language, Matrix matrix, List paragraphs) {
            super(text, rect, list, language, matrix);
            this.paragraphs = paragraphs;
        }
    }

    public static class Paragraph extends TextElement {
        public final List lines;

        public Paragraph(zzpe paragraphData, Matrix matrix, float extraA, float extraB) {
            super(paragraphData.zze(), paragraphData.zzc(), paragraphData.zzf(), paragraphData.zzd(), matrix);
            this.lines = zzbw.zza(paragraphData.zzg(), new LineConverter(matrix));
        }

        public Paragraph(String text, Rect rect, List list, String language, Matrix matrix, List lines, float extraA, float extraB) {
            super(text, rect, list, language, matrix);
            this.lines = lines;
        }
    }

    public static class Line extends TextElement {
        public final List elements;

        /**
         * Reads text, bounds, corner points and language from lineData, then converts its symbol
         * list with the same matrix.
         */
        public Line(zzpc lineData, Matrix matrix) {
            super(lineData.zze(), lineData.zzc(), lineData.zzf(), lineData.zzd(), matrix);
            lineData.zzb();
            lineData.zza();
            List symbols = lineData.zzg();
            // A null symbol list from zzg is replaced by an empty ArrayList, so the conversion
            // never receives null.
            this.elements = zzbw.zza(symbols == null ? new ArrayList() : symbols, new SymbolConverter(matrix));
        }

        /**
         * The parameter order differs from Paragraph's: the two floats come before the element
         * list.
         */
        public Line(String text, Rect rect, List list, String language, Matrix matrix, float extraA, float extraB, List elements) {
            super(text, rect, list, language, matrix);
            this.elements = elements;
        }
    }

    public static class Symbol extends TextElement {
        public Symbol(zzpi symbolData, Matrix matrix) {
            // Symbols pass a fixed empty language string instead of reading a language from
            // symbolData.
            super(symbolData.zzd(), symbolData.zzc(), symbolData.zze(), "", matrix);
            symbolData.zzb();
            symbolData.zza();
        }
    }
}
