/*
 * Checks the file-existence helper against pom.xml, found relative to the working directory, and a
 * name that does not exist.
 */
package work.petrichor.facedetection.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FileUtilsTest {
    @Test
    void isFileExist() {
        assertTrue(FileUtils.isFileExist("pom.xml"));
        assertFalse(FileUtils.isFileExist("no-such-file"));
    }
}
