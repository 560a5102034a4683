/*
 * Builds the grocery menu: a fresh HashMap from group key to its list of item labels, created anew
 * on every call.
 */
package com.example.rajat.villagersp.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandDataProviderGrocery {

    /**
     * Returns a new map each time, so edits by one caller do not reach another; get returns null
     * for any key not put below.
     */
    public  static HashMap<String,List<String>> getInfo()
    {
        HashMap<String,List<String>> GroceryDetails=new HashMap<String,List<String>>();

        // Each list is an ArrayList, so item labels come back in the order they are added here.
        List<String> Beverages=new ArrayList<String>();
        Beverages.add("Energy Drinks");
        Beverages.add("Tea Coffee");
        Beverages.add("Fruit Drinks");
        Beverages.add("Organic Beverages");
        Beverages.add("Juices");

        List<String> Buiscuit_ans_Snacks = new ArrayList<String>();

        Buiscuit_ans_Snacks.add("Snacks");
        Buiscuit_ans_Snacks.add("Cakes");
        Buiscuit_ans_Snacks.add("Diary Imported");
        Buiscuit_ans_Snacks.add("Baking Needs");
        Buiscuit_ans_Snacks.add("Jam and Honey");

        List<String> Grocery=new ArrayList<String>();

        Grocery.add("Dal and Pulse");
        Grocery.add("Flours");
        Grocery.add("Organic Staples");
        Grocery.add("Edible Oils");
        Grocery.add("Ghee");

        List<String> Bread_Diary=new ArrayList<String>();
        Bread_Diary.add("Bread Diary");
        Bread_Diary.add("Diary Products");
        Bread_Diary.add("Eggs");
        Bread_Diary.add("Frsh Food");
        Bread_Diary.add("Meals");

        List<String> Beauty=new ArrayList<String>();
        Beauty.add("perfumes & Deos");
        Beauty.add("Lipstick & Nail Polish");
        Beauty.add("Beauty Gift Hampers");
        Beauty.add("Personal Grooming");
        Beauty.add("Travel Bags");

        List<String> Personal_Care=new ArrayList<String>();
        Personal_Care.add("Face Care");
        Personal_Care.add("Nail Care");
        Personal_Care.add("Hair Care");
        Personal_Care.add("Body Care");
        Personal_Care.add("Bath & Spa");

        // Five groups are stored; the map's key iteration order is unspecified and need not match
        // this put order, so a screen listing groups should order the keys itself. Keys are
        // case-sensitive, e.g. "Bread_Diary" and "Personal_Care".
        GroceryDetails.put("Beverages",Beverages);
        GroceryDetails.put("Grocery",Grocery);
        GroceryDetails.put("Bread_Diary",Bread_Diary);
        GroceryDetails.put("Beauty",Beauty);
        GroceryDetails.put("Personal_Care",Personal_Care);

        return GroceryDetails;

    }
}
