/*
 * Resolves content URIs to file-system paths through the content resolver, and looks up MIME types
 * from the file extension of a URL. The two static methods share no state.
 */
package com.obmebex.grawroclaw.helpers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.thefinestartist.utils.content.Ctx;

public class FilesHelper {
    public static String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = Ctx.getContentResolver().query(contentUri, proj, null, null, null);
        // A null cursor means the URI could not be queried, so no path is returned.
        if (null == cursor)
            return null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // An empty result also yields null, and the finally block still closes the cursor.
            if (!cursor.moveToFirst())
                return null;
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // type stays null when MimeTypeMap knows no mapping for the extension.
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
