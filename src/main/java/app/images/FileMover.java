package app.images;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

/**
 * This class moves the downloaded file into the app's local images folder
 */
public final class FileMover implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot obj) {

        // get properties
        final Context context=this.context;
        final String fileName=this.fileName;
        final File file=this.file;

        // mkdir creates only the last folder level and returns false if it exists; both cases fall
        // through to the move.
        final File dir=new File(context.getFilesDir().toString()+ File.separator+"images");
        dir.mkdir();

        // move the file into the images folder
        file.renameTo(
                new File(
                        context.getFilesDir().toString()+ File.separator+"images",
                        fileName
                )
        );
    }

    //-----------------------------------------------------------------------------------------
    // Dependencies
    //-----------------------------------------------------------------------------------------

    public final Context context;public final String fileName;
    public final File file;
    /**
     * Creates the listener for the given context, target file name and downloaded file
     */
    public FileMover(Context context, String fileName, File file) {
        this.context=context;
        this.fileName=fileName;
        this.file=file;
    }
}
