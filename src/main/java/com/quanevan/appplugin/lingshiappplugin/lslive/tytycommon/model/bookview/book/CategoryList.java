package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import java.util.ArrayList;

public class CategoryList {
    public ArrayList<Category> categories = new ArrayList<>();

    int insertPosition = 0;

    /**
     * Returns the category with this index, else inserts a new one after the last lower index. For
     * example, [1,3] asking for 2 gives [1,2,3]. insertPosition is reset on each call.
     */
    public Category getCategory(int categoryIndex){
        insertPosition = -1;
        for(int i=0; i<categories.size(); i++) {
            Category info = categories.get(i);
            if (info.categoryIndex == categoryIndex){
                return info;
            }

            if (info.categoryIndex < categoryIndex){
                insertPosition = i;
            }
        }

        Category info = new Category(categoryIndex);

        if (insertPosition + 1 < categories.size()){
            categories.add(insertPosition + 1, info);
        }else{
            categories.add(info);
        }

        return info;
    }
}
