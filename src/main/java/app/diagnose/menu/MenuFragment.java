/*
 * Shows a list of diagnostic menu entries received in the fragment arguments and turns the user's
 * pick into a feedback message for the diagnose controller. onAttach reads and reshapes the list:
 * it filters it in reset mode, matches English titles for the tile layout and numbers the titles.
 * onActivityCreated then builds either the tile layout or the adapter-backed list, plus the
 * translate and help buttons. Picks arrive through selectMenuItem from the adapter listener or the
 * tile click listener, and key presses are ignored until the menuReady flag is set by a short
 * delay thread. Translation runs as a background request: translateTitles fills a title map,
 * progress goes through translateHandler to the dialog, and onSuccess hands the map to the
 * adapter.
 */
package app.diagnose.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.FeedbackUtil;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431.diag.R;
import com.google.gson.Gson;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import lib.core.data.prefs.SpHelper;
import app.diagnose.common.util.ToastUtil;
import app.diagnose.common.util.language.LanguageUtil;
import app.diagnose.core.config.AppConfig;
import app.diagnose.core.device.DeviceUtil;
import app.diagnose.core.module.diag.adapter.MenuAdapter;
import app.diagnose.core.module.diag.log.LogManager;
import app.diagnose.core.module.diag.manager.DiagnoseManager;
import app.diagnose.core.util.DiagnoseLibUtil;
import app.diagnose.core.util.DiagnoseState;
import app.diagnose.core.util.DiagnoseUtil;
import app.diagnose.core.util.TranslateManager;
import app.diagnose.core.widget.dialog.AlertDialog;
import app.diagnose.core.widget.dialog.HelpDialog;
import app.diagnose.core.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 诊断菜单列表界面
 */
public class MenuFragment extends BaseMenuFragment implements MenuAdapter.MenuAdapterListener{

    /**
     * menuadapter
     */
    private MenuAdapter menuAdapter = null;

    /**
     * <p> 菜单数据集合
     */
    private ArrayList<BasicMenuBean> menuList = null;

    /**
     * Position the list scrolls to when it is built; it is also passed to the adapter.
     */
    public int firstItem = 0;

    /**
     * 选择的菜单索引
     */
    private int selectedIndex = 0;

    /**
     * Second value sent with a selection on the hex paths of selectMenuItem, next to the picked
     * index.
     */
    public int firstItemForDiag = 0;

    private String menuTitle;

    /**
     * Menu type code from the arguments; "310"/"320" show the help button and count as special,
     * and "330"/"340" pick the short feedback path in selectMenuItem.
     */
    private String menuType;

    private String menuHelp;

    /**
     * 翻译是否已中止
     */
    private boolean translationStopped;

    /**
     * True only when matchEnglishTitles found as many matching entries as there are fixed English
     * titles; it decides between the tile layout and the list adapter.
     */
    private boolean allItemsTranslated = false;
    /**
     * Cached result of the last translation; once set, later translate clicks reuse it instead of
     * starting a new request.
     */
    private SerializableMap translationMap;
    private final int progressMessage = 121212;
    private ArrayList<String> englishTitles = new ArrayList<String>();
    private ArrayList<String> specialTitles = new ArrayList<String>();
    /**
     * Maps a displayed title to its position in menuList, so a tile click can be turned back into
     * a menu index.
     */
    private HashMap<String, Integer> titleIndexMap = new HashMap<String, Integer>();
    /**
     * Entries that are neither one of the four fixed titles nor a special title; they are laid out
     * three to a row below the fixed tiles.
     */
    private ArrayList<BasicMenuBean> gridMenuItems = new ArrayList<BasicMenuBean>();
    private ListView gridView;
    private LinearLayout grapMenuLayout;
    private LinearLayout readDtcLayout;
    private LinearLayout clearDtcLayout;
    private LinearLayout readDataStreamLayout;
    private LinearLayout actuationTestLayout;
    private LinearLayout specialFunctionLayout;
    private LinearLayout freezeFrameLayout;
    private LinearLayout versionInfoLayout;
    /**
     * Filled by fillEnglishTitles in a fixed order; initGrapMenu reads its positions 0 to 2, so it
     * needs that order.
     */
    private ArrayList<String> specialFunctionTitles =new ArrayList<String>();
    private ProgressBar translateProgressBar;
    private ProgressDialog translateDialog;
    private Handler translateHandler;
    private final int translateRequestCode = 10086;
    private final int translateFailMessage = 131313;
    private HelpDialog helpDialog;
    /**
     * Key presses are consumed while this is false; it is set to true by delay threads after the
     * view is built and after each selection.
     */
    private boolean menuReady = false;

