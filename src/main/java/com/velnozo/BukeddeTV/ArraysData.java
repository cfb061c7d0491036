package com.velnozo.BukeddeTV;

import java.util.ArrayList;

/**
 * Video lists shared by the screens. Splash fills titleVideosArr and idVideosArr for Home's list;
 * Home.searchSlGeek fills the search lists. Each title list pairs by index with its id list.
 */
public class ArraysData {

    public static ArrayList<String> titleVideosArr = new ArrayList<>();
    public static ArrayList<String> idVideosArr = new ArrayList<>();
    public static ArrayList<String> titleSearchVideosArr = new ArrayList<>();
    public static ArrayList<String> idSearchArr = new ArrayList<>();
    public static ArrayList<String> titleArr = new ArrayList<>();
    public static ArrayList<String> idArr = new ArrayList<>();
}
