/*
 * List adapter over strings that inflates shopper_item_list rows with an inflater made from the
 * given context.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;

public class ShopperListAdapter extends BaseListAdapter {

    /**
     * The second constructor stores the caller's list itself, while the first leaves this empty
     * list in place.
     */
    private List<String> items2 = new ArrayList<String>();
    private LayoutInflater inflater = null;
    public ShopperListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }
    public ShopperListAdapter(Context context,List<String> items){
        inflater = LayoutInflater.from(context);
        this.items2 = items;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, View convertView, Object item, int position) {
        if (convertView == null) {
            // this.inflater is used here rather than the inflater argument.
            convertView = this.inflater.inflate(R.layout.shopper_item_list, null);
        }
        return null;
    }

}
