// Stand-in for the IM library's message (core.chat.api.message): its type is kept as the ordinal
// of Type, its body as the JSON the IM server sends.
package core.chat.api.message;

public class SixinMessage {
    public enum Type {
        TXT, IMAGE, VOICE, VIDEO, ORDER
    }

    public String talkerId;
    private final int type;
    private final String messagebody;

    public SixinMessage(String talkerId, Type type, String messagebody) {
        this.talkerId = talkerId;
        this.type = type.ordinal();
        this.messagebody = messagebody;
    }

    public int getType() {
        return type;
    }

    public String getMessagebody() {
        return messagebody;
    }
}
