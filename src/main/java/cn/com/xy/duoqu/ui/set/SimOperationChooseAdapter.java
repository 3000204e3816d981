package cn.com.xy.duoqu.ui.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.huaweimixin.R;

/**
 * The rows of the SIM chooser: each SIM's name with its colour mark (a drawable id from
 * XyUtil.chooseSimImage) before it. Row position is the SIM's 0-based index.
 */
public class SimOperationChooseAdapter extends BaseAdapter {
	private String[] names;
	private int[] colors;
	private Context context;

	public SimOperationChooseAdapter(String[] names, int[] colors, Context context) {
		this.names = names;
		this.colors = colors;
		this.context = context;
	}

	public int getCount() {
		// names and colors must be the same length, because getView reads colors at every names
		// index.
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row is cast straight to TextView, so dialog_list_item's root must be a
		// TextView.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_list_item, parent, false);
		}
		row.setText(names[position]);
		// Set on every bind, so a reused row never keeps the previous SIM's mark.
		row.setCompoundDrawablesWithIntrinsicBounds(colors[position], 0, 0, 0);
		// 12 is in pixels, not dp.
		row.setCompoundDrawablePadding(12);
		return row;
	}
}
