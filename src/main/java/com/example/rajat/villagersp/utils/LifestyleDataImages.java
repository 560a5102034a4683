/*
 * Supplies fixed lists of subcategory entries, chosen by a category name within one of four method
 * groups. Each of the four lookup methods empties one shared static list, walks an if/else chain
 * that compares the category name case-insensitively, and appends BeanForSubCategory objects. Each
 * object is built from an image URL, a label and a digit string, and the method then returns that
 * same shared list. Nothing is read from outside and no call order is required. Each call does
 * replace whatever the previous call, to any of the four methods, left in the list.
 */
package com.example.rajat.villagersp.utils;

import com.example.rajat.villagersp.models.BeanForSubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state. Both fields are static, so every caller shares one result list and one
 * scratch reference, and the methods need no instance.
 */
public class LifestyleDataImages {
    /**
     * The single result list returned by all four methods. Each call clears and refills this same
     * object, so a list a caller received earlier changes under it on the next call. A caller that
     * must keep entries across calls needs its own copy, for example new ArrayList<>(result).
     * Element order is the order in which the add calls run, so moving lines reorders the result.
     */
    static List<BeanForSubCategory> myList = new ArrayList<>();
    /**
     * Scratch reference reassigned before each add. It carries nothing between calls. After a call
     * it points at the last bean added, or still at an older one if no branch matched. It stays
     * null until some branch first runs.
     */
    static BeanForSubCategory beanForSubCategory = null;

    /**
     * Returns the list for one of six category names: CLOTHING, FOOTWEAR, WATCHES, BAG PACKS,
     * ACCESSORIES or SPORTS WEAR. equalsIgnoreCase makes "Clothing" and "clothing" select the same
     * branch, but spacing must match exactly. For example, "BAG  PACKS" with two spaces falls
     * through every branch and yields an empty list.
     */
    public static List<BeanForSubCategory> getMenURLwithName(String categoryName) {
        // Clearing first keeps two calls' entries from mixing. It runs before the comparison, so a
        // null categoryName still empties the shared list and then throws NullPointerException
        // from categoryName.equalsIgnoreCase.
        myList.clear();
        // At most one branch runs per call. The six names differ, so the order of the tests does
        // not change which entries come back. A name that matches none of them, such as BOOKS,
        // returns the emptied list.
        if (categoryName.equalsIgnoreCase("CLOTHING")) {
            // Each entry takes three strings in constructor order: image URL, label, then a digit
            // string. Every entry is one new-then-add pair. This branch adds 10 entries, Shirts
            // first and Fabrics last.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/shirt.jpg", "Shirts", "3");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/tshirt.jpg", "T-Shirts", "2");
            myList.add(beanForSubCategory);
            // Ethnic Wear and Suits & Blazers both pass 133 as the third argument, so within this
            // list a lookup by that value finds two entries.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/ethnic.jpg", "Ethnic Wear", "133");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/suites.jpg", "Suits & Blazers", "133");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/trouser.jpg", "Trousers", "42");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/winter.jpg", "Winter Wear", "167");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/cata_images/jeans.jpg", "Jeans", "41");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/inner.jpeg", "Shorts", "46");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/clothing/sports.jpg", "Sports Wear", "134");
            myList.add(beanForSubCategory);
            // Spaces in the path are written as %20, so the literal is already a percent-encoded
            // URL. Typing a raw space instead would change the string the bean holds.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/main%20category%20name/fabrics%20men.jpg", "Fabrics", "135");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("FOOTWEAR")) {
            // FOOTWEAR branch: 8 entries, Casual Shoes through Boots. Labels are passed exactly as
            // written, so the lower-case "socks" keeps that casing wherever the label is shown.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/casual1-men.jpeg", "Casual Shoes", "32");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/formal1-men.jpeg", "Formal Shoes", "140");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/loafer-men.jpg", "Loafer", "141");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/slipper-men.jpeg", "Slippers", "142");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/sandal-men.jpg", "Sandals", "14");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/sports1-men.jpeg", "Sports Shoes", "30");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/socks-men.jpeg", "socks", "143");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/boot1-men.jpg", "Boots", "15");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("WATCHES")) {
            // WATCHES branch: 4 entries. getWomenURLwithName repeats the same labels and third
            // values (35, 37, 36, 139) with different image files. The literals are separate, so
            // editing one method leaves the other unchanged.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/analog-men.jpeg", "Analog", "35");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/digital-men.jpeg", "Digital", "37");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/chronograph-men.jpeg", "Chronograph", "36");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/sports-men.jpeg", "Sports", "139");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("BAG PACKS")) {
            // BAG PACKS branch: 5 entries. The School Bags URL here is the identical string used
            // in getWomenURLwithName, but each method holds its own literal.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/laptop%20bag.jpg", "Laptop Bags", "123");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/school%20bag.jpg", "School Bags", "144");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/trolley.jpg", "Trolley Bags", "145");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/office%20bag-men.jpg", "Office Bags", "146");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/rucksack-men.jpeg", "Rucksack", "147");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("ACCESSORIES")) {
            // ACCESSORIES branch: 8 entries, Wallets through Caps. Caps passes 160, a value
            // getWomenURLwithName gives to Hair Straightner.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/wallet%20men.jpg", "Wallets", "39");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/belt%20men.jpeg", "Belts", "136");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/tie%20men.jpg", "Ties", "137");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/sunglasses%20men.jpeg", "Sunglasses", "18");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/trimmer%20men.jpg", "Trimmer", "138");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/grooming%20kit%20men.jpg", "Grooming Kit", "83");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/shavers%20men.jpg", "Shavers", "169");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/cap%20men.jpeg", "Caps", "160");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("SPORTS WEAR")) {
            // SPORTS WEAR branch: 4 entries. Sports T-Shirt passes 2, the same third value as
            // T-Shirts in the CLOTHING branch above. Shorts(Gym Wear) passes 163, which
            // getWomenURLwithName uses for Track Suit, so these values are not unique across
            // branches or methods.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/sports%20t%20shirt%20men.jpeg", "Sports T-Shirt", "2");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/track%20pant%20men.jpeg", "Track Pant", "161");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/track%20suit%20men.jpeg", "Track Suit", "162");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/gym%20wear%20men.jpeg", "Shorts(Gym Wear)", "163");
            myList.add(beanForSubCategory);


        }
        // Returns the shared field itself rather than a copy. The caller's reference and myList
        // stay one object until any of the four methods is called again and clears it.
        return myList;
    }

