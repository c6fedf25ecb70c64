/*
 * Holds database path names and three static slots shared by every screen; ServiceHomeFragment
 * fills currentOrder before opening the next activity, so its readers depend on that assignment.
 */
package com.zalberix.doorbellmizoram.Common;

import com.zalberix.doorbellmizoram.Model.BookingModel;
import com.zalberix.doorbellmizoram.Model.OrderModel;
import com.zalberix.doorbellmizoram.Model.UserModel;

public class Common {
    public static final String USER_REFERENCE = "Users";
    public static final String USER_CHILD = "User";
    public static final String USER_ID_CHILD = "UserID";
    public static final String ORDER_PRODUCTS_CHILD = "Orders";
    public static UserModel currentUser;
    public static OrderModel currentOrder;
    public static BookingModel currentBooking;
}
