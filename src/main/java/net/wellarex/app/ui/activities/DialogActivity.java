/*
 * A dialog-styled activity for changing a goods quantity. It reads the starting quantity, goods id
 * and spec from the extras, shows the quantity in an edit box, and hands the close, minus, plus
 * and add-to-cart actions to listener classes that each receive this activity.
 */
package net.wellarex.app.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import net.wellarex.app.R;

public class DialogActivity extends Activity {

    private Button posButton;
    private ImageView subtractView;
    private ImageView addView;
    private Button calcButton;
    EditText numberEdit;

    int num;
    int maxStock;

    String goodsId;
    String specPro;
    private int pendingNum;

    public static int stepSize = 3;

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window leave the dialog open.
        setFinishOnTouchOutside(false);
        setTitle("修改商品数量");
        setContentView(R.layout.activity_dialog);

        Bundle bundle = getIntent().getExtras();

        // The extras must be present; "num" comes back as 0 when the bundle lacks it.
        num = bundle.getInt("num");

        goodsId = bundle.getString("goods_id");
        specPro = bundle.getString("specpro");

        numberEdit = (EditText) findViewById(R.id.et_apply_num);
        numberEdit.setText(num + "");

        calcButton = (Button) findViewById(R.id.btn_cal);
        posButton = (Button) findViewById(R.id.btn_pos);
        subtractView = (ImageView) findViewById(R.id.imv_apply_subtract);
        addView = (ImageView) findViewById(R.id.imv_apply_add);

        calcButton.setOnClickListener(new DialogCloseListener(this));
        subtractView.setOnClickListener(new QuantityDecreaseListener(this));
        addView.setOnClickListener(new QuantityIncreaseListener(this));
        posButton.setOnClickListener(new AddToCartClickListener(this));
    }
}
