/*
 * Lays out a diagnosis screen as a title, a content frame that the subclass fills through
 * createContentView, and a bar of equal-width buttons built by initButtons. Subclasses override
 * only the hooks they need and reach the engine through the host activity, cast to
 * DiagnoseController. request runs doInBackground on a new thread and posts the outcome back
 * through a main-looper handler. Buttons are addressed either by their position in the bar or by
 * their displayed text.
 */
package app.diagnose.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.core.module.diag.DiagnoseController;

/**
 * Base of the diagnosis screens: the menu title, the content, a bar of buttons, the host's
 * diagnose controller, and requests run off the main thread (doInBackground, then onSuccess or
 * onFailure on the main thread).
 */
public abstract class BaseMenuFragment extends Fragment {
    protected Context context;
    protected Context appContext;
    protected View rootView;
    private final List<Button> buttons = new ArrayList<>();
    /**
     * Bound to the main looper, so onSuccess and onFailure run on the UI thread whichever thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Keeps the activity itself as the context, which is used to build the buttons, alongside
        // its application context.
        context = activity;
        appContext = activity.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_menu, container, false);
        ((TextView) rootView.findViewById(R.id.tv_menu_title)).setText(getMenuTitle());
        FrameLayout content = rootView.findViewById(R.id.fl_menu_content);
        // The subclass's view is placed inside the content frame of fragment_base_menu.
        content.addView(createContentView(inflater, content, savedInstanceState));
        return rootView;
    }

    public DiagnoseController getDiagnoseController() {
        // The host activity must implement DiagnoseController; otherwise this cast throws
        // ClassCastException.
        return (DiagnoseController) getActivity();
    }

    /** The host's key events; true when used. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Each call starts its own thread, so concurrent requests may finish in any order; method
     * tells the callbacks which request answered. Only an HttpException becomes onFailure, with
     * error type 0 and the exception message; other exceptions are not caught here.
     */
    public void request(int method) {
        new Thread(() -> {
            try {
                Object result = doInBackground(method);
                mainHandler.post(() -> onSuccess(method, result));
            } catch (HttpException e) {
                mainHandler.post(() -> onFailure(method, 0, e.getMessage()));
            }
        }).start();
    }

    public Object doInBackground(int method) throws HttpException {
        return null;
    }

    public void onSuccess(int method, Object result) {
    }

    public void onFailure(int method, int errorType, Object result) {
    }

    public boolean shouldNumberItems() {
        return false;
    }

    public boolean isSpecialMenuType() {
        return false;
    }

    public boolean isMenuClickEnabled() {
        return true;
    }

    public String getMenuTitle() {
        return "";
    }

    public String getMenuHelp() {
        return "";
    }

    /** Buttons titled by the texts, then by the string resources, in the bar. */
    public void initButtons(String[] texts, int[] resIds) {
        // Needs rootView, so it can be called only after onCreateView; each call replaces the
        // previous buttons.
        LinearLayout bar = rootView.findViewById(R.id.ll_menu_buttons);
        bar.removeAllViews();
        buttons.clear();
        List<String> titles = new ArrayList<>();
        // Text titles come first, then resource titles: texts {"Help"} with one resource id give
        // index 0 Help and index 1 the resource string, and these are the indexes onButtonClick
        // receives.
        for (String text : texts) {
            titles.add(text);
        }
        for (int resId : resIds) {
            titles.add(getString(resId));
        }
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(titles.get(i));
            button.setOnClickListener(v -> onButtonClick(index, v));
            // A width of 0 with weight 1 shares the bar equally among the buttons.
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
    }

    public void onButtonClick(int index, View v) {
    }

    /**
     * Returns the first button whose current text matches, or null, which the by-text setters
     * ignore.
     */
    private Button buttonTitled(String text) {
        for (Button button : buttons) {
            if (text.equals(button.getText().toString())) {
                return button;
            }
        }
        return null;
    }

    public void setButtonVisibleAt(int index, boolean visible) {
        // An index outside the bar throws IndexOutOfBoundsException, unlike the by-text setters.
        buttons.get(index).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonVisible(String text, boolean visible) {
        Button button = buttonTitled(text);
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setButtonEnabled(String text, boolean enabled) {
        Button button = buttonTitled(text);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setButtonSelected(int index, boolean selected) {
        buttons.get(index).setSelected(selected);
    }

    public boolean isButtonSelected(int index) {
        return buttons.get(index).isSelected();
    }
}
