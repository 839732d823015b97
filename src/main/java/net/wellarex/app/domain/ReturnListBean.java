package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ReturnListBean implements Serializable {

    private List<GoodsMapListBean> goodsMapList;

    public List<GoodsMapListBean> getGoodsMapList() {
        return goodsMapList;
    }

    /** A returned goods entry: the same fields as the return form's goods. */
    public static class GoodsMapListBean extends AplyReturnBean.ResultInfoBean.GoodsMapListBean {
    }
}
