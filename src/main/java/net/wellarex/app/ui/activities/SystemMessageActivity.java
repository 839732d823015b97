/*
 * Shows a message-center screen with three tabs (all, system, personal) above a message list.
 * initView inflates the layout and marks the "all" tab as selected, and loadData fires the first
 * request to the private-message endpoint through RequestManager with a SystemMessageCallback.
 * Each tab click restyles all three tabs and sends the same request again, changing only the
 * callback class. MessageAdapter draws each row from the shared messageBean field, so that field
 * must hold data before the adapter is asked for a count or a row.
 */
package net.wellarex.app.ui.activities;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.SystemMessageBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

/**
 * 消息中心页面
 */
public class SystemMessageActivity extends BaseActivity implements MessageView {
    ListView listView;
    TextView showStateText;
    private PublicTitle titleBar;
    private TextView allTab, systemTab, personalTab;
    /**
     * Read by MessageAdapter for both the row count and every row's content; while it is null,
     * getCount throws a NullPointerException, so it must be set before an adapter using it is
     * attached.
     */
    SystemMessageBean messageBean;


    private void initTitle(){
        setTitleBack();
        // super.titleBar is the base class's title bar. The private titleBar field declared in
        // this class shadows it and is only assigned later in initView.
        super.titleBar.setShowBack(true);
        super.titleBar.setTitleName("消息中心");
        super.titleBar.apply();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_systemmessage);
        // initTitle runs before this class's own titleBar field is looked up, so the title text
        // and back arrow are applied to the base class's bar.
        initTitle();
        titleBar=(PublicTitle)findViewById(R.id.public_title_bar);
        showStateText=(TextView)findViewById(R.id.tv_isshow);
        listView=(ListView)findViewById(R.id.lv_smessage);
        allTab=(TextView)findViewById(R.id.tv_allmessage);
        systemTab=(TextView)findViewById(R.id.tv_systemmessage);
        personalTab=(TextView)findViewById(R.id.tv_personalmessage);
        // 0xffee0000 is an opaque ARGB red. Every tab branch in onClick uses this red with white
        // text for the selected tab and transparent with black text for the other two.
        allTab.setBackgroundColor(0xffee0000);
        allTab.setTextColor(Color.WHITE);
    }

    @Override
    protected void loadData() {
        // Initial load. The tab clicks in onClick send this same request again, and only the
        // callback object passed last differs.
        RequestManager.getInstance().request(1, ApiUrls.privateMessageDetailUrl, Constants.TIMEOUT_MILLIS, 1, true, new SystemMessageCallback(this));
    }

    @Override
    protected void bindListeners() {
        // All three tabs route to this activity's onClick, which tells them apart by view id.
        allTab.setOnClickListener(this);
        systemTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MessageAdapter messageAdapter=new MessageAdapter();
        // Each tab case highlights its own tab, resets the other two, and requests the same URL
        // with a different callback class (load, hide-read or hide-unread). The back id finishes
        // the activity instead.
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                this.finish();
                break;
            case R.id.tv_allmessage:
                allTab.setBackgroundColor(0xffee0000);
                allTab.setTextColor(Color.WHITE);
                systemTab.setBackgroundColor(Color.TRANSPARENT);
                systemTab.setTextColor(Color.BLACK);
                personalTab.setBackgroundColor(Color.TRANSPARENT);
                personalTab.setTextColor(Color.BLACK);
                RequestManager.getInstance().request(1, ApiUrls.privateMessageDetailUrl, Constants.TIMEOUT_MILLIS, 1, true, new SystemMessageLoadCallback(this));
                break;
            case R.id.tv_systemmessage:
                systemTab.setBackgroundColor(0xffee0000);
                systemTab.setTextColor(Color.WHITE);
                allTab.setBackgroundColor(Color.TRANSPARENT);
                allTab.setTextColor(Color.BLACK);
                personalTab.setBackgroundColor(Color.TRANSPARENT);
                personalTab.setTextColor(Color.BLACK);
                RequestManager.getInstance().request(1, ApiUrls.privateMessageDetailUrl, Constants.TIMEOUT_MILLIS, 1, true, new SystemMessageHideReadCallback(this));
                break;
            case R.id.tv_personalmessage:
                personalTab.setBackgroundColor(0xffee0000);
                personalTab.setTextColor(Color.WHITE);
                allTab.setBackgroundColor(Color.TRANSPARENT);
                allTab.setTextColor(Color.BLACK);
                systemTab.setBackgroundColor(Color.TRANSPARENT);
                systemTab.setTextColor(Color.BLACK);
                RequestManager.getInstance().request(1, ApiUrls.privateMessageDetailUrl, Constants.TIMEOUT_MILLIS, 1, true, new SystemMessageHideUnreadCallback(this));
                break;
        }
    }

    @Override
    public View getContentView() {
        // Returns null, so this activity passes no content view to the base class.
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    public void showError(String error) {

    }

    //---------------内部类，继承于BaseAdapter,用来显示每条消息
    class MessageAdapter extends BaseAdapter {
        final SystemMessageActivity activity = SystemMessageActivity.this;

        @Override
        public int getCount() {
            // The count comes straight from the bean's list. An empty list gives an empty
            // ListView, and a null bean or list throws here.
            return messageBean.getMessagaAppList().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values for every position. Rows are identified
            // only by their position, which is what the delete listener receives.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position,  View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: the four child views are looked up once per inflated row and
            // kept in the row's tag, and recycled rows reuse the stored holder.
            if(convertView==null){
                holder=new ViewHolder();
                convertView=View.inflate(context,R.layout.item_message,null);
                holder.statusView=(TextView)convertView.findViewById(R.id.tv_sendtime);
                holder.titleView=(TextView)convertView.findViewById(R.id.tv_fromperson);
                holder.subtitleView=(TextView)convertView.findViewById(R.id.tv_concont);
                holder.iconView=(ImageView)convertView.findViewById(R.id.iv_del);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }

            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int type=messageBean.getMessagaAppList().get(position).getType();
            // Type 1 rows show the sender's name and the raw content. Every other type is labelled
            // as a system message and has "<br />" removed from its content, so "Shipped<br
            // />Thanks" becomes "ShippedThanks".
            if(type==1){
                holder.statusView.setText("发送时间:"+dateFormat.format(messageBean.getMessagaAppList().get(position).getAddTime()));
                holder.subtitleView.setText(messageBean.getMessagaAppList().get(position).getContent());
                holder.titleView.setText("发送人:"+messageBean.getMessagaAppList().get(position).getFrom_user_name());

            } else {

                holder.statusView.setText("发送时间:"+dateFormat.format(messageBean.getMessagaAppList().get(position).getAddTime()));
                String str=messageBean.getMessagaAppList().get(position).getContent();
                String str1=str;
                // String.replace removes every occurrence. When there is none, str1 stays the
                // unchanged original string.
                if(str.contains("<br />")){
                     str1=str.replace("<br />","");
                }
                holder.subtitleView.setText(str1);
                holder.titleView.setText("系统消息");
            }

            // A new listener is bound on each call so that a recycled row carries its current
            // position, not the position it had when it was first inflated.
            holder.iconView.setOnClickListener(new DeleteMessageClickListener(this, position));

            return convertView;
        }
    }


}
