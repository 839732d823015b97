/*
 * Binds the goods of a return application into RecyclerView rows, each with a checkbox, a name and
 * an editable return count. Each bind attaches a GoodsCheckListener and a ReturnCountWatcher, and
 * both write the user's edits back into the bound bean. goodsList therefore holds the user's
 * choices, and ReturnCountWatcher also reads goodsList and context from here.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.AplyReturnBean;

public class ReturnGoodsAdapter extends BaseRecyclerAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Must be set before any bind. The no-argument and two-argument constructors leave it null,
     * and bindItemViewHolder reads it directly.
     */
    List<AplyReturnBean.ResultInfoBean.GoodsMapListBean> goodsList;

    private RecyclerView recyclerView;
    private int padding;
    Context context;
    private LinearLayout.LayoutParams lineParams;
    private RelativeLayout.LayoutParams itemParams;

    public ReturnGoodsAdapter() {

    }

    public ReturnGoodsAdapter(Context context, List<AplyReturnBean.ResultInfoBean.GoodsMapListBean> orderProducts, RecyclerView recyclerView) {
        this.goodsList = orderProducts;
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public ReturnGoodsAdapter(Context context, RecyclerView recyclerView) {
        this(context, null, recyclerView);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_return_goods, parent, false);
        return new ReturnGoodsViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        ReturnGoodsViewHolder holder = (ReturnGoodsViewHolder) vHolder;
        AplyReturnBean.ResultInfoBean.GoodsMapListBean bean = goodsList.get(position);
        // The new listener is attached before setChecked. If the order were reversed, a recycled
        // row's old listener would write this bean's flag into the previous bean.
        holder.chkCheck.setOnCheckedChangeListener(new GoodsCheckListener(ReturnGoodsAdapter.this, bean));
        holder.chkCheck.setChecked(bean.ischecked());
        holder.tvGoodsName.setText(bean.getGoodsName());
        // The old watcher is removed before setText. Otherwise filling in the count would run its
        // afterTextChanged and store this count into the previous row's bean.
        holder.etCount.removeTextChangedListener(holder.countWatcher);
        holder.etCount.setText(bean.getGoodsCount() + "");
        // A watcher is reused only while it points at the same bean. Otherwise a new one captures
        // this position, and its limit is the count stored now, so 5 gives a limit of 5.
        if (holder.countWatcher == null || holder.countWatcher.bean != bean) {
            holder.countWatcher = new ReturnCountWatcher(ReturnGoodsAdapter.this, position, bean);
        }
        holder.etCount.addTextChangedListener(holder.countWatcher);
    }

    class ReturnGoodsViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox chkCheck;
        private final TextView tvGoodsName;
        private final EditText etCount;
        /**
         * The watcher is kept on the holder so the next bind can remove exactly the listener this
         * one added.
         */
        private ReturnCountWatcher countWatcher;

        public ReturnGoodsViewHolder(View itemView) {
            super(itemView);
            chkCheck = (CheckBox) itemView.findViewById(R.id.chk_check_child);
            tvGoodsName = (TextView) itemView.findViewById(R.id.goods_name);
            etCount = (EditText) itemView.findViewById(R.id.et_return_count);
        }
    }
}
