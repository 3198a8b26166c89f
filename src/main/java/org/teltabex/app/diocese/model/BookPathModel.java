/*
 * Table-of-contents model for a book, whose tableContent list mixes category header rows (type
 * "cate") with item rows. One addHistoryItem overload keeps a most-recent-first list of at most
 * six visited items. The other strips history and header rows, then inserts a header followed by
 * another model's rows. getSemgentListHeader turns each category row into an empty BookPathModel,
 * and getCellType maps rows to view types 5 and 6.
 */
package org.teltabex.app.diocese.model;

import java.util.ArrayList;
import java.util.List;

public class BookPathModel {
    public int id;
    public String title;
    public String description;
    public String thumbnail;
    public String type; //cate 分类

    public List<BookItemModel> tableContent;


    public BookPathModel(String title, String type, List<BookItemModel> tableContent) {
        this.title = title;
        this.type = type;
        this.tableContent = tableContent;
    }

    public void addHistoryItem(BookItemModel aItem ){
        if (aItem == null){
            return;
        }
        if (this.tableContent == null){
            this.tableContent = new ArrayList<>();
        }
        // A match needs an equal title and id; the break right after remove stops the for-each
        // loop from continuing over the changed list.
        for (BookItemModel aModel : tableContent){
            if (aModel.title.equals(aItem.title) && aModel.id == aItem.id){
                tableContent.remove(aModel);
                break;
            }
        }
        BookItemModel model  = new BookItemModel(aItem.title,aItem.type, aItem.id);
        model.isHisotry = true;
        tableContent.add(0,model);
        // Caps the list at six rows, so adding a seventh drops the last one.
        if (tableContent.size() > 6){
            tableContent.remove(tableContent.size() - 1);
        }
    }

    public void addHistoryItem(BookPathModel item){
        if (item == null){
            return;
        }
        // Walks indexes 8 down to 0, removing history rows and rows with id -1. Going backwards
        // keeps the lower indexes valid after each removal. Only the first nine positions are
        // checked, so such rows further down remain.
        int index  = 8;
        while (index > -1){
            if (tableContent.size() > index){
                BookItemModel aModel = tableContent.get(index);
                if (aModel.isHisotry){
                    tableContent.remove(index);
                }else if (aModel.id == -1){
                    tableContent.remove(index);
                }
            }
            index--;
        }

        // With no source rows, the list is left stripped and nothing is added.
        if (item.tableContent == null || item.tableContent.isEmpty()){
            return;
        }

        // The header gets id -1, which is the marker the loop above uses to remove it on the next
        // call. Example: source rows A and B give header, A, B at indexes 0 to 2, ahead of any
        // remaining rows.
        BookItemModel model  = new BookItemModel(item.title,"cate",-1);
        tableContent.add(0,model);
        int aIndex = 0;
        while (aIndex < item.tableContent.size()){
            BookItemModel aModel = item.tableContent.get(aIndex);
            tableContent.add(aIndex + 1,aModel);
            aIndex++;
        }
    }
    @Override
    public String toString() {
        return "BookPathModel{" +
                "title='" + title + '\'' +
                ", tableContent=" + tableContent +
                '}';
    }

    public static class BookItemModel{
        public int id;
        public String title;
        public String type; //cate 分类
        public boolean isHisotry;

        public BookItemModel(){

        }

        public BookItemModel(String title, String type, int id) {
            this.title = title;
            this.type = type;
            this.id = id;
        }

        /**
         * Returns 5 for category headers and 6 for every other row, including one with a null
         * type.
         */
        public int getCellType(){
            if ("cate".equals(type)){
                return  5;
            }
            return  6;
        }

        @Override
        public String toString() {
            return "BookItemModel{" +
                    "title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * 获取多segment 列表
     */
    public List<BookPathModel> getSemgentListHeader(){
        // Returns null when there is no list; otherwise it returns one new, row-less model per
        // category row, in list order. Every row needs a non-null type, because equals is called
        // on it.
        if (tableContent == null){
            return null;
        }

        List<BookPathModel> bookList = new ArrayList<>();
        for (BookItemModel aModel:tableContent){
            if (aModel.type.equals("cate")){
                BookPathModel pathModel = new BookPathModel(aModel.title,aModel.type,new ArrayList<BookItemModel>());
                bookList.add(pathModel);
            }
        }
        return bookList;
    }
}
