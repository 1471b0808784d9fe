/*
 * Native converters that turn raw YV12 or NV21 frames into JPEG bytes, loading the shared library
 * first.
 */
package work.petrichor.facedetection.utils;

public class ImageUtils {
    static {
        System.loadLibrary("detector-lib");
    }

    public static native byte[] yuv2JPEG(byte[] data, int width, int height);

    public static native byte[] nv2JPEG(byte[] data, int width, int height);


}
