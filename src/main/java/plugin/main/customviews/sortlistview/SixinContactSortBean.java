package plugin.main.customviews.sortlistview;

/**
 * One row of the contact list: a contact, or a command row (new friends, group chats) on top.
 */
public class SixinContactSortBean {
    public static final int TYPE_NORMALCONTACT = 0;
    public static final int TYPE_CMD = 1;

    public final int type;
    public String title;
    /** The index letter: A-Z, "#", or SideBar.b[0] / b[1] for the rows on top. */
    public String sortLetters;

    public SixinContactSortBean(int type) {
        this.type = type;
    }
}
