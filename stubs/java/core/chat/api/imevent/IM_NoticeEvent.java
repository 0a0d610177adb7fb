// Stand-in for the IM library's notice event (core.chat.api.imevent): posted for each message the
// IM service receives.
package core.chat.api.imevent;

import core.chat.api.message.SixinMessage;

public class IM_NoticeEvent {
    public SixinMessage record;

    public IM_NoticeEvent(SixinMessage record) {
        this.record = record;
    }
}
