/*
 * Pins down the value rules of two beans: PinnedItem equality and hash depend only on the user id,
 * not on pin type or list position, and both toString methods print every field, with null shown
 * as 'null'.
 */
package plugin.main.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import plugin.main.http.bean.ChatGetUserEvent;

public class BeansTest {

    @Test
    public void pinnedItemsAreEqualByUserOnly() {
        PinnedItem pinned = new PinnedItem(PinnedItem.PINNED, "u1");
        PinnedItem plain = new PinnedItem(PinnedItem.NOTPIN, "u1");
        // Only one item's position changes, which shows that the position is left out of equality.
        plain.listPosition = 4;
        assertEquals(pinned, plain);
        assertEquals(pinned.hashCode(), plain.hashCode());
        assertNotEquals(pinned, new PinnedItem(PinnedItem.PINNED, "u2"));
        assertNotEquals(pinned, "u1");
        assertEquals("PinnedItem{type=0, userId='u1', sectionPosition=0, listPosition=4}", plain.toString());
    }

    @Test
    public void userEventPrintsEveryField() {
        ChatGetUserEvent event = new ChatGetUserEvent();
        event.code = "0";
        event.nickname = "";
        event.user_center_id = 7;
        assertEquals("ChatGetUserEvent{msg='null', code='0', nickname='', icon='null', user_center_id=7}", event.toString());
    }
}
