package plugin.main.event;

/**
 * The stored path of an uploaded image; empty when the upload failed.
 */
public class SaveImageEvent {
    public String path;

    @Override
    public String toString() {
        return "SaveImageEvent{path='" + path + "'}";
    }
}
