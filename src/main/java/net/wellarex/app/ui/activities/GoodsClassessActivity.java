/*
 * Lists a store's goods categories and lets the user pick one, handing its id back to the caller.
 * onCreate reads a serialized list of CommodityBean from the "data" extra, takes the category list
 * of its first element and copies each category's name and id into two parallel lists. The list
 * view shows the names through ClassifyAdapter. Click handling lives in separate listener classes
 * that hold this activity, and returnSelection ends the screen with a chosen id.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ClassifyAdapter;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;

public class GoodsClassessActivity extends Activity {
    private ImageView backButton;
    private RelativeLayout allGoodsLayout;
    private ListView classListView ;
    private List<CommodityBean> cmBean;
    /**
     * cmList and cmId are filled in the same loop, so a row's position in cmList is also the index
     * of its id in cmId.
     */
    private List<String> cmList = new ArrayList<>();
    private List<Integer> cmId = new ArrayList<>();
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_classess);

        Intent in = getIntent();
        cmBean = (List<CommodityBean>) in.getSerializableExtra("data");
        allGoodsLayout = (RelativeLayout) findViewById(R.id.all_goods);
        backButton = (ImageView) findViewById(R.id.goods_classess_backBtn);
        backButton.setOnClickListener(new GoodsClassessBackClickListener(this));
        // Only the first commodity's category list is read, so the "data" extra must hold at least
        // one element.
        List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean> list = cmBean.get(0).getUserGoodsClassList();
        for (int i=0; i<list.size(); i++) {
            String text = list.get(i).getClassName();
            int id = list.get(i).getId();
            cmId.add(id);
            cmList.add(text);
        }

        initView();
        initListener();
    }

    private void initView() {
        // Looks up the back button and the all-goods layout again; they are the same views
        // onCreate already found.
        backButton = (ImageView) findViewById(R.id.goods_classess_backBtn);
        allGoodsLayout = (RelativeLayout) findViewById(R.id.all_goods);
        classListView = (ListView) findViewById(R.id.lv_goods_classess);

        final ClassifyAdapter mAdapter = new ClassifyAdapter(this, cmList);
        classListView.setAdapter(mAdapter);
    }

    private void initListener() {
        classListView.setOnItemClickListener(new GoodsClassessItemClickListener(this));
        allGoodsLayout.setOnClickListener(new GoodsClassessResetClickListener(this));
    }


    /**
     * Result code 1 carries the category id under "data", the same key the screen reads its input
     * from.
     */
    public void returnSelection(View view, int id) {
        Intent intent = new Intent();
        intent.putExtra("data",id);
        setResult(1,intent);
        finish();
    }

}
