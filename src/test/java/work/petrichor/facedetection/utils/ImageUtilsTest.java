/*
 * Converts a blank 120 by 120 frame with both the NV and YUV JPEG helpers and decodes each result
 * with ImageIO to confirm the output keeps the frame size.
 */
package work.petrichor.facedetection.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageUtilsTest {
    @Test
    void framesBecomeJPEG() throws Exception {
        for (byte[] jpeg : new byte[][] {ImageUtils.nv2JPEG(new byte[21600], 120, 120), ImageUtils.yuv2JPEG(new byte[21600], 120, 120)}) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
            assertEquals(120, image.getWidth());
            assertEquals(120, image.getHeight());
        }
    }
}
