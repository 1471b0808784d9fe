/*
 * Holds one frame with its format code, width, height and a channel count derived from its byte
 * length. Each getter throws if its field still holds the unset or a negative value, so a bad
 * frame fails before it reaches Detector.
 */
package work.petrichor.facedetection.format;

public class ImageData {
    public static final int FRAME_FORMAT_YV12 = 0x0000000C;
    public static final int FRAME_FORMAT_NV21 = 0x00000015;
    public static final int FRAME_FORMAT_JPEG = 0x00000100;
    private int format = 0;
    private byte[] data = null;
    private int width;
    private int height;
    private int channels;

    /**
     * The no-argument form always throws, so every usable instance comes from the four-argument
     * constructor.
     */
    public ImageData() throws RuntimeException {
        throw new RuntimeException("Stub!");
    }

    public ImageData(byte[] frameData, int frameWidth, int frameHeight, int frameFormat) {
        this.format = frameFormat;
        this.width = frameWidth;
        this.height = frameHeight;
        this.data = frameData;
        // This is integer division: a 640x480 frame of 921600 bytes gives 3, and an NV21 frame of
        // 460800 bytes gives 1. A zero width or height throws ArithmeticException.
        this.channels = frameData.length / (frameWidth * frameHeight);
    }

    public int getFormat() throws RuntimeException {
        // Zero means unset, since format starts at 0.
        if (this.format == 0) {
            throw new RuntimeException("Uninitialized frame format!");
        }
        return this.format;
    }

    public byte[] getFrameData() throws RuntimeException {
        if (this.data == null) {
            throw new RuntimeException("Uninitialized frame data!");
        }
        return this.data;
    }

    public int getWidth() throws RuntimeException {
        if (this.width < 0) {
            throw new RuntimeException("Invalid image width!");
        }
        return this.width;
    }


    public int getHeight() throws RuntimeException {
        if (this.height < 0) {
            throw new RuntimeException("Invalid image height!");
        }
        return this.height;
    }

    public int getChannels() throws RuntimeException {
        if (this.channels < 0) {
            throw new RuntimeException("Invalid image channels!");
        }
        return this.channels;
    }


}
