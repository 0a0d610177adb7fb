/*
 * Checks uploadNormalFile through the SaveImageEvent it reports: a real file yields a URL under
 * the test file server whose content equals the bytes written, and a missing file yields an event
 * with a null path.
 */
package plugin.main.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

import plugin.main.PluginTest;
import plugin.main.event.SaveImageEvent;

public class UploadFileToolTest extends PluginTest {

    @Test
    public void uploadedFileIsServedAtTheAnsweredPath() throws Exception {
        File picture = File.createTempFile("avatar", ".jpg");
        // Arbitrary bytes, including a zero, so a byte-exact round trip can be checked.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 0, 4};
        Files.write(picture.toPath(), bytes);
        UploadFileTool.uploadNormalFile(picture.getPath());
        String path = event(SaveImageEvent.class).path;
        assertTrue(path, path.startsWith("http://files.example/upload/"));
        assertArrayEquals(bytes, new URL(path).openStream().readAllBytes());
    }

    @Test
    public void missingFileGivesAnEmptyEvent() {
        UploadFileTool.uploadNormalFile("/no/such/avatar.jpg");
        assertNull(event(SaveImageEvent.class).path);
    }
}
