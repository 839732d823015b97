/*
 * Holds string keys for the chat app key kept in CacheUtils, for user profile fields and for
 * message attributes. ChatHelper uses MSG_TYPE with TRACK and ORDER, and WECHAT with CTRL_TYPE,
 * INVITE_ENQUIRY and ENQUIRY, to classify incoming messages.
 */
package net.wellarex.app.api;

/**
 * 第三方图像和昵称常量定义
 */

public class MessageKeys {

    /**环信appKey*/
    public static String APP_KEY = "appkey";

    /**:im:聊天中的"类型"*/
    public static String IM_TYPE = "im";

    /**isFirst*/
    public static String IS_FIRST = "isFirst";

    /**头像 avatar*/
    public static String AVATAR = "avatar";

    /**真实姓名 trueName*/
    public static String TRUE_NAME = "trueName";

    /**企业名称 companyName*/
    public static String COMPANY_NAME = "companyName";

    /**用户昵称 userNickname*/
    public static String USER_NICKNAME = "userNickname";

    /**描述 description*/
    public static String DESCRIPTION = "description";

    /**QQ qq*/
    public static String QQ = "qq";

    /**
     * Key for the email field, next to the other profile keys.
     */
    public static String EMAIL = "email";

    /**移动电话 mobile*/
    public static String MOBILE_KEY = "mobile";

    public static String MSG_TYPE = "msgtype";

    public static String TRACK = "track";

    public static String ORDER = "order";

    public static String WECHAT = "weichat";

    /**
     * Its value is compared with INVITE_ENQUIRY and ENQUIRY ignoring case, so "Enquiry" also
     * counts.
     */
    public static String CTRL_TYPE = "ctrlType";

    public static String INVITE_ENQUIRY = "inviteEnquiry";

    public static String ENQUIRY = "enquiry";
}
