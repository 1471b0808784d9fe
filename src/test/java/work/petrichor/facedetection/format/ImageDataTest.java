/*
 * Checks that NV21 data reports one channel, and that a zero format code and a negative width are
 * rejected with set messages; each assertion wraps both construction and the getter call.
 */
package work.petrichor.facedetection.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ImageDataTest {
    @Test
    void channelsAreBytesPerPixel() {
        assertEquals(1, new ImageData(new byte[8], 4, 2, ImageData.FRAME_FORMAT_NV21).getChannels());
    }

    @Test
    void invalidValuesThrow() {
        assertEquals("Uninitialized frame format!",
                assertThrows(RuntimeException.class, () -> new ImageData(new byte[8], 4, 2, 0).getFormat()).getMessage());
        assertEquals("Invalid image width!",
                assertThrows(RuntimeException.class, () -> new ImageData(new byte[8], -4, 2, ImageData.FRAME_FORMAT_NV21).getWidth()).getMessage());
    }
}
