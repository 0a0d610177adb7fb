// Stand-in for the IM library's phone-book contact (core.chat.api.message): a mobile number with
// the name the phone book gives it, its IM user id and its index letter.
package core.chat.api.message;

public class SixinMobileContact {
    private String mobileName;
    private String userId;
    private String sortLetters = "#";

    public SixinMobileContact(String mobileNumber) {
        this.userId = mobileNumber;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
