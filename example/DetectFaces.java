/*
 * Runs face detection from the command line: the first argument is the model path, the second an
 * image file, and each face found prints as x,y,width,height.
 */
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import work.petrichor.facedetection.detection.Detector;
import work.petrichor.facedetection.format.FaceInfo;
import work.petrichor.facedetection.format.ImageData;

public class DetectFaces {
    public static void main(String[] args) throws Exception {
        File file = new File(args[1]);
        var image = ImageIO.read(file);
        // ImageIO decodes the file only to learn its size; the detector gets the file's raw bytes,
        // marked as JPEG.
        ImageData data = new ImageData(Files.readAllBytes(file.toPath()), image.getWidth(), image.getHeight(), ImageData.FRAME_FORMAT_JPEG);
        FaceInfo[] faces = new Detector(args[0]).detect(data);
        if (faces == null) {
            System.out.println("no faces");
            return;
        }
        for (FaceInfo face : faces) {
            System.out.println(face.getX() + "," + face.getY() + "," + face.getWidth() + "," + face.getHeight());
        }
    }
}