    /**
     * Original list position of the entry kept by filterResetMenu, used to undo the index shift
     * that filtering causes.
     */
    private int resetIndex;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        if (args != null) {
            menuList = (ArrayList<BasicMenuBean>) args
                    .getSerializable("MenuList");
            // Reset filtering only runs when the first entry carries this id; if nothing but the
            // first entry survives, the dialog offers only an exit broadcast.
            if (menuList != null && menuList.size() > 0 && "00000300".equals(menuList.get(0).getId())) {
                filterResetMenu();
                if (menuList.size() == 1) {
                    String message=getString(R.string.diagnose_software_not_support);
                    AlertDialog dialog = new HelpDialog(getActivity());
                    dialog.setMessage(message);
                    dialog.setAlphaOnClickListener(R.string.ok, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent  intent = new Intent("com.renvenix.diagnose.exit");
                            context.sendBroadcast(intent);
                        }
                    });
                    dialog.show();
                }
            }


            // Matching must run before numbering, because it compares the raw titles against fixed
            // English strings that carry no "[n]" prefix.
            if (DiagnoseUtil.isGridMenuSupported(getActivity())) {
                matchEnglishTitles();
            }
            if (shouldNumberItems()) {
                numberMenuTitles();
            }

            firstItem = args.getInt("FirstItem");
            firstItemForDiag = args.getInt("FirstItemForDiag");
            menuType = args.getString("MenuType");
            menuTitle = args.getString("MenuTitle");
            menuHelp = args.getString("MenuHelp");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until the delay thread sets menuReady, every key is swallowed so a press during the
        // transition cannot send a second command.
        if (!menuReady) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Simple-back devices go back directly; confirm-back devices in status 1 only send
                // feedback if a back was pending, and clear that flag first so it is sent once.
                if (DeviceUtil.isSimpleBack()) {
                    if (!getDiagnoseController().getDiagnoseInfo().isDatastreamRecord()) {
                        getDiagnoseController().goBack(0);
                    }
                    return true;
                } else if (DeviceUtil.isConfirmBack()) {
                    if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 1) {
                        if (DiagnoseManager.getInstance().isPendingBack()) {
                            DiagnoseManager.getInstance().setPendingBack(false);
                            getDiagnoseController().sendFeedback(null, null, 5);
                        }
                    } else {
                        if (!getDiagnoseController().getDiagnoseInfo().isDatastreamRecord()) {
                            getDiagnoseController().goBack(0);
                        }
                    }
                    return true;
                } else {
                    getDiagnoseController().sendFeedback(null, null, 5);
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void selectMenuItem(int index) {

        selectedIndex = index;

        // After filterResetMenu the shown positions no longer match the original list. Example:
        // original [A, B, C] with only C matching gives [A, C], and tapping position 1 sends 2.
        // Position 0, the always-kept first entry, passes through.
        if (DiagnoseConstants.IS_RESET && resetIndex != 0 && !(index == 0)) {
            index = resetIndex;
            selectedIndex=resetIndex;
        }

        // Any pick other than the remembered one sets the shared marker to -2.
        if (selectedIndex != DiagnoseState.lastSelectedIndex) {
            DiagnoseState.lastSelectedIndex = -2;
        }

        getDiagnoseController().getDiagnoseInfo().setMenuSelectIndex(selectedIndex);
        // Blocks keys for one second after a pick; the thread only flips the flag back and does
        // not check whether the fragment is still attached.
        menuReady = false;

        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                menuReady = true;
            }
        }.start();

        // These two menu types send a "78" feedback and return before setMenuState, so the menu
        // state is left unchanged for them.
        if (menuType.equals("330") || menuType.equals("340")) {
            getDiagnoseController().sendFeedback("78",
                    "0" + ByteHexHelper.intToTwoHexString(index)
                            + ByteHexHelper.intToTwoHexString(firstItemForDiag),
                    3);
            return;
        }

        getDiagnoseController().setMenuState(1);
        // Below status 2 the index goes out as a plain decimal string; from status 2 on it is sent
        // as hex bytes together with firstItemForDiag, and the pick is also written to the
        // diagnostic log as an EventInfo JSON.
        if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() < 2) {
            getDiagnoseController().sendFeedback(FeedbackUtil.getMenuListType(), String.valueOf(index), 17);
        } else {
            String data = ByteHexHelper.intToHexBytes(String.valueOf(index))
                    + ByteHexHelper.intToHexBytes(String.valueOf(firstItemForDiag));
            LogInfo logInfo = new LogInfo();
            logInfo.setType(1);
            EventInfo eventInfo = new EventInfo();
            eventInfo.setType("1");
            eventInfo.setCommand(String.valueOf(index));
            Gson gson = new Gson();
            String infoString = gson.toJson(eventInfo);
            logInfo.setContent(infoString);
            DiagLogUtils.getInstance().writeLogFile(logInfo, null);
            getDiagnoseController().sendFeedback(FeedbackUtil.getMenuListType(), data, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.getInstance().setLogState(getActivity(), false);
        // gridView is assigned in initView, which runs from onActivityCreated, so it is set by the
        // time onResume runs.
        gridView.requestFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

        // Shorter delay than after a selection: keys stay blocked for half a second after the view
        // is built.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                menuReady = true;
            }
        }.start();
    }

    /**
     * <p>Description:筛选出所复位的车系 </p>
     */
    public void filterResetMenu() {
        // Keeps the first entry plus each entry whose title, or its mapped brand name from
        // brandNameMap, contains RESET_PACKAGE_ID; resetIndex ends up as the last matching
        // original position.
        if (DiagnoseConstants.IS_RESET && !TextUtils.isEmpty(DiagnoseConstants.RESET_PACKAGE_ID)) {
            ArrayList<BasicMenuBean> newMenuList = new ArrayList<BasicMenuBean>();
            for (int i = 0; i < menuList.size(); i++) {
                BasicMenuBean menu = menuList.get(i);
                if (i == 0) {
                    newMenuList.add(menu);
                }
                String title =  brandNameMap.get(menu.getTitle());
                if (menu.getTitle().contains(DiagnoseConstants.RESET_PACKAGE_ID) || (!TextUtils.isEmpty(title)&&title.contains(DiagnoseConstants.RESET_PACKAGE_ID))) {
                    newMenuList.add(menu);
                    resetIndex=i;
                }
            }
            menuList = newMenuList;
        }
    }

    private void numberMenuTitles() {
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                // Titles are changed in place, so the adapter, the tile rows and the translation
                // all see the "[n]" form from here on.
                menuList.get(i).setTitle("[" + (i + 1) + "]" + menuList.get(i).getTitle());
                // When tiles are used, the numbered titles are added as extra keys next to the
                // unnumbered ones, so tiles with either text still find their index.
                if (allItemsTranslated) titleIndexMap.put(menuList.get(i).getTitle(), i);
            }
        }
    }

    private void matchEnglishTitles() {
        String gb = LanguageUtil.getCurrentLanguage();

        // The fixed titles are English, so for any other UI language the tile layout is never
        // chosen.
        if(!gb.equalsIgnoreCase("EN")) return;

        fillEnglishTitles();
        titleIndexMap.clear();
        gridMenuItems.clear();
        specialTitles.clear();
        int goodItems = 0;
        // A list shorter than the fixed set cannot hold all four titles, so it is not scanned and
        // the count stays 0.
        if (menuList != null && menuList.size() >= englishTitles.size()) {
            for (int j = 0; j < menuList.size(); j++) {
                BasicMenuBean menu = menuList.get(j);
                String title = menu.getTitle().trim();
                boolean isGoodItem = false;
                for (int i = 0; i < englishTitles.size(); i++) {
                    if (title.equals(englishTitles.get(i))) {
                        goodItems++;
                        isGoodItem = true;
                        break;
                    }
                }

                if (!isGoodItem) {
                    if (specialFunctionTitles.contains(title)) {
                        specialTitles.add(title);
                    } else {
                        gridMenuItems.add(menu);
                    }
                }
            }
        }
        // goodItems counts matching entries, not distinct titles. Example: a 7-entry list holding
        // the four fixed titles gives goodItems 4 and selects tiles, and every title, trimmed or
        // not, is indexed by position.
        if (goodItems == englishTitles.size()) {
            allItemsTranslated = true;
            for (int i = 0; i < menuList.size(); i++) {
                titleIndexMap.put(menuList.get(i).getTitle(), i);
            }
        } else allItemsTranslated = false;
    }

    /**
     * <p>Description: 初始化视图</p>
     */
    private void initGrapMenu() {
        readDtcLayout = rootView.findViewById(R.id.ll_read_dtc);
        clearDtcLayout = rootView.findViewById(R.id.ll_clear_dtc);
        readDataStreamLayout = rootView.findViewById(R.id.ll_read_ds);
        actuationTestLayout = rootView.findViewById(R.id.ll_actuation_test);
        specialFunctionLayout = rootView.findViewById(R.id.ll_special_function);
        freezeFrameLayout = rootView.findViewById(R.id.ll_read_freeze_frame);
        versionInfoLayout = rootView.findViewById(R.id.ll_version_information);

        // A tile's title is read from its child at position 1, which must be a TextView; a title
        // with no entry in titleIndexMap is ignored.
        View.OnClickListener gridItemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                if (v instanceof LinearLayout) {
                    TextView textView = (TextView) ((LinearLayout) v).getChildAt(1);
                    title += textView.getText();
                }
                if (titleIndexMap.containsKey(title))
                    selectMenuItem(titleIndexMap.get(title));
            }
        };

        readDtcLayout.setOnClickListener(gridItemListener);
        clearDtcLayout.setOnClickListener(gridItemListener);
        readDataStreamLayout.setOnClickListener(gridItemListener);
        actuationTestLayout.setOnClickListener(gridItemListener);
        specialFunctionLayout.setOnClickListener(gridItemListener);
        freezeFrameLayout.setOnClickListener(gridItemListener);
        versionInfoLayout.setOnClickListener(gridItemListener);

        // The three special tiles are hidden unless matchEnglishTitles saw the matching special
        // title in the menu.
        if (!specialTitles.contains(specialFunctionTitles.get(0))) {
            specialFunctionLayout.setVisibility(View.GONE);
        }
        if (!specialTitles.contains(specialFunctionTitles.get(1))) {
            freezeFrameLayout.setVisibility(View.GONE);
        }
        if (!specialTitles.contains(specialFunctionTitles.get(2))) {
            versionInfoLayout.setVisibility(View.GONE);
        }

        int size = gridMenuItems.size();
        // Builds one row per three leftover entries. Example: 5 entries give rows for entries 0-2
        // and 3-4, and in the second row the third slot is left unbound.
        for (int i = 0; i < size; i+= 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_grap_menu, null);
            view.findViewById(R.id.ll_first).setOnClickListener(gridItemListener);
            TextView title = view.findViewById(R.id.tv_first);
            title.setText(gridMenuItems.get(i).getTitle());
            if (i + 1 < size) {
                view.findViewById(R.id.iv_second).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_second).setOnClickListener(gridItemListener);
                title = view.findViewById(R.id.tv_second);
                title.setText(gridMenuItems.get(i + 1).getTitle());
                if (i + 2 < size) {
                    view.findViewById(R.id.iv_three).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_three).setOnClickListener(gridItemListener);
                    title = view.findViewById(R.id.tv_three);
                    title.setText(gridMenuItems.get(i + 2).getTitle());
                }
            }
            grapMenuLayout.addView(view);
        }
    }

    @Override
    public void onSuccess(int method, Object result) {
        // A detached fragment cannot use getString or the dialog, so late results are dropped
        // before touching views.
        if(!isAdded()) return;

        if (method == translateRequestCode) {
            translateDialog.dismiss();
            // translationMap was set by doInBackground before this callback, unless translation
            // was stopped.
            menuAdapter.setTranslationMap(translationMap);
            menuAdapter.notifyDataSetChanged();
            if (isAdded())
                setButtonEnabled(getString(R.string.btn_translation), true);
        }
        super.onSuccess(method, result);
    }

    @Override
    public void onFailure(int method, int errorType, Object result) {
        if(!isAdded()) return;

        if (method == translateRequestCode) {
            translateDialog.dismiss();
            // On failure button 0 is unselected, so the next click starts a new request instead of
            // clearing a translation.
            setButtonSelected(0, false);
            setButtonEnabled(getString(R.string.btn_translation), true);
        }
        super.onFailure(method, errorType, result);
    }

    @Override
    public Object doInBackground(int method) throws HttpException {
        if (method == translateRequestCode) {
            Map<String, String> translatedTitles = translateTitles();
            // A stopped run leaves translationMap unset, so the next click starts from scratch;
            // the return value is always 0 and carries nothing.
            if (!translationStopped) {
                translationMap = new SerializableMap();
                translationMap.setMap(translatedTitles);
            }
        }
        return 0;
    }

    private void fillEnglishTitles() {
        englishTitles.clear();
        specialFunctionTitles.clear();

        englishTitles.add("Read Fault Code");
        englishTitles.add("Clear Fault Code");
        englishTitles.add("Read Data Stream");
        englishTitles.add("Actuation Test");

        specialFunctionTitles.add("Special Function");
        specialFunctionTitles.add("Read Freeze Frame");
        specialFunctionTitles.add("Version Information");
    }

    @Override
    public boolean shouldNumberItems() {
        return DiagnoseUtil.isMenuNumberEnabled(context);
    }

    @Override
    public boolean isSpecialMenuType() {
        // Same type codes that keep the help button visible in setupButtons.
        return menuType.equals("310") || menuType.equals("320");
    }

    /**
     * Runs at construction, before onAttach, so filterResetMenu can look up brand names;
     * buildBrandMap also assigns the field itself and returns the same map.
     */
    private Map<String, String> brandNameMap = buildBrandMap();

    private Map<String, String> buildBrandMap() {
        brandNameMap = new HashMap<String, String>();
        brandNameMap.put("奧迪", "AUDI");
        brandNameMap.put("賓利", "BENTLEY");
        brandNameMap.put("寶馬", "BMW");
        brandNameMap.put("布加迪", "BUGATTI");
        brandNameMap.put("克萊斯勒/吉普/道奇", "CHRYSLER/JEEP/DODGE");
        brandNameMap.put("雪鐵龍", "CITROEN");
        brandNameMap.put("福特", "FORD");
        brandNameMap.put("通用", "GM");
        brandNameMap.put("本田", "HONDA");
        brandNameMap.put("英菲尼迪", "INFINITI");
        brandNameMap.put("捷豹", "JAGUAR");
        brandNameMap.put("蘭博基尼", "LAMBORGHINI");
        brandNameMap.put("路虎", "LANDROVER");
        brandNameMap.put("雷克薩斯", "LEXUS");
        brandNameMap.put("馬自達", "MAZDA");
        brandNameMap.put("MINI", "MINI");
        brandNameMap.put("三菱", "MITSUBISHI");
        brandNameMap.put("日產", "NISSAN");
        brandNameMap.put("歐寶", "OPEL");
        brandNameMap.put("標緻", "PEUGEOT");
        brandNameMap.put("保時捷", "PORSCHE");
        brandNameMap.put("雷諾", "RENAULT");
        brandNameMap.put("西雅特", "SEAT");
        brandNameMap.put("斯柯達", "SKODA");
        brandNameMap.put("豐田", "TOYOTA");
        brandNameMap.put("富豪", "VOLVO");
        brandNameMap.put("大眾", "VW");
        brandNameMap.put("賓士", "MERCEDES-BENZ");
        brandNameMap.put("大發", "DAIHATSU");
        brandNameMap.put("菲亞特", "FIAT/ALFA ROMEO/LANCIA");
        brandNameMap.put("現代", "HYUNDAI");
        brandNameMap.put("起亞", "KIA");
        brandNameMap.put("藍旗亞", "LANCIA");
        brandNameMap.put("羅密歐", "ROMEO/ALFA ROMEO");
        brandNameMap.put("精靈", "SMART");
        brandNameMap.put("沃克斯豪爾", "VAUXHALL");
        brandNameMap.put("斯巴魯", "SUBARU");
        brandNameMap.put("鈴木", "SUZUKI");
        brandNameMap.put("五十鈴", "ISUZU");
        return brandNameMap;
    }

    public int translationProgress = 0;

    /**
     * Creates both the progress dialog and the handler; they exist only when setupButtons showed
     * the translate button, and onTranslateClicked relies on them.
     */
    @SuppressLint("HandlerLeak")
    private void initTranslateHandler() {

        translateDialog = new ProgressDialog(getActivity(), false, "", getString(R.string.diag_tip_translating), true);
        translateDialog.setCanceledOnTouchOutside(false);

        translateProgressBar = translateDialog.getProgressBar();

        // Bound to the thread that calls initTranslateHandler, the UI thread via
        // onActivityCreated, so messages sent from the translation thread touch views safely
        // there.
        translateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case progressMessage:
                        translateProgressBar.setProgress(msg.arg1);
                        break;

                    case translateFailMessage:

                        ToastUtil.show(getView(), context, R.string.translation_failure);
                        // Also set by the error callback itself; setting it here again stops the
                        // translateTitles loop before its next item.
                        translationStopped = true;
                        setButtonSelected(0, false);
                        setButtonEnabled(getString(R.string.btn_translation), true);
                        break;
                }
            }
        };
    }

    private void initView() {
        String tpmsSn = SpHelper.getInstance(appContext).getString("tpms_save_sn", "");
        String serialNo = SpHelper.getInstance(appContext).getString("serialNo");
        DemoInfo demoInfo = ApplicationConfig.mDemo;
        // In TPMS or demo mode, or when the stored serial equals the demo device serial, the saved
        // TPMS serial and login token/cc are copied back into the active preference keys.
        if (ApplicationConfig.isTpms || ApplicationConfig.isDemo
                || (!TextUtils.isEmpty(serialNo) && demoInfo != null && serialNo.equals(demoInfo.getDevice_sn()))) {
            SpHelper.getInstance(appContext).putString("serialNo", tpmsSn);
            AppConfig.loginToken = SpHelper.getInstance(appContext).getString("login_token", "");
            AppConfig.loginCc = SpHelper.getInstance(appContext).getString("login_cc", "");
            SpHelper.getInstance(appContext).putString("token", AppConfig.loginToken);
            SpHelper.getInstance(appContext).putString("user_id", AppConfig.loginCc);
        }
        // Both flags are cleared right away, so the restore only happens on the first menu view
        // after such a mode was set.
        ApplicationConfig.isDemo = false;
        ApplicationConfig.isTpms = false;

        gridView = getActivity().findViewById(R.id.gridview_menu);

        if (allItemsTranslated) {
            grapMenuLayout = getActivity().findViewById(R.id.grap_menu);
            gridView.setVisibility(View.GONE);
            grapMenuLayout.setVisibility(View.VISIBLE);
            initGrapMenu();
        } else if (menuList != null && menuList.size() > 0) {
            menuAdapter = new MenuAdapter(menuList, getActivity());
            menuAdapter.setDiagnoseController(getDiagnoseController());
            menuAdapter.setFirstItem(firstItem);
            menuAdapter.setFirstItemForDiag(firstItemForDiag);
            menuAdapter.setMenuType(menuType);

            if (isMenuClickEnabled()) {
                menuAdapter.setListener(this);
            }

            gridView.setAdapter(menuAdapter);
            // In landscape the position is halved, e.g. firstItem 10 selects position 5.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridView.setSelection(firstItem / 2);
            } else {
                gridView.setSelection(firstItem);
            }
        }

        setupButtons();
    }

    private void setupButtons() {
        // Button 0 is translate and button 1 is help; onButtonClick and setButtonSelected(0, ...)
        // rely on this order.
        initButtons(new String[0], new int[]{R.string.btn_translation, R.string.btn_help});
        if (!menuType.equals("310") && !menuType.equals("320")) {
            setButtonVisibleAt(1, false);
        }

        // Translation needs diagnose status above 1 plus the "is_provides_translation" preference,
        // and stays hidden for the Chinese and English language codes.
        if(getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue()>1 && SpHelper.getInstance(getActivity()).getBoolean("is_provides_translation",false)) {
            // 中文和英文环境下不提供翻译
            String gb = LanguageUtil.getCurrentLanguage();
            if (gb.equalsIgnoreCase("ZH") ||
                    gb.equalsIgnoreCase("TW") ||
                    gb.equalsIgnoreCase("HK") ||
                    gb.equalsIgnoreCase("EN") ||
                    gb.equalsIgnoreCase("CN")) {
                setButtonVisible(getString(R.string.btn_translation), false);
            } else {
                setButtonVisible(getString(R.string.btn_translation), true);
                initTranslateHandler();
            }
        }else {
            setButtonVisible(getString(R.string.btn_translation), false);
        }
    }

    //处理翻译和求助按钮
    @Override
    public void onButtonClick(int index, View v) {
        super.onButtonClick(index, v);
        switch (index) {
            case 0:
                onTranslateClicked();
                break;
            case 1:
                // 点击状态栏的求助按钮
                helpDialog = new HelpDialog(getActivity());
                helpDialog.showHelp(getString(R.string.dialog_title_help), this.getMenuHelp());

                break;

        }
    }


    private void onTranslateClicked() {
        // Acts as a toggle: a selected button clears the translation from the adapter and shows
        // the original titles again.
        if (isButtonSelected(0)) {
            menuAdapter.setTranslationMap(null);
            menuAdapter.notifyDataSetChanged();
            setButtonSelected(0, false);
            setButtonEnabled(getString(R.string.btn_translation), true);
        } else {
            // Nothing to translate on an empty list, and the button is left unselected.
            if (menuList == null || menuList.size() == 0)
                return;

            setButtonSelected(0, true);
            // The first request shows the dialog, resets progress and disables the button until
            // onSuccess or onFailure enables it again.
            if (translationMap == null) {
                translationStopped = false;
                translateProgressBar.setProgress(0);
                translateDialog.show();
                request(translateRequestCode);
                setButtonEnabled(getString(R.string.btn_translation), false);
            } else {

                menuAdapter.setTranslationMap(translationMap);
                menuAdapter.notifyDataSetChanged();
                setButtonEnabled(getString(R.string.btn_translation), true);
            }
        }
    }

    @Override
    public String getMenuTitle() {
        if (DiagnoseLibUtil.isPathExists(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
            // The argument title is used only when the diagnose library path exists and the title
            // is not empty; otherwise the default menu title string is returned.
            if (!TextUtils.isEmpty(menuTitle))
                return menuTitle;
        }
        return getString(R.string.tcar_menu_title);
    }

    @Override
    public String getMenuHelp() {
        return menuHelp;
    }

    private Map<String, String> translateTitles() {
        MLog.e("jdoe","local lang： "+LanguageUtil.getCurrentLanguage());
        Map<String, String> translationMap = new HashMap<>();
        translationProgress = 0;
        // Runs on the background thread from doInBackground and checks translationStopped before
        // each entry, so an error ends the loop early.
        for (int i = 0; i < menuList.size() && !translationStopped; i++) {
            final int itemIndex = i;

            final String title = menuList.get(itemIndex).getTitle();
            // Empty and repeated titles are not sent again but still report progress. Example:
            // with 3 entries, progress goes 33, 66, 100 from (i + 1) * 100 / size.
            if (!"".equals(title) && !translationMap.containsKey(title)) {
                TranslateManager.getInstance().translate(title.trim(), new TranslateManager.TranslateCallback() {
                    @Override
                    public void onError() {
                        translationStopped = true;
                        Message msg = translateHandler.obtainMessage(translateFailMessage);
                        translateHandler.sendMessage(msg);
                    }

                    @Override
                    public void onTranslated(String t) {
                        // Keys keep the untrimmed title, because the adapter looks up the title as
                        // shown, while the trimmed text is what gets translated.
                        translationMap.put(title, t);
                    }

                    @Override
                    public void onComplete() {
                        // Progress counts from the item index, so it rises in list order whatever
                        // order the callbacks arrive in.
                        translationProgress = (itemIndex + 1) * 100 / menuList.size();
                        Message msg = translateHandler.obtainMessage(progressMessage, translationProgress, 0);
                        translateHandler.sendMessage(msg);
                    }
                });
            } else {
                translationProgress = (itemIndex + 1) * 100 / menuList.size();
                Message msg = translateHandler.obtainMessage(progressMessage, translationProgress, 0);
                translateHandler.sendMessage(msg);
            }

        }
        return translationMap;
    }
}
