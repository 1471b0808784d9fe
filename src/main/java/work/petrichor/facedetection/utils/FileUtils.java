/*
 * Reports whether a path names something that exists on disk, treating a null File or an empty
 * absolute path as absent.
 */
package work.petrichor.facedetection.utils;

import java.io.File;

public class FileUtils {
    public static boolean isFileExist(String path) {
        return isFileExist(new File(path));
    }

    private static boolean isFileExist(File file) {
        if (file == null) {
            return false;
        }
        if (file.getAbsolutePath().isEmpty()) {
            return false;
        }
        return file.exists();
    }

}