    /**
     * Same contract as getMenURLwithName over the same six category names, tested in a different
     * order: CLOTHING, WATCHES, BAG PACKS, SPORTS WEAR, FOOTWEAR, ACCESSORIES. Only one name can
     * match, so the order changes nothing. The branches add 10, 4, 5, 8, 10 and 10 entries.
     */
    public static List<BeanForSubCategory> getWomenURLwithName(String categoryName) {
        // Clears the list shared with the other three methods, so a result obtained earlier from
        // any of them is emptied here too.
        myList.clear();
        if (categoryName.equalsIgnoreCase("CLOTHING")) {
            // CLOTHING branch: 10 entries from Tops to Winter Wear. T-Shirts 2, Jeans 41, Shorts
            // 46 and Trouser 42 reuse the third values of the matching getMenURLwithName entries.
            // Sports Wear passes 150, where that method passes 134.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/top.jpeg", "Tops", "1");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/t-shirt.jpeg", "T-Shirts", "2");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/jeans.jpeg", "Jeans", "41");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/skirt.jpg", "Skirts", "148");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/shorts.jpeg", "Shorts", "46");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/innerwear.jpeg", "Inner Wear", "149");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/sports%20wear.jpeg", "Sports Wear", "150");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/trouser.jpeg", "Trouser", "42");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/ethnic.jpeg", "Ethenic Wear", "151");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/clothing%20women/winter%20wear.jpeg", "Winter Wear", "26");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("WATCHES")) {
            // WATCHES branch: 4 entries with the labels and third values of the WATCHES branch in
            // getMenURLwithName, each with its own image file.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/analog-women.jpeg", "Analog", "35");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/digital-women.jpg", "Digital", "37");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/chronograph-women.jpeg", "Chronograph", "36");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/watches/sports-women.jpeg", "Sports", "139");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("BAG PACKS")) {
            // BAG PACKS branch: 5 entries with the same labels and third values as
            // getMenURLwithName (123, 144, 145, 146, 147). Of the five URLs, only the School Bags
            // one is identical between the two methods.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/bagpack-women.jpeg", "Laptop Bags", "123");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/school%20bag.jpg", "School Bags", "144");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/trolley1.jpg", "Trolley Bags", "145");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/office%20bag-women.jpeg", "Office Bags", "146");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/bagpack/rucksack-women.jpg", "Rucksack", "147");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("SPORTS WEAR")) {
            // SPORTS WEAR branch: 8 entries. Labels shared with getMenURLwithName carry different
            // numbers here. Track Pant is 162 here against 161 there, and Track Suit is 163
            // against 162, so a label alone does not fix the third value.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/sports%20t%20shirt%20women.jpeg", "Sports T-Shirt", "2");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/track%20pant%20women.jpeg", "Track Pant", "162");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/track%20suit%20women.jpg", "Track Suit", "163");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/gym%20wear%20women.jpeg", "Gym Wear", "164");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/tights%20women.jpg", "Tights", "170");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/sports%20bra.jpg", "Sports Bras", "165");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/shorts%20women.jpeg", "Shorts", "46");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/sports%20wear/swim%20suit%20women.jpeg", "Swim Suit", "166");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("FOOTWEAR")) {
            // FOOTWEAR branch: 10 entries starting with Flats and Heels. Casual Shoes 32, Sandals
            // 14, Sports Shoes 30 and Boots 15 match getMenURLwithName. Formal Shoes, Loafer,
            // Slippers and socks take their own values, 153 through 156 in add order.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/flats%20women.jpg", "Flats", "13");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/heels%20women.jpg", "Heels", "152");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/casual-women.jpeg", "Casual Shoes", "32");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/formal-women.jpeg", "Formal Shoes", "153");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/loafer-women.jpeg", "Loafer", "154");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/slipper-women.jpeg", "Slippers", "155");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/sandal-women.jpeg", "Sandals", "14");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/sports-women.jpg", "Sports Shoes", "30");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/socks-women.jpeg", "socks", "156");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/footware/boot-women1.jpeg", "Boots", "15");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("ACCESSORIES")) {
            // ACCESSORIES branch: 10 entries, Wallets through Caps. Caps passes 161 here but 160
            // in getMenURLwithName, and 160 belongs to Hair Straightner here. The same number
            // therefore labels different items depending on which method was called.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/wallet%20women.jpeg", "Wallets", "39");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/belt%20women.jpg", "Belts", "136");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/grooming%20women.jpeg", "Grooming", "93");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/sunglasses%20women.jpeg", "Sunglasses", "54");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/makeup%20women.jpeg", "Makeup", "157");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/hair%20dryer%20women.jpg", "Hair Drier", "159");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/deodrant%20women.jpeg", "Deodrants", "79");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/hair%20straighter%20women.jpg", "Hair Straightner", "160");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/hair%20care%20women.jpeg", "Hair Care", "87");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/acessories/cap%20women.jpeg", "Caps", "161");
            myList.add(beanForSubCategory);

        }
        // Hands back the shared list. An empty result means the name matched none of the six
        // branches.
        return myList;
    }

