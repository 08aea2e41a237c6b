package app.zip;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helps to deal with ZIP files
 */
public class ZipHelper {

    /**
     * Log tag
     */
    public static final String TAG = ZipHelper.class.getSimpleName();

    /**
     * Returns a ZipInputStream opened at the start of the first entry contained in the passed InputStream
     * or null if it has no entry
     *
     * @param inputStream An input stream object
     * @return the ZipInputStream object
     *
     * @throws IOException an error occurs
     */
    public static ZipInputStream openFirstEntry(InputStream inputStream) throws IOException {

        // create a new ZipInputStream
        final ZipInputStream zipInputStream = new ZipInputStream(inputStream);

        // Only the first entry is read; a directory entry counts too, giving a stream with no file
        // bytes.
        ZipEntry zipEntry = null;
        if ((zipEntry = zipInputStream.getNextEntry()) != null) {

            // file found
            // -OR-
            // parent directory found

            Log.w(TAG, "extracting file: '" + zipEntry.getName() + "'...");
            // The returned stream is positioned at that entry's data, and the caller owns closing
            // it, which also closes the passed stream.
            return zipInputStream;

        } else return null;
    }

    //--------------------------------------------------------------------------------------------------

    /**
     * Returns a list of strings, delimited outside quotes
     *
     * @param value a string
     * @param delimiter a delimiter
     *
     * @return a list of strings
     */
    public static List<String> splitOutsideQuotes(String value, char delimiter) {

        List<String> values = new ArrayList<>();

        StringBuilder retValueBuilder=new StringBuilder();
        char[] chars = value.toCharArray();
        boolean isInsideQuotes = false;

        for (int i = 0; i < value.length(); i++) {
            // Quote characters are kept in the output, and every quote toggles the state, so an
            // unmatched quote makes the rest one value.
            if (chars[i] == '"') {
                isInsideQuotes = !isInsideQuotes;
            }
            if (chars[i] == delimiter && !isInsideQuotes) {
                // Empty fields are dropped, so "a,,b" gives [a, b] and the count of values is not
                // the count of delimiters plus one.
                if (retValueBuilder.length()>0) {
                    // Trimming happens after the emptiness check, so a field of only spaces yields
                    // an empty string.
                    values.add(retValueBuilder.toString().trim());
                    retValueBuilder=new StringBuilder();

                }
            } else {
                retValueBuilder.append(chars[i]);
            }
        }
        if (retValueBuilder.length()>0) {
            // add last value
            values.add(retValueBuilder.toString().trim());
        }

        return values;
    }

    //--------------------------------------------------------------------------------------------------

    /**
     * Copies one stream to another
     *
     * @param inputStream an input stream object
     * @param outputStream an output stream object
     *
     * @throws IOException an error occurs
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {

        // Both streams are closed at the end, also when read or write throws.
        try (inputStream; outputStream) {
            int size = 0;
            byte[] buffer = new byte[1024];
            // Reading stops at a zero or negative count, so a read returning 0 ends copying early.
            while ((size = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
            outputStream.flush();
        }
    }

}
