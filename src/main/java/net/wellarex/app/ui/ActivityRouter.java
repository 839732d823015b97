/*
 * Maps the menu ids 1 to 10 to the activity classes that a caller starts for each one.
 */
package net.wellarex.app.ui;

import net.wellarex.app.ui.activities.AccountSecurityActivity;
import net.wellarex.app.ui.activities.BrowseRecordActivity;
import net.wellarex.app.ui.activities.ChatActivity;
import net.wellarex.app.ui.activities.CouponActivity;
import net.wellarex.app.ui.activities.GoodsAddressActivity;
import net.wellarex.app.ui.activities.MessageListActivity;
import net.wellarex.app.ui.activities.MyCollectActivity;
import net.wellarex.app.ui.activities.MyOrdersActivity;
import net.wellarex.app.ui.activities.ReturnProductsActivity;
import net.wellarex.app.ui.activities.SubmitOrdersActivity;

/**
 * 根据参数返回class
 */
public class ActivityRouter {
    /**
     * The chosen class is kept in a static field shared by all calls, so an id outside 1 to 10
     * returns whatever the previous call chose, or null if there has been none.
     */
    private static Class activityClass;
    /**
     * For example, getActivityClass(7) returns MessageListActivity, and a following
     * getActivityClass(0) returns MessageListActivity again.
     */
    public static Class getActivityClass(int id) {
        switch (id) {
            case 1://我的订单
                activityClass =  MyOrdersActivity.class ;
                break;
            case 2://优惠券
                activityClass = CouponActivity.class;
                break;
            case 3://收货地址管理
                activityClass = GoodsAddressActivity.class ;
                break;
            case 4://退货管理
                activityClass = ReturnProductsActivity.class;
                break;
            case 5://我的收藏
                activityClass = MyCollectActivity.class;
                break;
            case 6://账户与安全
                activityClass = AccountSecurityActivity.class ;
                break;
            case 7://消息列表
                activityClass = MessageListActivity.class ;
                break;
            case 8://结算页
                activityClass = SubmitOrdersActivity.class ;
                break;
            case 9://在线客服
                activityClass = ChatActivity.class ;
                break;
            case 10://浏览记录
                activityClass = BrowseRecordActivity.class ;
                break;
            default:
                break;
        }
        return activityClass;
    }
}
