/*
 * Holds seller records from the quick API, each with an id, names, an icon and a signature.
 */
package plugin.main.http.bean;

import java.util.List;

/**
 * Sellers' names, avatars and signatures by user id.
 */
public class FastQuerySellerInfomationEvent {
    /**
     * Unlike the other events, this one starts as null, so readers must check it before reading
     * the code.
     */
    public QuickBaseResponseEntity QuickBaseResponse;

    public static class QuickBaseResponseEntity {
        public String code;
        public List<V2NearUserDeatailsBeanListEntity> v2NearUserDeatailsBeanList;
    }

    public static class V2NearUserDeatailsBeanListEntity {
        public String id;
        public String realName;
        public String nickName;
        public String icon;
        public String qianming;
    }
}
