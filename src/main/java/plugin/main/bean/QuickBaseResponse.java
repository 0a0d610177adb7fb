package plugin.main.bean;

import java.util.List;

/**
 * The body the quick API answers with; each call fills the fields it has.
 */
public class QuickBaseResponse {
    public String code;
    public String desc;
    public String imgUrl;
    public String nickName;
    public String sex;
    public String haveShopFlag;
    public String introduce;
    public String todayNum;
    public String waitPayNum;
    public String waitSendNum;
    public String waitReceiveNum;
    public List<Customer> customerList;

    public static class Customer {
        public String id;
        public String name;
        public String imgUrl;
    }
}
