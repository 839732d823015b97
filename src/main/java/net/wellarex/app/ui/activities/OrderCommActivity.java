/*
 * Lists the goods of one order so each can be commented on. The "data" extra holds the order as
 * JSON, which Gson parses into an OrderFormAppListBean, and its goods entries are copied into a
 * new list for GoodsCommentAdapter. Unlike the other screens it extends a plain Activity and sets
 * up its own title bar in onCreate.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.GoodsCommentAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.views.TitleBarView;

public class OrderCommActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_comment);
        ListView listView = (ListView) findViewById(R.id.rv_orders_comment);
        TitleBarView title = (TitleBarView) findViewById(R.id.TitleBar);
        title.setShowBack(true);
        title.setTitleName("评价晒单");
        title.refresh();


        String data = getIntent().getStringExtra("data");
        // Gson returns null for a null string, so a missing extra makes the loop below throw.
        MyOrderBean.OrderFormAppListBean bean = new Gson().fromJson(data, MyOrderBean.OrderFormAppListBean.class);
        List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> listData = new ArrayList<>();
        // Copying entry by entry gives the adapter its own list, so adding or removing rows there
        // does not change the bean's list.
        for (int i = 0;i < bean.getGoodsCartAppList().size(); i++) {
            listData.add(bean.getGoodsCartAppList().get(i));
        }

        listView.setAdapter(new GoodsCommentAdapter(listData, OrderCommActivity.this));
    }
}
