/*
 * Tests the detector end to end with a cascade model at a fixed system path, covering bad models,
 * detection in JPEG, NV21 and YV12 input, the null result for a blank frame and an unknown format
 * code.
 */
package work.petrichor.facedetection.detection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;

import work.petrichor.facedetection.format.FaceInfo;
import work.petrichor.facedetection.format.ImageData;

class DetectorTest {
    /**
     * One detector, loaded once, is shared by every test, so that model file must exist on the
     * machine running them.
     */
    private static final Detector DETECTOR =
            new Detector("/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml");

    private static byte[] resource(String name) throws Exception {
        try (InputStream in = DetectorTest.class.getResourceAsStream("/" + name)) {
            // Resources ending in .gz are gunzipped before being read; the try block closes the
            // underlying stream.
            return name.endsWith(".gz") ? new GZIPInputStream(in).readAllBytes() : in.readAllBytes();
        }
    }

    // Every face centre, all at y 57, lies in one box.
    private static void assertFaces(FaceInfo[] faces, int... centreXs) {
        // The count must match exactly, so an extra detection fails the test even when every
        // expected centre is covered.
        assertEquals(centreXs.length, faces.length);
        for (int x : centreXs) {
            assertTrue(Arrays.stream(faces).anyMatch(f -> f.getX() <= x && x < f.getX() + f.getWidth()
                    && f.getY() <= 57 && 57 < f.getY() + f.getHeight()));
        }
    }

    @Test
    void invalidModelThrows() {
        assertEquals("Invalid model file!",
                assertThrows(RuntimeException.class, () -> new Detector("no-such-model.xml")).getMessage());
        // pom.xml exists but is not a cascade model, so loading must still fail.
        assertThrows(RuntimeException.class, () -> new Detector("pom.xml"));
    }

    @Test
    void detectsFacesInJPEG() throws Exception {
        assertFaces(DETECTOR.detect(new ImageData(resource("faces.jpg"), 240, 120, ImageData.FRAME_FORMAT_JPEG)), 56, 176);
    }

    @Test
    void detectsFaceInNV21AndYV12() throws Exception {
        assertFaces(DETECTOR.detect(new ImageData(resource("face.nv21.gz"), 120, 120, ImageData.FRAME_FORMAT_NV21)), 56);
        assertFaces(DETECTOR.detect(new ImageData(resource("face.yv12.gz"), 120, 120, ImageData.FRAME_FORMAT_YV12)), 56);
    }

    @Test
    void frameWithoutFaceGivesNull() {
        // 21600 bytes is 120 * 120 * 1.5, a full 4:2:0 frame; being blank it holds no face, and
        // detect returns null rather than an empty array.
        assertNull(DETECTOR.detect(new ImageData(new byte[21600], 120, 120, ImageData.FRAME_FORMAT_NV21)));
    }

    @Test
    void unknownFormatThrows() {
        assertEquals("Invalid frame format!", assertThrows(RuntimeException.class,
                () -> DETECTOR.detect(new ImageData(new byte[21600], 120, 120, 1))).getMessage());
    }
}
