// Stand-in for the IM library's text message body (core.chat.api.message), read from JSON.
package core.chat.api.message;

public class TextMessageBody {
    public String message;

    public String getMessage() {
        return message;
    }
}
