/*
 * Declares no fields or methods, so its instances hold no data.
 */
package com.example.rajat.villagersp.models;

public class ProductInfoModel {
}
