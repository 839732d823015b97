/*
 * Gathers shared values: string keys for request parameters and cached data, request codes for
 * activity results, directory names and a network timeout. SCREEN_WIDTH and SCREEN_HEIGHT are not
 * final and start at 0. They must be assigned before layout code divides the width, as
 * ReturnProgressAdapter does for its product icon size. CREATE_TIME, UPDATE_TIME and NICKNAME are
 * also not final.
 */
package net.wellarex.app.api;

/**
 * 常量
 */
public class Constants {

    public static final String LOGIN_NAME = "loginName";
    public static final String PARTY_ID = "partyId";
    public static final String GENDER = "gender";
    public static final String REAL_NAME = "realName";
    public static final String MOBILE = "mobile";
    public static final String URL_DOMAIN = "urlDomain";
    public static final String IMG_URL = "imgUrl";
    public static final String REGION_ID = "regionId";
    public static final String PROMOTION_TYPE = "promotionType";
    public static final String PROMOTION_ID = "promotionId";
    public static final String  ITEM_ID = "itemId";
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_ROWS = "pageRows";
    public static final String SEARCH_QUERY = "q";
    public static final String SORT = "sort";
    public static final String CHECK_CODE =  "checkCode";
    /**
     * Request code 1992, passed when starting an activity for a result and compared when the
     * result returns.
     */
    public static final int ACTIVITY_REQUEST_CODE = 1992;
    public static final String SHOPCART_KEY = "shopcart";
    public static final String ADDRESS_ID_KEY = "address_id";
    public static final String HOME_REGION_NAME = "homeRegionName";
    /**
     * FLAG_3 equals FLAG_1 | FLAG_2 (0x1 | 0x2 = 0x3), and FLAG_5 sets bits 0 and 2. As a result,
     * a mask test with FLAG_3 also matches values carrying only FLAG_1 or FLAG_2.
     */
    public static final int FLAG_1 = 0x1;
    public static final int FLAG_3 = 0x3;
    public static final int FLAG_5 = 0x5;
    public static final int FLAG_256 = 0x100;
    public static final int FLAG_2 = 0x2;
    public static final String PAY_AGE = "payAge";
    public static final String USR_AREA_ID = "usrAreaId";
    public static final String TELE_PHONE = "telePhone";
    public static final String ADDRESS = "address";
    public static final String REAL_NAME1 = "realName1";
    public static final String CLASSIFY_SEARCH_CODE = "classifySeachCode";
    public static final String CURRENT_PROVINCE = "currentProvice";
    public static final String CURRENT_CITY = "currentCity";
    public static final String CURRENT_DOWN = "currentDown";
    public static final String IS_TIME_BUTTON_CLICK = "isTimeButtonClick";
    public static final String STORE_NAME = "storeName";
    public static final String STORE_KEEPER = "storeKeeper";
    public static final String STORE_NUMBER = "storeNumber";
    public static final String STORE_IMAG_URL = "storeImagUrl";
    public  static final String STORE_ID = "storeId";
    public static final String GOOD_ID = "goodId";
    /**
     * Each hex value equals the decimal in its name, for example 0x10a = 266 and 0x15a = 346.
     * Successive codes differ by 0x0a, which is 10.
     */
    public static final int REQUEST_CODE_266 = 0x10a;
    public static final int REQUEST_CODE_276 = 0x114;
    public static final int REQUEST_CODE_286 = 0x11e;
    public static final int REQUEST_CODE_296 = 0x128;
    public static final int REQUEST_CODE_306 = 0x132;
    public static final int REQUEST_CODE_316 = 0x13c;
    public static final int REQUEST_CODE_326 = 0x146;
    public static final int REQUEST_CODE_336 = 0x150;
    public static final int REQUEST_CODE_346 = 0x15a;
    public static final String DEFAULT_USER_LABEL = "未登录过的用户";
    /**
     * Name and value match, as in the hex request codes above.
     */
    public static final int REQUEST_CODE_8212 = 8212;
    public static final int REQUEST_CODE_131420 = 131420;
    /**
     * Begins and ends with a slash, so a root path and a file name can be joined on either side
     * with no extra separator.
     */
    public static final String IMAGES_PATH = "/Wellarex/Images/";
    /**
     * Stays 0 until assigned. With width 0, ReturnProgressAdapter computes a 0x0 product icon.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static final String SHARE_PACKAGE_NAME = "com.umeng.share";
    public static final String UMENG_SOCIAL_URL = "http://www.umeng.com/social";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String API_SECRET_KEY = "YOUR_API_SECRET_KEY";
    public static final String APP_DIR = "/Wellarex/";
    /**
     * APP_DIR and CACHE_DIR hold the same value, so both name the same directory.
     */
    public static final String CACHE_DIR = "/Wellarex/";
    /**
     * 15000 milliseconds is 15 seconds.
     */
    public static final int TIMEOUT_MILLIS = 15000;

    public static final int DEFAULT_VALUE = 0;
    public static final String USER_ID = "userId";
    public static final String ADDRESS_ID = "addressId";

    /** 时间戳：创建时间createTime*/
    public static String CREATE_TIME = "createTime";

    /** 时间戳：更新时间updateTime*/
    public static String UPDATE_TIME = "updateTime";

    /** 呢称：*/
    public static String NICKNAME = "nickname";
}
