/*
 * Static mutable fields shared by any class in the process. The four lists start null and all four
 * flags start false, and nothing here synchronizes access to them.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.model;

import java.util.ArrayList;
import java.util.List;

public class NTP_File_Utils {
    public static List<String> recipe_desc;
    public static List<String> imagelist;
    public static ArrayList<String> packArr = null;
    public static boolean packageisLoad = false;
    public static ArrayList<String> namearr = null;
    public static boolean isload = false;
    public static boolean fav = false;
    public static boolean tab = false;
}
