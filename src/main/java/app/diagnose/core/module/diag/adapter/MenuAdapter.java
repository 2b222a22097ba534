/*
 * Builds one row per menu entry from the item_diag_menu layout, showing the entry's title, and
 * hands the tapped row's position to the listener set through setListener. getView rebinds rows in
 * place, so each bind refreshes both the title and the tap handler. Besides the listener, a tap
 * reads only two timestamps, both taken on the uptime clock.
 */
package app.diagnose.core.module.diag.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

import app.diagnose.core.module.diag.DiagnoseController;

/**
 * The entries of a diagnosis menu, in translation when a translation map is set. A tap chooses
 * the entry, except within 500 ms of the menu showing and 1 s of the last choice.
 */
public class MenuAdapter extends BaseAdapter {
    public interface MenuAdapterListener {
        void selectMenuItem(int index);
    }

    private final ArrayList<BasicMenuBean> menuList;
    private final Activity activity;
    /**
     * Taken when the adapter is built; a tap less than 500 ms later, say at 300 ms, is dropped.
     */
    private final long createdAt = SystemClock.uptimeMillis();
    /**
     * Starts far in the past so the first tap passes the 1 s gap; using half of Long.MIN_VALUE
     * keeps now minus this value from overflowing.
     */
    private long lastChoiceAt = Long.MIN_VALUE / 2;
    private MenuAdapterListener listener;
    private SerializableMap translationMap;
    private DiagnoseController diagnoseController;
    private int firstItem;
    private int firstItemForDiag;
    private String menuType;

    public MenuAdapter(ArrayList<BasicMenuBean> menuList, Activity activity) {
        this.menuList = menuList;
        this.activity = activity;
    }

    public void setListener(MenuAdapterListener listener) {
        this.listener = listener;
    }

    public void setTranslationMap(SerializableMap translationMap) {
        this.translationMap = translationMap;
    }

    public void setDiagnoseController(DiagnoseController diagnoseController) {
        this.diagnoseController = diagnoseController;
    }

    public void setFirstItem(int firstItem) {
        this.firstItem = firstItem;
    }

    public void setFirstItemForDiag(int firstItemForDiag) {
        this.firstItemForDiag = firstItemForDiag;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public BasicMenuBean getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, so inflation runs only for new rows.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_diag_menu, parent, false);
        String title = menuList.get(position).getTitle();
        // The untranslated title is the map key; a title missing from the map, or a null map, is
        // shown as it is.
        if (translationMap != null && translationMap.getMap() != null && translationMap.getMap().containsKey(title)) {
            title = translationMap.getMap().get(title);
        }
        ((TextView) row.findViewById(R.id.tv_menu_title)).setText(title);
        // Set on each bind so a reused row reports its current position, not the one it was first
        // built for.
        row.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            // Example: a choice at 2000 ms blocks taps until 3000 ms; a tap at 2600 ms is dropped
            // and does not move lastChoiceAt.
            if (listener != null && now - createdAt >= 500 && now - lastChoiceAt >= 1000) {
                lastChoiceAt = now;
                listener.selectMenuItem(position);
            }
        });
        return row;
    }
}
