/*
 * Groups NameIDJson items into sections keyed by the pinyin that TextViewUtils returns for each
 * name's first character, then sorts the sections by key. Each section holds its items in input
 * order.
 */
package org.teltabex.app.module.more.widget.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.utils.TextViewUtils;

public class OrgnaizationItemJson {
    public String key;
    public List<NameIDJson> list;

    public OrgnaizationItemJson(String key, List<NameIDJson> list) {
        this.key = key;
        this.list = list;
    }

    /**
     * Null input returns null, and an empty list returns an empty list. An empty name makes
     * substring(0,1) throw StringIndexOutOfBoundsException.
     */
    public static List<OrgnaizationItemJson> createItemJsonList(List<NameIDJson> itemList){
        if(itemList==null)
            return null;
        List<OrgnaizationItemJson> temp = new ArrayList<>();
        for(NameIDJson m:itemList){
            String key = TextViewUtils.getPinyin(m.name.substring(0,1));
            // searchOrgItemJson removes a matching section from temp before returning it, so
            // re-adding it below never leaves two sections with the same key.
            OrgnaizationItemJson orgnni = searchOrgItemJson(key,temp);
            orgnni.list.add(m);
            temp.add(orgnni);
        }
        // Keys are compared with String natural order, which is case-sensitive.
        temp.sort(Comparator.comparing(o -> o.key));
        return temp;
    }


    /**
     * Returns and removes the section whose key equals name, or a new empty section if none
     * matches. Returning straight after remove avoids ConcurrentModificationException.
     */
    private static OrgnaizationItemJson searchOrgItemJson(String name, List<OrgnaizationItemJson> searchList ){
        for(OrgnaizationItemJson model:searchList){
            if(model.key.equals(name)){
                searchList.remove(model);
                return model;
            }
        }
        return new OrgnaizationItemJson(name,new ArrayList<>());
    }

    @Override
    public String toString() {
        return "OrgnaizationItemJson{" +
                "key='" + key + '\'' +
                ", list=" + list +
                '}';
    }
}
