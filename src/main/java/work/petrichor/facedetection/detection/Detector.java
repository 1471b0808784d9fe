/*
 * Wraps a native face-detection model that is reached through a numeric address. The constructor
 * checks that the model file exists and then loads it. detect converts NV21 or YV12 frames to JPEG
 * through ImageUtils, passes the bytes to native code with the frame's width, height and channels,
 * and parses the text reply into FaceInfo objects. close releases the native model, so it must
 * come after every detect call.
 */
package work.petrichor.facedetection.detection;

import java.util.ArrayList;

import work.petrichor.facedetection.format.FaceInfo;
import work.petrichor.facedetection.format.ImageData;
import work.petrichor.facedetection.utils.FileUtils;
import work.petrichor.facedetection.utils.ImageUtils;

public class Detector {
    static {
        System.loadLibrary("detector-lib");
    }

    private native long getAddress(String modelPath);

    /**
     * Handle returned by getAddress and passed to detectNative and release; it is set to 0 after
     * close.
     */
    private long address;

    public Detector(String modelPath) {
        // Because of this check, a missing model file fails here in Java before native loading is
        // attempted.
        if (!FileUtils.isFileExist(modelPath)) {
            throw new RuntimeException("Invalid model file!");
        }
        this.address = getAddress(modelPath);
    }

    public FaceInfo[] detect(ImageData data) throws RuntimeException {
        byte[] frameData = null;
        switch (data.getFormat()) {
            case ImageData.FRAME_FORMAT_NV21:
                // The width, height and channels passed to native code below still describe the
                // raw frame, not the converted JPEG.
                frameData = ImageUtils.nv2JPEG(data.getFrameData(), data.getWidth(), data.getHeight());
                break;
            case ImageData.FRAME_FORMAT_YV12:
                frameData = ImageUtils.yuv2JPEG(data.getFrameData(), data.getWidth(), data.getHeight());
                break;
            case ImageData.FRAME_FORMAT_JPEG:
                frameData = data.getFrameData();
            default:
                break;
        }

        // Only the three known format codes set frameData, so any other code ends up here.
        if (frameData == null) {
            throw new RuntimeException("Invalid frame format!");
        }

        // Faces come back as ';'-separated entries of four ','-separated integers
        String detectionStr = detectNative(this.address, frameData, data.getWidth(), data.getHeight(), data.getChannels());
        // A null or empty reply gives null rather than an empty array, so callers must check for
        // null.
        if (detectionStr != null && !detectionStr.isEmpty()) {
            ArrayList<FaceInfo> faceArray = new ArrayList<>();
            for (String face : detectionStr.split(";")) {
                String[] facePnt = face.split(",");
                // Each entry needs at least four integers: "10,20,30,40" gives FaceInfo(10, 20,
                // 30, 40), while a shorter or non-numeric entry throws.
                faceArray.add(new FaceInfo(Integer.parseInt(facePnt[0]), Integer.parseInt(facePnt[1]), Integer.parseInt(facePnt[2]), Integer.parseInt(facePnt[3])));
            }
            return faceArray.toArray(new FaceInfo[0]);
        }
        return null;
    }

    private native String detectNative(long address, byte[] frameData, int width, int height, int channels);

    /**
     * Frees the native model; detect must not be called after this.
     */
    public void close() {
        release(this.address);
        this.address = 0;
    }

    private native void release(long address);


}
