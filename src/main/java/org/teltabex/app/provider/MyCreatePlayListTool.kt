/*
 * Stores a list of playlist sheets under the name "mysheet", and each sheet's songs under that
 * sheet's dateTime, through PlanListFileManager. Each change reads the whole list, edits it in
 * memory and saves the whole list back.
 */
package org.teltabex.app.provider

import android.content.Context

class MyCreatePlayListTool(context: Context) {


    val fileName = "mysheet"
    val manager = PlanListFileManager(context, fileName)

    /**
     * Anything readObjects returns that is not an ArrayList becomes a new empty list. List
     * elements are cast without a check.
     */
    fun readSheetsList(): ArrayList<MySheetItemJson>{
        when(val lis=manager.readObjects(fileName)){
            is ArrayList<*> ->{
                return lis as ArrayList<MySheetItemJson>
            }
            else -> {return ArrayList(0)}
        }
    }
    fun saveSheetToDisk(sheet: MySheetItemJson){
        val items = readSheetsList()
        // Inserting at index 0 keeps the newest sheet first. An existing sheet with the same
        // dateTime is not checked for.
        items.add(0,sheet)
        manager.savePlansObject(items, fileName)
    }
    fun changeSheetItem(sheet: MySheetItemJson){
        val items = readSheetsList()
        // indexOf matches by dateTime only, and gives -1 when the sheet is absent, in which case
        // nothing is saved.
        val index = items.indexOf(sheet)
        if (index < 0) return
        items.set(index,sheet)

        manager.savePlansObject(items, fileName)
    }
    fun deleteSheetItem(sheet: MySheetItemJson){
        val items = readSheetsList()
        items.remove(sheet)
        // A sheet's songs are stored under its dateTime, so that file is removed along with the
        // list entry.
        manager.removeFile(sheet.dateTime)
        manager.savePlansObject(items, fileName)
    }



    //歌單裡的歌
    fun readSongsAtSheet(sheet: MySheetItemJson): ArrayList<MySongsInSheet>{
        when(val lis=manager.readObjects(sheet.dateTime)){
            is ArrayList<*> ->{
                return lis as ArrayList<MySongsInSheet>
            }
            else -> {return ArrayList(0)}
        }
    }
    fun addSongToSheet(song: ArrayList<MySongsInSheet>, sheet: MySheetItemJson){
        val items = readSongsAtSheet(sheet)
        items.addAll(song)
        manager.savePlansObject(items,sheet.dateTime)
    }
    fun removeSongToSheet(song: ArrayList<MySongsInSheet>, sheet: MySheetItemJson){
        val items = readSongsAtSheet(sheet)
        // removeAll drops every stored song whose trackId equals that of any given song.
        items.removeAll(song)
        manager.savePlansObject(items,sheet.dateTime)
    }




    companion object{
        fun readSheetsList(){

        }
    }
}