    /**
     * Built like getMenURLwithName but over a different set of six names: CLOTHING, FOOTWEAR,
     * BOOKS, TOYS, BABY CARE and SCHOOL SUPPLIES. WATCHES, BAG PACKS, ACCESSORIES and SPORTS WEAR
     * have no branch here, so those names return an empty list.
     */
    public static List<BeanForSubCategory> getKidsURLwithName(String categoryName) {
        // This must stay ahead of the if chain. Moved after it, the clear would wipe the entries
        // the branch had just added, and every call would return an empty list.
        myList.clear();
        if (categoryName.equalsIgnoreCase("CLOTHING")) {
            // CLOTHING branch: 5 entries. Shirts 3, Jeans 41 and Shorts & Skirts 46 reuse third
            // values from the other methods' clothing lists. Body suit (171) and Dresses (4) do
            // not.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/body%20suit.JPG", "Body suit", "171");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/shorts%20and%20skirts.jpeg", "Shorts & Skirts", "46");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/shirt.jpg", "Shirts", "3");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/dresses.jpeg", "Dresses", "4");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/jeans.jpg", "Jeans", "41");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("FOOTWEAR")) {
            // FOOTWEAR adds a single catch-all entry (All Footwear, 172), so this name yields a
            // one-element list.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/main%20category%20name/footwear%20kids.jpeg", "All Footwear", "172");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("BOOKS")) {
            // Also a single entry (All Books, 173), giving a one-element list like FOOTWEAR above.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/main%20category%20name/books%20kids.jpg", "All Books", "173");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("TOYS")) {
            // TOYS branch: 8 entries whose third values run 175 to 182, increasing by one in add
            // order.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/pull%20along%20vehicles.jpeg", "Pull Along Vehicle", "175");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/soft%20toys.jpeg", "Soft Toys", "176");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/dolls.jpeg", "Dolls and Houses", "177");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/board%20game.jpg", "Board Game", "178");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/card%20game.jpeg", "Card Game", "179");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/action%20game.jpg", "Action Game", "180");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/remote%20control%20toys.jpeg", "Remote Control Toys", "181");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/educational%20toys.jpg", "Educational Toys", "182");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("BABY CARE")) {
            // BABY CARE branch: 3 entries: Diaper 183, Bath and Skin 184, Bedding 195.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/diapper.jpg", "Diaper", "183");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/bath%20and%20skin.jpeg", "Bath and Skin", "184");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/bedding.jpg", "Bedding", "195");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("SCHOOL SUPPLIES")) {
            // SCHOOL SUPPLIES branch: 4 entries. The first image is a .png and the rest are .jpg
            // or .jpeg. The extension is just part of each literal, and nothing here checks it.
            // School Bags passes 186 here, while the BAG PACKS branches elsewhere use 144.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/water%20bottles.png", "Water Bottles", "185");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/school%20bag.jpg", "School Bags", "186");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/lunch%20box.jpg", "Lunch Box", "187");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/kids/acessories.jpeg", "Accessories", "194");
            myList.add(beanForSubCategory);
        }
        // Returns the shared list. Its largest result is 8 entries (TOYS), and it is empty for an
        // unknown name.
        return myList;
    }

