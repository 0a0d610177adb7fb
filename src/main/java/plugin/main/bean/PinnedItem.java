/*
 * Marks a list entry for one user as NOTPIN or PINNED, with section and list positions filled in
 * after it is built. Equality and hashing use only userId, so two items for the same user are
 * equal whatever their type or positions.
 */
package plugin.main.bean;

public class PinnedItem {
	public static final int NOTPIN = 0;
	public static final int PINNED = 1; // 置顶
	public final int type;
	public final String userId;
	/**
	 * These positions are mutable and left out of equals and hashCode.
	 */
	public int sectionPosition;
	public int listPosition;

	public PinnedItem(int type, String userId) {
		this.type = type;
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "PinnedItem{" + "type=" + type + ", userId='" + userId + '\''
				+ ", sectionPosition=" + sectionPosition + ", listPosition="
				+ listPosition + '}';
	}

	@Override
	public boolean equals(Object o) {
		boolean flag = true;
		if (this != o) {
			if (o != null && getClass() == o.getClass()) {
				PinnedItem item = (PinnedItem) o;

				// userId must be non-null, since both equals and hashCode call methods on it.
				if (!userId.equals(item.userId)) {
					flag = false;
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}

	@Override
	public int hashCode() {
		return userId.hashCode();
	}

}
