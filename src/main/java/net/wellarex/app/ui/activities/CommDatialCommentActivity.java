/*
 * Shows a read-only list of comments decoded from the JSON string passed in the "comment" extra.
 * loadData reads its commentList array and turns each entry into a CommentDetialBean holding the
 * user name, the text and the millisecond timestamp formatted as a date string. It then attaches
 * CommentAdapter, which renders the comments list through reused item_comment_bottom rows.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommentDetialBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommDatialCommentActivity extends BaseActivity {

    private CommentDetialBean currentComment;
    /**
     * Filled by loadData before the adapter is attached; the adapter reads this list directly.
     */
    private List<CommentDetialBean> comments;
    private ListView commentList;
    private String commentJson;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comm_datial_comment);
        initTitleBar();
        commentList = (ListView) findViewById(R.id.lv_comment);

        comments = new ArrayList<>();

    }


    private void initTitleBar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("评价详情");
        titleBar.refresh();
    }

    @Override
    protected void loadData() {
        commentJson = getIntent().getExtras().getString("comment");
        Logger.debug("commentReult",commentJson);
        // Missing keys or a malformed string throw into the catch below. The adapter is attached
        // only after the whole array parses, so any failure leaves the list empty.
        try {
            JSONObject c = new JSONObject(commentJson);
            JSONArray jsonArray = c.getJSONArray("commentList");
            Logger.debug("jsonArray",jsonArray.length()+"");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                String evaluateInfo = o.getString("evaluateInfo");
                Logger.debug("evaluateInfo",evaluateInfo);
                // evaluateTime is epoch milliseconds. It is formatted as yyyy-MM-dd HH:mm:ss in
                // the device's default time zone.
                long evaluateTime = o.getLong("evaluateTime");
                String evaluateUserName = o.getString("evaluateUserName");
                Logger.debug("evaluateTime",evaluateTime+"");
                Date date = new Date(evaluateTime);

                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sfd.format(date);
                CommentDetialBean commentDetialBean = new CommentDetialBean();
                commentDetialBean.setEvaluateInfo(evaluateInfo);
                commentDetialBean.setEvaluateTime(time);
                commentDetialBean.setEvaluateUserName(evaluateUserName);
                comments.add(commentDetialBean);
            }
            CommentAdapter adapter = new CommentAdapter();
            commentList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back area of the title bar closes the screen.
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }


    /**
     * Caches a row's views in the row's tag, so reused rows skip findViewById.
     */
    class CommentViewHolder {
        public TextView tvUserName;
        public TextView tvTime;
        public TextView tvComment;
        public TextView tvTitle;
        public TextView tvScan;
        public RelativeLayout llComment;
    }

    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder;
            // A row is inflated only when there is none to reuse; a reused row brings its holder
            // from the tag.
            if (convertView == null) {
                convertView = View.inflate(CommDatialCommentActivity.this, R.layout.item_comment_bottom, null);
                holder = new CommentViewHolder();
                holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_uname);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);

                holder.tvScan = (TextView) convertView.findViewById(R.id.tv_scan);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.llComment = (RelativeLayout) convertView.findViewById(R.id.ll_comment);
                convertView.setTag(holder);
            }else{
                holder = (CommentViewHolder)convertView.getTag();
            }
            // The shared row layout also has scan and title views, which this list always hides.
            holder.tvScan.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvUserName.setText(comments.get(position).getEvaluateUserName());
            holder.tvComment.setText(comments.get(position).getEvaluateInfo());
            holder.tvTime.setText(comments.get(position).getEvaluateTime());
            Logger.debug("EvaluateTime",holder.tvTime.getText().toString());
            return convertView;
        }

        public CommentDetialBean getComment(int position) {
            return comments.get(position);

        }
    }
}
