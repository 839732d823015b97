/*
 * Shows the shopper list layout under a title bar set to "选择商铺" with a back button, and turns a
 * down arrow 180 degrees when it is tapped. Only the arrow gets a click listener here.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;

public class ShopperActivity extends BaseActivity {

    private ImageView downArrow;
    private View titleLine;

    @Override
    protected void initView() {
        setContentView(R.layout.shopper_list);
        this.initTitle();
        titleLine = this.findViewById(R.id.title_line);
        downArrow=(ImageView)this.findViewById(R.id.iv_down_back);
    }

    private void initTitle() {
        // The base class's title bar must be set up before titleBar is used on the next lines.
        this.setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("选择商铺");
        titleBar.refresh();
    }

    @Override
    public View getContentView() {
        // Returns null, so no content view is handed to the base class.
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void bindListeners() {
        downArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down_back:
                rotateArrow();
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;

                default:
                    break;
        }
    }
    private void rotateArrow(){
        // Turns 0 to 180 degrees about the arrow's centre (0.5, 0.5 of its own size) over 100 ms.
        // setFillAfter keeps it at 180, and each tap starts again from 0, so the arrow stays
        // pointing up.
        RotateAnimation animation=new RotateAnimation(0.0f,180,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        downArrow.startAnimation(animation);
    }


    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }
}
