/*
 * Shows one order's details and runs its payment. onCreate reads the parcelled OrderInfo from the
 * arguments. initData renders it at once and then asks the presenter for fresh data, which comes
 * back through setOrderInfo and is drawn again by showOrderDetail. The pay button opens a popup
 * whose choice sets payType. The presenter callbacks setPayToken, setPayPalURL, tcodePayState and
 * payFailed then act on that field. onActivityResult finishes the host with RESULT_OK when the
 * credit card or PayPal web screen reports success.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.Common.DateUtil;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.baseproject.widget.popwindow.TCodePayPopupWindow;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.log.LogUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.text.DecimalFormat;

/**
 * Use to 订单详情
 */
public class MyOrderDetailFragment extends TSFragment<MyOrderDetailContract.Presenter>
        implements MyOrderDetailContract.View {
    /**
     * Bundle key under which callers of newInstance must put the Parcelable OrderInfo.
     */
    public static final String KEY_ORDER_INFO = "order_info_data";

    @BindView(R.id.vehicle_purchase_full_system_message)
    TextView mTvTips;
    @BindView(R.id.order_detail_type_name)
    TextView mTvProductName;

    @BindView(R.id.tv_serialNo)
    TextView tvSerialNo;
    @BindView(R.id.tv_car_vin)
    TextView tvCarVin;
    @BindView(R.id.tv_car_make)
    TextView tvCarMake;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_year)
    TextView tvCarYear;
    @BindView(R.id.tv_product_date)
    TextView tvProductDate;//有效期

    @BindView(R.id.vehicle_purchase_price)
    TextView vehiclePurchasePrice;
    @BindView(R.id.vehicle_purchase_tax)
    TextView vehiclePurchaseTax;
    //税费
    @BindView(R.id.vehicle_purchase_freight)
    TextView vehiclePurchaseFreight;
    //邮费
    @BindView(R.id.vehicle_purchase_integral)
    TextView vehiclePurchaseIntegral;
    //积分支付
    @BindView(R.id.vehicle_purchase_total)
    TextView vehiclePurchaseTotal;
    //总计费

    @BindView(R.id.vehicle_purchase_ok)
    TextView vehiclePurchaseOk;
    //支付按钮

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    //订单号

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    //订单时间

    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    //底部价格

    @BindView(R.id.original_price_tag)
    TextView originalPriceTag;
    //原价
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    //原价
    @BindView(R.id.tv_order_state_text)
    TextView tvOrderStateText;
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    //支付方式-----------------------------------------

    @BindView(R.id.rl_bottom_pay)
    RelativeLayout rl_bottom_pay;

    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    /**
     * Replaced each time showOrderDetail runs, so later payment clicks use the latest order data
     * from the presenter.
     */
    private OrderInfo orderInfo;

    /**
     * Built on the first showPayOptions call and reused afterwards, so its options follow
     * tcodeState as it was at that moment.
     */
    private ActionPopupWindow actionPopupWindow;

    /**
     * setPayToken branches on this value: 0 asks for PayPal, 1 and 2 open the credit card screen
     * with that value as the payType extra, and 3 opens the T-code popup.
     */
    private int payType = 0;//0:PayPal 1:creditcard 3:tcode
    private PayInfo payInfo;
    /**
     * 0 gives the PayPal and credit card popup; any other value gives the T-code-only popup.
     * tcodeUrl is the page opened when the T-code popup reports code 1.
     */
    private int tcodeState;
    private String tcodeUrl;

    public static MyOrderDetailFragment newInstance(Bundle bundle) {
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;//退出
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderInfo stays null and initData renders nothing and sends no
        // request.
        if (getArguments() != null) {
            orderInfo = getArguments().getParcelable(KEY_ORDER_INFO);
        }
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean usePermisson() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (orderInfo != null) {
            tcodeState = orderInfo.getIs_tcode();
            tcodeUrl = orderInfo.getTcode_url();
            // Drawing the passed-in copy first fills the screen while the detail request is
            // running.
            showOrderDetail(orderInfo);
            if (mPresenter != null && orderInfo.getOrder_no() != null) {
                mPresenter.getOrderInfo(orderInfo.getOrder_no());//详情调取接口-然后更新
            }
        }
    }

    private void showOrderDetail(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        LogUtils.d("jdoe", "orderInfo == " + orderInfo);

        // Status 0 shows the pay button. Status 1 hides the pay button and the bottom pay bar. Any
        // other status is shown as failed and also hides both.
        if (orderInfo.getStatus() == 0) {//未付款
            ivOrderState.setImageResource(R.mipmap.order_unpaid);
            tvOrderStateText.setText("Unpaid");//付款
            vehiclePurchaseOk.setVisibility(View.VISIBLE);
        } else if (orderInfo.getStatus() == 1) {//成功
            ivOrderState.setImageResource(R.mipmap.order_success);
            tvOrderStateText.setText("Successfully");//订单成功
            vehiclePurchaseOk.setVisibility(View.GONE);
            rl_bottom_pay.setVisibility(View.GONE);
        } else {
            ivOrderState.setImageResource(R.mipmap.order_unpaid);
            tvOrderStateText.setText("Order failed");
            vehiclePurchaseOk.setVisibility(View.GONE);
            rl_bottom_pay.setVisibility(View.GONE);
        }
        // This uses the same lowercase mipmap lookup as the list adapter; getIdentifier gives 0
        // when the name has no matching icon.
        if(orderInfo.getCar_make().startsWith("RESET")){
            mTvProductName.setText(orderInfo.getCar_make());
            // 图标名称转小写
            String car_name = orderInfo.getCar_make().toLowerCase();
            String packageName=getContext().getPackageName();
            int resId=getResources().getIdentifier(car_name, "mipmap", packageName);
            ivOrderIcon.setImageResource(resId);
        }else {
            mTvProductName.setText(R.string.vehicle_purchase_full_system);
            ivOrderIcon.setImageResource(R.mipmap.order_vin_success);//完整版显示
            orderInfo.getProduct_name().equals("2");
        }

        float dp18 = getActivity().getResources().getDimension(R.dimen.dp_18);

        // TextUtils.isEmpty treats null and "" alike, so each missing vehicle field shows "--".
        if (!TextUtils.isEmpty(orderInfo.getDevice_sn())) {
            tvSerialNo.setText(orderInfo.getDevice_sn());
        } else {
            tvSerialNo.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getVin())) {
            tvCarVin.setText(orderInfo.getVin());
        } else {
            tvCarVin.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getCar_make())) {
            tvCarMake.setText(orderInfo.getCar_make());
        } else {
            tvCarMake.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getCar_model())) {
            tvCarModel.setText(orderInfo.getCar_model());
        } else {
            tvCarModel.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getCar_year())) {
            tvCarYear.setText(orderInfo.getCar_year());
        } else {
            tvCarYear.setText("--");
        }

        // getExpiration_start must be non-null. "1" shows only the create date followed by " - ".
        // Any other non-empty value is itself formatted as the start date and paired with the
        // formatted expiration end.
        if (orderInfo.getExpiration_start().equals("1")) {//1 有时间限制 0：无时间限制
            if (TextUtils.isEmpty(orderInfo.getCreate_time())) {//empty
                tvProductDate.setText("--");//empty
            } else {
                tvProductDate.setText(DateUtil.formatDate(orderInfo.getCreate_time(), "MM/dd/yyyy") + " - ");
            }
        } else {
            if (TextUtils.isEmpty(orderInfo.getExpiration_start())) {
                tvProductDate.setText("--");
            } else {
                String startTime = DateUtil.formatDate(orderInfo.getExpiration_start(), "MM/dd/yyyy") + " - ";
                String endTime = DateUtil.formatDate(orderInfo.getExpiration_end(), "MM/dd/yyyy");
                tvProductDate.setText(startTime + endTime);
            }
        }
        // formatMoney gives each amount two decimals before SpannableStringUtil styles it.
        SpannableStringUtil.setUpMoneyText(vehiclePurchasePrice, formatMoney(orderInfo.getProduct_price()));
        SpannableStringUtil.setUpMoneyText(tvOriginalPrice, formatMoney(orderInfo.getOriginal_price()));
        // The strike-through marks the original price as replaced by the product price above it.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTax, formatMoney(orderInfo.getTax()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseFreight, formatMoney(orderInfo.getFreight()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral, formatMoney(orderInfo.getPay_jifen()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, formatMoney(orderInfo.getPay_price()));
        // The bottom bar concatenates the raw pay price, so 12.5 shows as "$12.5" while the total
        // line above shows "12.50".
        tv_bottom_price.setText("$" + orderInfo.getPay_price());
        // The order time is only formatted when there is an order number; otherwise both views
        // show "--".
        if (!TextUtils.isEmpty(orderInfo.getOrder_no())) {
            tvOrderNo.setText(orderInfo.getOrder_no());
            tvOrderTime.setText(DateUtil.formatOrderTime(orderInfo.getCreate_time()));
        } else {
            tvOrderNo.setText("--");
            tvOrderTime.setText("--");
        }
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        // A null reply keeps the current display.
        if (orderInfo != null) {
            showOrderDetail(orderInfo);
        }
    }

    @Override
    public void setPayToken(PayInfo payInfo) {
        this.payInfo = payInfo;
        if (payInfo != null) {
            // A token with an order number starts the flow chosen by payType. A token without one
            // is taken as an order that is already paid.
            if (payInfo.getOrder_no() != null) {
                //paypal order number
                if (payType == 0) {
                    // The loading indicator stays up here; setPayPalURL or payFailed hides it.
                    mPresenter.payByPayPal(payInfo.getOrder_no());
                    return;
                } else if (payType == 1) {
                    hideCenterLoading();
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", payInfo.getOrder_no());
                    intent.putExtra("payType", 1);
                    startActivityForResult(intent, requestCodeCreditCard);
                    return;
                } else if (payType == 2) {
                    hideCenterLoading();
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", payInfo.getOrder_no());
                    intent.putExtra("payType", 2);
                    startActivityForResult(intent, requestCodeCreditCard);
                    return;
                }  else if (payType == 3) {
                    hideCenterLoading();
                    payByTcode(payInfo.getOrder_no());
                    return;
                }
            } else {
                showSnackSuccessMessage(getString(R.string.pay_status_success));//支付成功
                hideCenterLoading();

            }
        }
    }

    /**
     * paypal支付
     */
    @Override
    public void setPayPalURL(String url) {
        // The loading indicator is hidden even for a null URL, and a null URL opens nothing.
        hideCenterLoading();
        if (url != null) {
            Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("web_title", "PalPay");
            startActivityForResult(intent, requestCodeWebPayPal);
        }
    }

    @Override
    public void tcodePayState(boolean state, String msg) {
        hideCenterLoading();
        // On success the host activity finishes after the snackbar is dismissed; on failure only
        // the loading indicator is hidden and msg is not shown.
        if (state) {
            showSnackMessage(msg, Prompt.SUCCESS, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void loadAllError() {
        hideCenterLoading();
    }

    //订单详情支付按钮
    @OnClick({R.id.vehicle_purchase_ok, R.id.iv_integral})
    public void onViewClicked(View view) {
        // The points icon opens the points web page for the current user id, and the pay button
        // opens the payment choice popup.
        switch (view.getId()) {
            case R.id.iv_integral:
                if (!TextUtils.isEmpty(String.valueOf(AppApplication.getMyUserId()))) {
                    CustomWEBActivity.start(getActivity(), "https://h5.vendor.example/pointlist?logintype=androidapp&em=Sample_Pro&userid="+AppApplication.getMyUserId()+"&lang=en-us&em=Sample_Pro","");
                }
                break;
            case R.id.vehicle_purchase_ok:
                showPayOptions();
                break;

        }
    }

    /*********************************分割线********支付功能*****************************************************/
    public final int requestCodeCreditCard = 1001, requestCodeWebPayPal = 1002;

    @Override
    public void payFailed(String msg) {
        hideCenterLoading();
        showSnackErrorMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("jdoe", "onActivityResult   resultCode == " + resultCode + "requestCode ==" + requestCode);
        // Both screens succeed in the same way: RESULT_OK is set on the host and it finishes. Any
        // other result code leaves this screen open for another try.
        switch (requestCode) {
            case requestCodeCreditCard:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                getActivity().setResult(Activity.RESULT_OK);//支付成功
                getActivity().finish();
                break;
            case requestCodeWebPayPal://浏览器支付回调地址
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                getActivity().setResult(Activity.RESULT_OK);//支付成功
                getActivity().finish();
                break;
        }
    }

    /**
     * The lambdas read actionPopupWindow after it is assigned, so hide() works on the instance
     * built here.
     */
    private void showPayOptions() {
        if (actionPopupWindow == null) {
            if(tcodeState == 0){
                actionPopupWindow = ActionPopupWindow.builder()
                        .item1Str(getString(R.string.payment_by_paypal))
                        .item1ClickListener(() -> {
                            // PayPal goes through the presenter, which replies with setPayPalURL
                            // or payFailed.
                            payType = 0;
                            actionPopupWindow.hide();
                            showCenterLoading(getString(R.string.pay_status_paying));
                            if (orderInfo != null && orderInfo.getOrder_no() != null) {
                                showCenterLoading(getString(R.string.pay_status_paying));
                                mPresenter.payByPayPal(orderInfo.getOrder_no());
                            }
                        })
                        .item2Str(getString(R.string.payment_by_credit))
                        .item2ClickListener(() -> {
                            // Credit card skips the presenter and opens CreditCardActivity
                            // directly with payType 1 and the order number.
                            payType = 1;
                            actionPopupWindow.hide();
                            if (orderInfo != null && orderInfo.getOrder_no() != null) {
                                Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                intent.putExtra("order_no", orderInfo.getOrder_no());
                                intent.putExtra("payType", payType);
                                startActivityForResult(intent, requestCodeCreditCard);
                            }
                        })
                        .bottomStr(getString(R.string.cancel))
                        .bottomColor(SkinUtils.getColor(R.color.themeColor))
                        .bottomClickListener(() -> {
                            actionPopupWindow.hide();
                        })
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();
            }
            else{
                actionPopupWindow = ActionPopupWindow.builder()
                        .item1Str(getString(R.string.payment_by_tcode))
                        .item1ClickListener(() -> {
                            // T-code goes straight to the code-entry popup for this order's
                            // number.
                            payType = 3;
                            actionPopupWindow.hide();
                            payByTcode(orderInfo.getOrder_no());
                        })
                        .bottomStr(getString(R.string.cancel))
                        .bottomColor(SkinUtils.getColor(R.color.themeColor))
                        .bottomClickListener(() -> actionPopupWindow.hide())
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();
            }
        }

        actionPopupWindow.show();
    }


    /**
     * Code 0 means the user confirmed: an empty code shows an error, otherwise the presenter is
     * asked to pay and replies through tcodePayState. Code 1 opens tcodeUrl when it is set. Other
     * codes are ignored.
     */
    private void payByTcode(String orderno) {
            TCodePayPopupWindow tCodePayPopupWindow = new TCodePayPopupWindow(getActivity());
            tCodePayPopupWindow.show(new TCodePayPopupWindow.TCodePayCallback() {
                @Override
                public void onTCodePayCallback(int code, String tcode) {
                    if (code == 0) {
                        if (TextUtils.isEmpty(tcode)) {
                            showSnackErrorMessage(getString(R.string.please_enter_tcode));
                            return;
                        }
                        showCenterLoading(getString(R.string.pay_status_paying));
                        mPresenter.tcodePay(orderno, tcode);//T-CODE支付
                    } else if (code == 1) {
                        if (!TextUtils.isEmpty(tcodeUrl)) {
                            CustomWEBActivity.startWithUrls(getActivity(),new String[]{tcodeUrl});
                        }
                    }
                }
            });
    }

    /**
     * The pattern "#0.00" always gives at least one integer digit and two decimals, so 0.5 becomes
     * "0.50" and 3 becomes "3.00". DecimalFormat uses the default locale's symbols, so the
     * separator can be a comma.
     */
    public static String formatMoney(double value) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(value);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_order_detail;
    }
}
