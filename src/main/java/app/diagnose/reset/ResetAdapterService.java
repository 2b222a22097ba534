/*
 * Lists software package entries stored for the current device serial number and reports taps to a
 * callback the caller supplies. The class is registered for routing under "/reset/adapter".
 * initList does all the setup: it clears the shared download listeners, keeps the callback and
 * context, restores saved download tasks, builds a CarIconAdapter from the database query for the
 * stored serial number, and configures the RecyclerView. The open methods pass a package id to
 * SoftPackageHelper, and filterValidIcons is a standalone filter over a CarIcon list.
 */
package app.diagnose.reset;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService;
import com.renvenix.diagnose.activity.shop.CarIconDownloadAdapter;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.common.base.BaseApplication;
import com.zycx.video.R;

import lib.core.data.prefs.SpHelper;
import app.diagnose.data.db.DBManager;
import app.diagnose.shop.SoftPackageHelper;
import app.diagnose.core.util.DiagnoseUtil;
import app.launch.LaunchManager;
import social.base.net.SearchKeyHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/reset/adapter")
public class ResetAdapterService implements IDownLoadAdapterService {
    /**
     * Set to the LaunchManager singleton in initList.
     */
    public LaunchManager launchRepository;
    /**
     * Receives both the download-button tap and the whole-row tap from each bound row.
     */
    public IDownLoadAdapterService.ItemClickCallback itemClickCallback;
    public CarIconAdapter adapter;

    /**
     * Shared with CarIconAdapter: its constructor overwrites this field, and convert reads it to
     * build the expiry label.
     */
    private Context context;

    @Override
    public void init(Context context) {

    }

    @Override
    public void openSoft(Context context, String softId) {
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        new SoftPackageHelper().openDetail((Activity) context, softId);
    }

    @Override
    public void openSoftPackage(String softId, Activity activity) {
        new SoftPackageHelper().openDetail(activity, softId);
    }

    @Override
    public void notifyDownState(boolean updateView) {

    }

    @Override
    public void initDownloadList(Context context, RecyclerView mRecyclerView, IDownLoadAdapterService.DownloadCallback downloadCallback) {

    }

    @Override
    public void loadData(Context context) {

    }

