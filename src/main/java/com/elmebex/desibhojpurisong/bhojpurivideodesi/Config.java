/*
 * MainActivity replaces allItemsInSectionSingleSection after each fetch and filters that fetch by
 * HEADER_NAME; the fields are static, so they carry values across screens only while the process
 * lives.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;

import java.util.ArrayList;

/**
 * State shared between the screens: the selected singer's video list and the player's position in
 * it.
 */
public class Config {
    public static ArrayList<SingleItemModel> allItemsInSectionSingleSection = new ArrayList<SingleItemModel>();
    public static String YOUTUBE_SELECTED_VIDEO_ID = "";
    public static String YOUTUBE_CURRENT_VIDEO_ID = "";
    public static int YOUTUBE_CURRENT_VIDEO_Number = 0;
    public static String HEADER_NAME = "";
}
