/*
 * Cursor adapter that draws a company row with one of two layouts, chosen by the row's click
 * column. Rows equal to EmpresasContract.EMPRESA_CLICK use the click layout and show only the
 * name; other rows use the plain layout and show name and phone. The from and to arrays are kept
 * so newView and bindView write the same columns into the same view ids.
 */
package net.syraren.itumbiara;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import net.syraren.itumbiara.db.contracts.EmpresasContract;

public class EmpresaListAdapter extends SimpleCursorAdapter {
	private LayoutInflater inflater;
    private int layout_click_id;
	private int layout_id;
	private String[] from;
	private int[] to;

	public EmpresaListAdapter(Context context, int layout, int layout_click, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		inflater = LayoutInflater.from(context);
		
		layout_id = layout;
		this.from = from;
		this.to = to;
		
		layout_click_id = layout_click;
	}

	@Override
	public int getItemViewType(int position) {
        // getItem moves the cursor to this position and returns it, so the click value is that
        // row's. The list view recycles a row only into a view of the same type, and with the
        // count of 2 below it needs each returned value to be 0 or 1.
        Cursor cursor = (Cursor) getItem(position);
    	int empresa_click = cursor.getInt(cursor.getColumnIndexOrThrow("click"));
        return empresa_click;
	}

	@Override
	public int getViewTypeCount() {
	    return 2;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		updateTexts(v, c);
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup par) {
		View v;
		RelativeLayout empresaView;
		
        if(isEmpresaClick(c)) {
	        v = inflater.inflate(layout_click_id, par, false);
	        empresaView = (RelativeLayout) v.findViewById(R.id.empresa_click);
        } else {
	        v = inflater.inflate(layout_id, par, false);
	        empresaView = (RelativeLayout) v.findViewById(R.id.not_empresa_click);
        }
        
        // New rows are filled by searching under the inner RelativeLayout, while bindView searches
        // the whole recycled row view.
        updateTexts(empresaView, c);

	    return v;
	}

	private void updateTexts(View view, Cursor cursor) {
        TextView empresaNome = (TextView) view.findViewById(to[0]);
        empresaNome.setText(cursor.getString(cursor.getColumnIndexOrThrow(from[0])));

        if(!isEmpresaClick(cursor)) {
            TextView empresaTelefone = (TextView) view.findViewById(to[1]);
            empresaTelefone.setText(cursor.getString(cursor.getColumnIndexOrThrow(from[1])));
        }
	}

	private boolean isEmpresaClick(Cursor cursor) {
		int empresa_click = cursor.getInt(cursor.getColumnIndexOrThrow("click"));
    	return (empresa_click == EmpresasContract.EMPRESA_CLICK);
	}
}
