/*
 * Builds a fixed two-level menu of agriculture categories: each call makes a new HashMap from
 * group key to a list of item labels and returns it.
 */
package com.example.rajat.villagersp.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandDataProviderAgriculture {

    /**
     * Because the map and lists are created per call, a caller may modify the result without
     * affecting later calls; the cost is rebuilding every list each time.
     */
    public static HashMap<String,List<String>> getInfo()
    {
        HashMap<String,List<String>> AgricultureDetails=new HashMap<String,List<String>>();

        List<String> Seeds=new ArrayList<String>();
        Seeds.add("Hybrid Crop");
        Seeds.add("Hybrid Vegetables");
        Seeds.add("Selection verities");
        Seeds.add("Research Wheats");
        Seeds.add("Wheat Super");

        List<String> BasicNutrition=new ArrayList<String>();
        BasicNutrition.add("MOP");
        BasicNutrition.add("Urea");
        BasicNutrition.add("Phosphate");
        BasicNutrition.add("Granule");
        BasicNutrition.add("Super +B");
        BasicNutrition.add("Super +ZN");
        BasicNutrition.add("Urja Mix");
        BasicNutrition.add("DAP");
        BasicNutrition.add("Urea: Neem Coated");
        BasicNutrition.add("Urja Mix");


        List<String> Yield_Enhancers=new ArrayList<String>();
        Yield_Enhancers.add("Micro Nutrients");
        Yield_Enhancers.add("Bio Stimulants");
        Yield_Enhancers.add("Water Soluble Fertilizers");
        Yield_Enhancers.add("Secondary Nutrients");

        List<String> Crop_Protection=new ArrayList<String>();
        Crop_Protection.add("Insecticides");
        Crop_Protection.add("Seeds Care");
        Crop_Protection.add("Fungicides");
        Crop_Protection.add("Herbicides");

        // HashMap does not keep insertion order, so iterating the keys may not yield Seeds first;
        // code that needs a stable group order must impose it. Keys use underscores, e.g.
        // "Yield_Enhancers", and lookups must match exactly.
        AgricultureDetails.put("Seeds",Seeds);
        AgricultureDetails.put("BasicNutrition",BasicNutrition);
        AgricultureDetails.put("Yield_Enhancers",Yield_Enhancers);
        AgricultureDetails.put("Crop_Protection",Crop_Protection);

        return AgricultureDetails;

    }
}