    @Override
    public void initList(Context context, RecyclerView mRecyclerView, IDownLoadAdapterService.ItemClickCallback itemClickCallback) {
        OkDownload.getInstance().clearListener();
        this.itemClickCallback = itemClickCallback;
        this.context = context;
        String serialNo = SpHelper.getInstance(context).getString("serialNo");
        launchRepository = LaunchManager.getInstance();
        //恢复所有的下载任务
        OkDownload.restore(DownloadManager.getInstance().getAll());
        //获取下载完成的任务
        DownloadManager.getInstance().getFinished();
        // The adapter constructor writes the outer context again. The row data comes from a query
        // keyed by the serial number read above, and that query uses the application context
        // instead of the passed one.
        adapter = new CarIconAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // setNewData replaces the empty list the adapter was built with.
        adapter.setNewData(DBManager.getInstance(BaseApplication.getContext()).queryCarIcons(serialNo));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void destroy() {

    }

    /**
     * Returns a new list in input order and leaves the input unchanged. For example, ids DEMO,
     * EOBD2, X (expired) and Y yield only Y. Matching here is case-sensitive, unlike the
     * equalsIgnoreCase checks in convert.
     */
    public List<CarIcon> filterValidIcons(List<CarIcon> list) {
        List<CarIcon> validIcons = new ArrayList<>();
        for (CarIcon item : list) {
            // The own package id is dereferenced directly, so a null id throws
            // NullPointerException. The EOBD2 checks put the literal first and tolerate null.
            if (item.getSoftPackageId().equals("DEMO")) continue;
            if ("EOBD2".equals(item.getPsoftPackageId())) continue;
            //remove the EOBD2
            if ("EOBD2".equals(item.getSoftPackageId()))
                continue;
            if (item.isExpired()) continue;
            validIcons.add(item);
        }

        return validIcons;
    }

    /**
     * Binds one CarIcon per row. It is an inner class so it can read the service's context and
     * itemClickCallback.
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        private String serialNo;
        private LaunchManager repository;
        private CarIconDownloadAdapter.IconCallback iconCallback;
        /**
         * Cycled by row position to color the first-letter badge.
         */
        private int[] backgroundColors = {R.drawable.bg_red, R.drawable.bg_orange, R.drawable.bg_blue};

        public CarIconAdapter(Context context) {
            super(com.us.thinkcar.R.layout.soft_down_mian_list_item, new ArrayList<CarIcon>());
            ResetAdapterService.this.context = context;
            this.serialNo = SpHelper.getInstance(context).getString("serialNo");
            repository = LaunchManager.getInstance();
        }

        @Override
        public void convert(BaseViewHolder viewHolder, final CarIcon icon) {
            // A non-empty search keyword shows the name as a spannable with the keyword
            // highlighted in the theme color; otherwise the name is plain text.
            String keyword = SearchKeyHolder.keyword;
            if (!TextUtils.isEmpty(keyword)) {
                viewHolder.setText(com.us.thinkcar.R.id.name, CommonUtil.getSpannable(BaseApplication.getContext(), icon.getName(), keyword, R.color.themeColor));
            } else {
                viewHolder.setText(com.us.thinkcar.R.id.name, icon.getName());
            }

            if (icon.getHotModel() > 0) {
                viewHolder.setVisible(com.us.thinkcar.R.id.iv_hot, true);
            } else {
                viewHolder.setVisible(com.us.thinkcar.R.id.iv_hot, false);
            }

            // The badge shows the name's first character, so an empty name throws
            // StringIndexOutOfBoundsException.
            viewHolder.setText(com.us.thinkcar.R.id.icon_name, icon.getName().substring(0, 1));
            // Header rows are subtracted so the first data row starts the cycle. With one header,
            // layout position 4 gives (4 - 1) % 3 = 0, which is bg_red.
            viewHolder.setBackgroundResource(com.us.thinkcar.R.id.icon_name, backgroundColors[(viewHolder.getLayoutPosition() - getHeaderLayoutCount()) % backgroundColors.length]);

            // Packages other than EOBD2, DEMO and AUTOSEARCH (case ignored) show "label:endTime".
            // Those three get free_time gone. Both branches set visibility because holders are
            // reused.
            if (!icon.getSoftPackageId().equalsIgnoreCase("EOBD2") && !icon.getSoftPackageId().equalsIgnoreCase("DEMO") && !icon.getSoftPackageId().equalsIgnoreCase("AUTOSEARCH")) {
                viewHolder.setText(com.us.thinkcar.R.id.free_time, ResetAdapterService.this.context.getString(R.string.expired_date) + ":" + icon.getFreeUseEndTimeData());
                viewHolder.setGone(com.us.thinkcar.R.id.free_time, false);
            } else {
                viewHolder.setGone(com.us.thinkcar.R.id.free_time, true);

            }

            // Shows the version and the formatted size joined by " | ".
            viewHolder.setText(com.us.thinkcar.R.id.version_code, icon.getVersionNo() + " | " + DiagnoseUtil.formatFileSize(icon.getFileSize()));
            DownloadProgressButton down = viewHolder.getView(com.us.thinkcar.R.id.tCarDownload);
            // The button is hidden on every bind, while its click listener is still attached
            // below.
            down.setVisibility(View.INVISIBLE);
            viewHolder.getView(com.us.thinkcar.R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClickCallback is null until initList runs, so taps before then do
                    // nothing.
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(icon);
                    }
                }
            });
            // The whole row passes the same icon to the same callback as the button does.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(icon);
                    }
                }
            });
        }
    }
}
