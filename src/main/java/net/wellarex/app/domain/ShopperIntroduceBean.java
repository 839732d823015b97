/*
 * Holds five store fields and declares no methods; three fields are package-private, so only code
 * in the same package can read them.
 */
package net.wellarex.app.domain;

public class ShopperIntroduceBean {
    private long addTime;                      //入驻时间
    int favorite_count;                        // 收藏数
    String generic_area_info;                 //区域 xx区xx街道
    double description_evaluate;              //服务评分
    private String store_phone;               //店铺电话
}
