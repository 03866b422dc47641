/*
 * Builds an AND-joined equality WHERE clause and its positional arguments from name/value pairs,
 * keeping both lists in the order they were added.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import java.util.ArrayList;

public class DBSelection {
    private ArrayList<String> selections = new ArrayList<>();
    private ArrayList<String> args = new ArrayList<>();

    public DBSelection(){
    }

    public String getSelection(){
        StringBuilder builer = new StringBuilder();
        // The always-true "1 = 1" lets every condition be prefixed with " and " and keeps the
        // clause valid with no parameters; names a and b give "1 = 1 and a = ?  and b = ? ".
        builer.append("1 = 1");
        for (String column : selections){
            builer.append(" and ");
            builer.append(column);
            builer.append(" = ? ");
        }

        return builer.toString();
    }

    public String[] getSelectionArg(){
        return args.toArray(new String[args.size()]);
    }

    public DBSelection addParameter(String name, String value){
        selections.add(name);
        args.add(value);
        return this;
    }

    public DBSelection addParameter(String name, Object value){
        selections.add(name);
        // A null value is stored as the text "null".
        args.add(String.valueOf(value));
        return this;
    }

    public void clear(){
        if (args != null)
            args.clear();

        if (selections != null)
            selections.clear();
    }
}
