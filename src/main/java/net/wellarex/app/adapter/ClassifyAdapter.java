/*
 * Shows a list of category name strings in a ListView, one inflated row per string, with the
 * string set on the classess TextView.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;

public class ClassifyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The initial empty list is replaced by the constructor argument, so a null argument makes
	 * getCount throw.
	 */
	private List<String> items = new ArrayList<String>();
	
	public ClassifyAdapter(Context context,List<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on each call and ignores convertView, so no row view is reused.
			// With a null parent, the layout root's layout attributes are not applied.
			convertView = inflater.inflate(R.layout.item_goods_classes, null);
			TextView classess = (TextView) convertView.findViewById(R.id.classess);
			ImageView back = (ImageView) convertView.findViewById(R.id.backBtn);
			classess.setText(items.get(position));
		return convertView;
	}
}
