/*
 * Fills a grid with text cells for a HuaweiAddContactRestraintDialog and shares its
 * choosedProvince field. The cell whose text equals that field is painted blue. A click stores the
 * cell's text there and calls the dialog's notifyDataSetChanged with the index given at
 * construction, so the grid redraws with the new highlight.
 */
package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 归属地gridview适配器
 */
public class HuaweiAddContactRestrainAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		// Out-of-range positions give null instead of throwing; getView then leaves that cell
		// without text.
		return items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	List<String> items = new ArrayList<String>();
	public HuaweiAddContactRestrainAdapter(HuaweiAddContactRestraintDialog context, List<String> items,int index){
		this.context = context;
		this.items = items;
		this.index = index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates a fresh cell, so a recycled cell never
		// carries an old blue background.
		convertView = SkinResourceManager.createViewFromResource(context.context, "huawei_province_gridview_child", parent, false);
		TextView textView = (TextView) convertView.findViewById(SkinResourceManager.getIdentifier(context.context, "text_province_item", "id"));
		final String itemText = getItem(position);
		if(!StringUtils.isNull(itemText)){
			textView.setText(itemText);
			if(itemText.equals(context.choosedProvince)){
				textView.setBackgroundColor(Color.BLUE);
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The field lives on the dialog, so the next redraw highlights only this text.
				context.choosedProvince = itemText;
				context.notifyDataSetChanged(index);
			}
		});
		return convertView;
	}

	/**
	 * Set by the dialog and passed back unchanged on every click.
	 */
	int index;
	HuaweiAddContactRestraintDialog context;
	
	

}
