/*
 * Builds the lifestyle menu as a new HashMap from six group keys, Women, Men, Kids, Accessories,
 * Brands and Sports, to lists of item labels.
 */
package com.example.rajat.villagersp.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandDataProviderLifestyle {


    /**
     * Allocates every list and the map on each call, so the caller owns the result and may change
     * it freely without affecting later calls.
     */
    public static HashMap<String,List<String>> getInfo()
    {
        HashMap<String,List<String>> LifestyleDetails=new HashMap<String,List<String>>();

        // Women holds sixteen labels against five to seven in the other groups, so any view sizing
        // rows per group must not assume a fixed count.
        List<String> Women =new ArrayList<String>();
        Women.add("Clothing");
        Women.add("Ethenic Wear");
        Women.add("Bags");
        Women.add("Shoes");
        Women.add("Accessories");
        Women.add("Beauty Grooming");
        Women.add("Daily picks");
        Women.add("Lingerie & Nightwear");
        Women.add("The Winter Wrap");
        Women.add("Brands");
        Women.add("International Brands");
        Women.add("Designers");
        Women.add("Botiques");
        Women.add("Fashion Jewwllery");
        Women.add("Clearance Sale");
        Women.add("Under 999/- Store");

        List<String> Men=new ArrayList<String>();
        // Several groups end with a "View All" label, which is stored as an ordinary item; nothing
        // here marks it as different from the others.
        Men.add("Shoes");
        Men.add("Clothing");
        Men.add("Watches");
        Men.add("Bags");
        Men.add("View All");

        List<String> Kids=new ArrayList<String>();
        Kids.add("Boys Clothing");
        Kids.add("Boys Shoes");
        Kids.add("Accessories");
        Kids.add("Girls Shoes");
        Kids.add("Kids Home Fashion");
        Kids.add("Girls Clothing");
        Kids.add("View All");

        List<String> Accessories=new ArrayList<String>();
        Accessories.add("Women Bags");
        Accessories.add("Women Watches");
        Accessories.add("Women Sunglasses");
        Accessories.add("Women BeltsWomen Beauty");
        Accessories.add("Fashion Jewellery");
        Accessories.add("Men Bags");
        Accessories.add("View All");

        List<String> Brands=new ArrayList<String>();
        Brands.add("International");
        Brands.add("Featured");
        Brands.add("Botiques");
        Brands.add("Villagers");
        Brands.add("View All");

        List<String> Sports=new ArrayList<String>();
        Sports.add("Men Shoes");
        Sports.add("Men Clothing");
        Sports.add("Women Shoes");
        Sports.add("Health Care");
        Sports.add("View All");

        // HashMap gives no ordering guarantee, so iterating keys may not follow this put order;
        // lookups must use these exact case-sensitive strings.
        LifestyleDetails.put("Women",Women);
        LifestyleDetails.put("Men",Men);
        LifestyleDetails.put("Kids",Kids);
        LifestyleDetails.put("Accessories",Accessories);
        LifestyleDetails.put("Brands",Brands);
        LifestyleDetails.put("Sports",Sports);

          return LifestyleDetails;

    }
}
