/*
 * Builds the pharma menu: each call returns a new HashMap from five group keys to lists of item
 * labels.
 */
package com.example.rajat.villagersp.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandDataProviderPharma {

    /**
     * No state is kept between calls; each list is a fresh ArrayList in add order, and a missing
     * key yields null from get.
     */
    public static HashMap<String,List<String>> getInfo()
    {
        HashMap<String,List<String>> PharmaDetails=new HashMap<String,List<String>>();

        List<String> Prescription=new ArrayList<String>();
        Prescription.add("Acne");
        Prescription.add("Anti-Convulsant");
        Prescription.add("Pain Relievers");
        Prescription.add("Analgsic");
        Prescription.add("Anti-Depresant");

        List<String> Diabetes=new ArrayList<String>();
        Diabetes.add("Nutrition");
        Diabetes.add("Supplement");
        Diabetes.add("Blood glucoce");
        Diabetes.add("Diabetes Medication");
        Diabetes.add("ED/Impotence");

        // "Supplement" is added twice, and since ArrayList keeps repeats, the returned list has
        // five entries of which two are equal.
        List<String> Wellness=new ArrayList<String>();
        Wellness.add("Fitness");
        Wellness.add("Supplement");
        Wellness.add("Speciality");
        Wellness.add("Nutrition");
        Wellness.add("Supplement");

        List<String> OTC=new ArrayList<String>();
        OTC.add("Health Care");
        OTC.add("Lipstick & Nail Polish");
        OTC.add("Beauty Gift Hamper");
        OTC.add("Personal Grooming");
        OTC.add("Travel Bags");

        List<String> Personal_Care=new ArrayList<String>();
        Personal_Care.add("Face Care");
        Personal_Care.add("Nail care");
        Personal_Care.add("Hair Care");
        Personal_Care.add("Body Care");
        Personal_Care.add("Bath & Spa");

        // Iteration over these keys follows HashMap's unspecified order, not this put order; keys
        // such as "OTC" and "Personal_Care" must be matched exactly.
        PharmaDetails.put("Prescription",Prescription);
        PharmaDetails.put("Diabetes",Diabetes);
        PharmaDetails.put("Wellness",Wellness);
        PharmaDetails.put("OTC",OTC);
        PharmaDetails.put("Personal_Care",Personal_Care);

        return  PharmaDetails;

    }
}
