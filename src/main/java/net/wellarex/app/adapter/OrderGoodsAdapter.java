/*
 * Builds ListView rows for the goods in an order. createItemView reuses a recycled view when one
 * is given and finds its children through ViewFinder. It loads a small product image whose address
 * is built from the goods' accessory path, name and extension, shows or hides an activity badge,
 * and joins the spec properties into one text line.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.ui.views.ViewFinder;

public class OrderGoodsAdapter extends BaseListAdapter<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> {
    protected ImageLoader imageLoader2 = ImageLoader.getInstance();
    private MyOrderBean ordersBean;
    private String status;

    public OrderGoodsAdapter(Context context, String status, MyOrderBean ordersBean) {
        super(context);
        this.ordersBean=ordersBean;
        this.status=status;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, View view, Object itemData, int position) {
        if (view == null) {
            // A null view means there is no row to recycle, so the layout is inflated with no
            // parent. Otherwise the old view is reused and the fields set below overwrite its
            // earlier contents.
            view = LayoutInflater.from(context).inflate(R.layout.item_myorders_child, null);
        }
        TextView tvSpec = ViewFinder.findView(view, R.id.tv_shopcarts_child_spec);
        ImageView imgGoods = ViewFinder.findView(view, R.id.imv_goods_img);
        TextView tvTitle = ViewFinder.findView(view, R.id.tv_goods_title);
        TextView tvAc = ViewFinder.findView(view, R.id.tv_ac);
        TextView tvProdType = ViewFinder.findView(view, R.id.tv_order_child_prodType);
        TextView tvPrice = ViewFinder.findView(view, R.id.tv_goods_price);
        TextView tvCount = ViewFinder.findView(view, R.id.tv_goods_count);
        TextView tvType = ViewFinder.findView(view, R.id.tv_goods_type);

        TextView btnComment = ViewFinder.findView(view, R.id.btn_order_comment);
        ImageView imgEnd = ViewFinder.findView(view, R.id.imv_order_end);
        MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean bean = getItem(position);
        // The address is a fixed host, then path, "/", name, "_small." and extension. For example,
        // path a/b, name x and ext jpg end in a/b/x_small.jpg. The goods and accessory objects
        // must not be null here.
        final String url="http://imgs.shop.example/"+bean.getGoodsApp().getAccessoryApp().getPath()+"/"+bean.getGoodsApp().getAccessoryApp().getName()+"_small."+bean.getGoodsApp().getAccessoryApp().getExt();
        imageLoader2.displayImage(url, imgGoods,ImageOptions.getDisplayOptions());
        // Activity status 2 shows the tvAc badge. Any other value hides it, which also clears a
        // badge left on a recycled row.
        if (bean.getGoodsApp().getActivity_status()==2) {
            tvAc.setVisibility(View.VISIBLE);
        } else {
            tvAc.setVisibility(View.GONE);
        }
        tvTitle.setText(bean.getGoodsApp().getGoods_name());
        tvPrice.setText("￥" + Double.toString(bean.getPrice()));
        StringBuffer str=new StringBuffer();
        // The spec line starts hidden and is shown only if at least one property has both a name
        // and a value.
        tvSpec.setVisibility(View.GONE);
        for (int x=0;x<bean.getGoodsSpecPropertyList().size();x++){
            if(bean.getGoodsSpecPropertyList().get(x).getName()!=null&&bean.getGoodsSpecPropertyList().get(x).getValue()!=null){
                tvSpec.setVisibility(View.VISIBLE);
            }
            String value = bean.getGoodsSpecPropertyList().get(x).getValue();
            String name = bean.getGoodsSpecPropertyList().get(x).getName();
            String m=name+":"+value;
            // A property with no value adds only its name, with no trailing spaces. Otherwise the
            // code appends name:value plus two spaces, so [(color, red), (size, null)] gives
            // "color:red  size".
            if (value==null){
                str.append(name);
            }else {
                str.append(m+"  ");
            }
        }
        tvSpec.setText(str.toString());
        tvCount.setText("×" + Integer.toString(bean.getCount()));
        return view;
    }
}
