/*
 * Carries one order between screens as a Parcelable. writeToParcel writes the nineteen fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR is how
 * Android rebuilds the object. The only constructor reads from a Parcel and no method assigns a
 * field later, so after creation the object only exposes values through its getters.
 */
package com.evratix.thinksnsplus.data.beans.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order of software for a device: status 0 unpaid, 1 paid, else failed.
 */
public class OrderInfo implements Parcelable {
    private String order_no;
    private int status;
    private String car_make;
    private String product_name;
    private String device_sn;
    private String vin;
    private String car_model;
    private String car_year;
    private String expiration_start;
    private String expiration_end;
    private String create_time;
    /**
     * Amounts are doubles and travel with writeDouble and readDouble, so a round trip returns the
     * same bits; any rounding for display happens elsewhere.
     */
    private double product_price;
    private double original_price;
    private double tax;
    private double freight;
    private double pay_jifen;
    private double pay_price;
    private int is_tcode;
    private String tcode_url;

    /**
     * Reads in exactly the order writeToParcel writes: one string, an int, nine strings, six
     * doubles, an int, then a string. Adding, removing or reordering a field on only one side
     * shifts every later read, so the doubles would be read from string data and the object would
     * come back corrupted.
     */
    protected OrderInfo(Parcel in) {
        order_no = in.readString();
        status = in.readInt();
        car_make = in.readString();
        product_name = in.readString();
        device_sn = in.readString();
        vin = in.readString();
        car_model = in.readString();
        car_year = in.readString();
        expiration_start = in.readString();
        expiration_end = in.readString();
        create_time = in.readString();
        product_price = in.readDouble();
        original_price = in.readDouble();
        tax = in.readDouble();
        freight = in.readDouble();
        pay_jifen = in.readDouble();
        pay_price = in.readDouble();
        is_tcode = in.readInt();
        tcode_url = in.readString();
    }

    /**
     * Null strings survive a round trip, since Parcel.writeString records null and readString
     * returns it, so a field that was never set stays null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_no);
        dest.writeInt(status);
        dest.writeString(car_make);
        dest.writeString(product_name);
        dest.writeString(device_sn);
        dest.writeString(vin);
        dest.writeString(car_model);
        dest.writeString(car_year);
        dest.writeString(expiration_start);
        dest.writeString(expiration_end);
        dest.writeString(create_time);
        dest.writeDouble(product_price);
        dest.writeDouble(original_price);
        dest.writeDouble(tax);
        dest.writeDouble(freight);
        dest.writeDouble(pay_jifen);
        dest.writeDouble(pay_price);
        dest.writeInt(is_tcode);
        dest.writeString(tcode_url);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name whenever it rebuilds an OrderInfo
     * from a Parcel, for example the order MyOrderDetailActivity puts into the fragment arguments;
     * newArray supports reading typed arrays.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getVin() {
        return vin;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getExpiration_start() {
        return expiration_start;
    }

    public String getExpiration_end() {
        return expiration_end;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getProduct_price() {
        return product_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getTax() {
        return tax;
    }

    public double getFreight() {
        return freight;
    }

    public double getPay_jifen() {
        return pay_jifen;
    }

    public double getPay_price() {
        return pay_price;
    }

    public int getIs_tcode() {
        return is_tcode;
    }

    public String getTcode_url() {
        return tcode_url;
    }
}
