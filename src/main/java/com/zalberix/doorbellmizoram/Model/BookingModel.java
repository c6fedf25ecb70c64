package com.zalberix.doorbellmizoram.Model;

/**
 * Type of Common.currentBooking; nothing reads or writes its contents yet.
 */
public class BookingModel {
}
