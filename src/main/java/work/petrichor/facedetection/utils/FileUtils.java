package work.petrichor.facedetection.utils;

import java.io.File;

public class FileUtils {
    public static boolean isFileExist(String path) {
        File file = new File(path);
        return isFileExist(file);
    }

    private static boolean isFileExist(File file) {
        // Null and empty absolute paths count as missing.
        if (file == null) {
            return false;
        }
        String path = file.getAbsolutePath();
        if (path.isEmpty()) {
            return false;
        }
        return file.exists();
    }

}