    /**
     * Built like the other three methods but over 14 category names. Only HYBRID FIELD CROPS,
     * HYBRID VEGETABLES and SELECTION VARIETIES add more than one entry. The other 11 branches
     * each add exactly one, so those names produce a one-element list.
     */
    public static List<BeanForSubCategory> getAgricultureURLwithName(String categoryName) {
        // Same clearing step. A name that only the other methods know, such as CLOTHING, matches
        // nothing here and returns the emptied list.
        myList.clear();
        if (categoryName.equalsIgnoreCase("HYBRID FIELD CROPS")) {
            // HYBRID FIELD CROPS branch: 6 entries, Bajra first and Mustard last.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/bajra.jpg", "Bajra", "95");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/corn.jpg", "Corn", "199");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/cotton.jpg", "Cotton", "93");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/paddy.jpg", "Paddy", "92");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/sorghum.jpg", "Sorghum", "94");
            myList.add(beanForSubCategory);
            // Mustard passes 226 here, while SELECTION VARIETIES below uses the same mustard.jpg
            // URL with 100. Paddy does the same with 92 here and 101 there, so an image URL does
            // not identify an entry.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/mustard.jpg", "Mustard", "226");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("HYBRID VEGETABLES")) {
            // HYBRID VEGETABLES branch: the longest list in the class, with 25 entries. The third
            // values do not rise in add order. For example, Onion 207 follows Hot Pepper 208, and
            // Radish 227 sits between Spongegourd 211 and Sweet Pepper 212. Code that needs them
            // sorted must sort the list itself.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/beetroot.jpg", "Beetroot", "200");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/bittergourd.jpg", "Bittergourd", "98");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/bottlegourd.jpg", "Bottlegourd", "99");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/bhindi.jpg", "Bhindi", "97");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/brinjal.jpg", "Brinjal", "201");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/cabbage.jpg", "Cabbage", "202");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/carrot.jpg", "Carrot", "203");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/coriander.jpg", "Coriander", "204");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/cucumber.jpg", "Cucumber", "205");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/frenchbean.jpg", "FrenchBean", "206");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/hot%20pepper.jpg", "Hot Pepper", "208");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/onion.jpg", "Onion", "207");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/pea.jpg", "Pea", "209");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/ridgegourd.jpg", "Ridgegourd", "210");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/sponge%20gourd.jpg", "Spongegourd", "211");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/radish.jpg", "Radish", "227");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/sweet%20pepper.jpg", "Sweet Pepper", "212");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/sweet%20corn.jpg", "Sweet Corn", "213");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/tomato.jpg", "Tomato", "214");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/watermalon.jpg", "Water Melon", "215");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/pumpkin.jpg", "Pumpkin", "216");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/cauliflower.jpg", "Cauliflower", "217");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/tinda.jpg", "Tinda", "218");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/spinach.jpg", "Spinach", "219");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/cowpea.jpg", "Cowpea", "220");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("SELECTION VARIETIES")) {
            // SELECTION VARIETIES branch: 4 entries. Mustard and Paddy reuse the HYBRID FIELD
            // CROPS image URLs with different third values.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/groundnut.jpg", "Ground Nut", "221");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/mustard.jpg", "Mustard", "100");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/paddy.jpg", "Paddy", "101");
            myList.add(beanForSubCategory);
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/sorghum%20sudan%20grass.jpg", "Sorghum Sudhan Grass", "224");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("RESEARCH WHEAT")) {
            // From here to the end of the chain, each branch adds exactly one entry.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/wheat%20super.jpg", "Wheat Super", "103");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("RESEARCH PADDY")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/agriculture/research%20paddy.jpg", "Research Paddy", "222");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("BASIC NUTRITION")) {
            // This branch and those below take their image URLs from a different folder prefix
            // than the crop branches above. Each URL is a complete literal, so there is no shared
            // base path to update.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/basic%20nutrients.jpeg", "Basic Nutrition", "223");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("WATER SOLUBLE FERTILISERS")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/water%20soluble%20fertilizer.jpg", "Water Soluble Fertilisers", "116");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("SECONDARY NUTRIENTS")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/secondary%20nutrients.jpg", "Secondary Nutrients", "228");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("MICRONUTRIENTS")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/micro%20nutrients.jpg", "Micro Nutrients", "114");
            myList.add(beanForSubCategory);

        } else if (categoryName.equalsIgnoreCase("BIOSTIMULANTS")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/bio%20stimulant.jpg", "Biostimulants", "115");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("FUNGICIDES")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/fungucides.jpg", "Fungicides", "121");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("HERBICIDES")) {
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/herbicides.jpg", "Herbicides", "122");
            myList.add(beanForSubCategory);


        } else if (categoryName.equalsIgnoreCase("INSECTICIDES")) {
            // Last test in the chain. A new category needs another else-if after this one. Reusing
            // one of the 14 names above would give a branch that never runs, because the earlier
            // test matches first.
            beanForSubCategory = new BeanForSubCategory("http://www.catalog-images.example/lifestyle%20image/agriculture/insectisides.jpg", "Insecticides", "119");
            myList.add(beanForSubCategory);

        }
        // Returns the shared list: 25 entries at most (HYBRID VEGETABLES), one for most names, and
        // none for an unknown name.
        return myList;
    }

}
