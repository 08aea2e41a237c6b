package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

/**
 * This object gets the file name and where to search for a file.
 * When the file was downloaded it moves it into the app's images folder and sets it
 * as a source for the ImageView component
 */
public final class ImageViewSetter implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot obj) {

        // get properties
        final ImageView imageView=this.imageView;
        final String fileName=this.fileName;
        final File file=this.file;

        // The folder is built from the view's own context, so the bitmap lands under that app's
        // files directory; mkdir returns false when it already exists, which is ignored.
        final File dir=new File(imageView.getContext().getFilesDir().toString()+ File.separator+"images");
        dir.mkdir();
        File to=new File(
                imageView.getContext().getFilesDir().toString()+ File.separator+"images",
                fileName
        );
        // renameTo only moves within one file system and returns false otherwise; on false nothing
        // is shown and the downloaded file stays where it was.
        if (file.renameTo(to)){
            System.out.println("coped");
            final String pathName=to.getAbsolutePath();
            BitmapFactory.Options options=new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, so transparent
            // images show no transparency.
            options.inPreferredConfig=Bitmap.Config.RGB_565;
            options.inJustDecodeBounds=false;
            Bitmap bitmap=BitmapFactory.decodeFile(
                    pathName,
                    options
            );
            // decodeFile returns null for unreadable data, which clears the view.
            imageView.setImageBitmap(bitmap);
        }
    }

    //-----------------------------------------------------------------------------------------
    // Dependencies
    //-----------------------------------------------------------------------------------------

    public final ImageView imageView;public final String fileName;
    public final File file;
    /**
     * Creates the listener for the given view, target file name and downloaded file
     */
    public ImageViewSetter(ImageView imageView, String fileName, File file) {
        this.imageView=imageView;
        this.fileName=fileName;
        this.file=file;
    }
}
